/*
 * Shows a system-message row with today's date and reports whether a newer app version exists.
 * initData stamps the date and asks MallApi for the current version code. The callback compares
 * that code with the installed code from Common, then sets hasNewVersion and the message text.
 * Tapping the row then either opens CheckVersionActivity or shows an up-to-date toast, and the
 * back icon or the title closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.GetVersionCodeBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommercialSetXitongxiaoxiActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout rlSystemMessage;
    private RelativeLayout rlSecond;
    /**
     * Stays false until the version callback finds a mismatch, so a tap on the row before the
     * reply arrives shows the up-to-date toast.
     */
    private boolean hasNewVersion = false;
    private TextView tvMsg;
    private TextView tvDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_set_xitongxiaoxi;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_commercial_title);
        tvTitle.setText("系统消息");
        tvTitle.setOnClickListener(this);
        rlSystemMessage= (RelativeLayout) findViewById(R.id.rl_shezhi_xitongxiaoxi);
        rlSystemMessage.setOnClickListener(this);
        tvMsg= (TextView) findViewById(R.id.tv_msg);
        tvDate= (TextView) findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        // The pattern keeps only the calendar day as yyyy-MM-dd, so the time of day is not shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        tvDate.setText(date);

        initDialog();

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
        case R.id.rl_shezhi_xitongxiaoxi:
            if(hasNewVersion){
                Intent intent = new Intent(CommercialSetXitongxiaoxiActivity.this, CheckVersionActivity.class);
                // The value passed under isneedupdate is true on this path, since the branch only
                // runs when hasNewVersion is set.
                intent.putExtra("isneedupdate", hasNewVersion);
                startActivity(intent);
            }else{
                Toast.makeText(CommercialSetXitongxiaoxiActivity.this,"当前已是最新版本！",Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.iv_cpmmercial_back:
                this.finish();
                break;
            case R.id.tv_commercial_title:
                this.finish();
                break;
        }

    }

    private void initDialog() {
        // The argument 2 is passed to MallApi.getVersionCode as given, and the reply's data field
        // is read as the latest version code string.
        MallApi.getVersionCode(2, new ResultCallback<GetVersionCodeBean>() {

            @Override
            public void onResult(GetVersionCodeBean result) {
                if (result.getStatus() == 1) {
                    if (result.getData() != null) {
                        // Both codes are trimmed before the comparison, so surrounding whitespace
                        // never counts as a new version. Any other difference, higher or lower,
                        // sets hasNewVersion.
                        if (result.getData().trim().equals(Common.getmVersionCode().trim())) {
                            hasNewVersion = false;
                            tvMsg.setText("当前已是最新版本");
                        } else {
                            // tvMsg is left unchanged in this branch, so it keeps the text from
                            // the layout.
                            hasNewVersion = true;
                        }
                    } else {
                        // A null data field or a status other than 1 is treated as up to date, and
                        // hasNewVersion keeps its earlier value.
                        tvMsg.setText("当前已是最新版本");
                    }
                } else {
                    tvMsg.setText("当前已是最新版本");
                }
            }
        });
    }
}
