/*
 * Single-button notice activity. Its only action wipes the locally saved login and the in-memory
 * user, then closes.
 */
package com.hd.hdapplzg.ui.commercial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;

/**
 * 账号在其他设备登录时由 AppContext 打开：提示商家本机已下线，确认后清除本机保存的登录，
 * 回到未登录的首页。
 */
public class Index_tuiloginActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_tuilogin);
        findViewById(R.id.tv_tuilogin_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tuilogin_ok) {
            //清空用户数据，下次打开不再自动登录
            SharedPreferences.Editor editor = getSharedPreferences("userData", MODE_PRIVATE).edit();
            // clear removes every key in the userData preferences, not only the login ones. commit
            // writes synchronously, before the activity finishes.
            editor.clear();
            editor.commit();
            ((AppContext) getApplicationContext()).setUser(null);
            finish();
        }
    }
}
