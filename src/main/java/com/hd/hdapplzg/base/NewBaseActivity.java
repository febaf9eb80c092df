/*
 * A minimal Activity base that, on creation, stores the AppContext and its logged-in user and
 * locks the screen to portrait. It sets no layout or views, so subclasses do all of their own
 * setup after calling super.onCreate.
 */
package com.hd.hdapplzg.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.LoadingDialog;

public abstract class NewBaseActivity extends Activity{
    private AppContext appContext;
    private User user;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext=(AppContext)getApplicationContext();
        user=appContext.getLoginUser();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
    }

}
