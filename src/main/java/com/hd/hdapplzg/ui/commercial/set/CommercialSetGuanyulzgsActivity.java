/*
 * Shows the app's version from Common and the cache size that CacheUtils reports. Tapping the help
 * row opens a web page in whatever app handles ACTION_VIEW for that link. Tapping the clean row
 * clears the cache and redisplays the size. The back arrow and the title both close the screen.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.utils.CacheUtils;

/**
 * 关于: the app's version, the help page (opened in the browser, as the settings hub does) and the
 * cache size, which a tap clears (CacheUtils).
 */
public class CommercialSetGuanyulzgsActivity extends BaseActivity {

    /**
     * Its text also serves as state, because the clean tap reads it to decide whether anything is
     * left to clear.
     */
    private TextView cacheSizeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_set_guanyu;
    }

    @Override
    protected void initView() {
        ImageView backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("关于我们");
        titleView.setOnClickListener(this);
        TextView versionView = (TextView) findViewById(R.id.tv_guanyu_version);
        versionView.setText("版本 " + Common.getmVersionCode());
        RelativeLayout helpLayout = (RelativeLayout) findViewById(R.id.rl_guanyu_help);
        helpLayout.setOnClickListener(this);
        RelativeLayout cleanLayout = (RelativeLayout) findViewById(R.id.rl_guanyu_clean);
        cleanLayout.setOnClickListener(this);
        cacheSizeView = (TextView) findViewById(R.id.tv_guanyu_cache);
    }

    @Override
    protected void initData() {
        showCacheSize();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.rl_guanyu_help:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.help.example/resource/help1.html")));
                break;
            case R.id.rl_guanyu_clean:
                // Only the exact text "0.0M" counts as empty, so this check depends on the format
                // getCacheSize returns. If showCacheSize failed, the layout's text remains and a
                // clear is attempted anyway.
                if (cacheSizeView.getText().toString().trim().equals("0.0M")) {
                    Toast.makeText(this, "无可清理数据", Toast.LENGTH_SHORT).show();
                } else {
                    CacheUtils.clearCache(this);
                    // Re-read after clearing so both the label and the next tap see the new size.
                    showCacheSize();
                    Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_cpmmercial_back:
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    private void showCacheSize() {
        // Errors while measuring are printed and leave the label unchanged.
        try {
            cacheSizeView.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
