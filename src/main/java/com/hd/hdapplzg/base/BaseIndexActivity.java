/*
 * Base for index screens. It sets up each screen like the other bases: portrait only, no title
 * bar, layout from getLayoutId, green status bar, registration, loading dialog, then AppContext
 * user and city before initView and initData. It also starts NotKillSeivice in onCreate and stops
 * it in finishActivity. Taps from findAndBindView go through a 500 ms throttle shared by every
 * instance of this class before reaching onHDClick. currentActivityName is a static slot that
 * other bases write on resume; this class's own onResume does not set it.
 */
package com.hd.hdapplzg.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.AppManager;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.hd.hdapplzg.utils.NotKillSeivice;
import com.hd.hdapplzg.utils.StatusBarUtil;

/**
 * 所有的Activity的基类,封装了获取点击事件View的id的通用方法
 */

public abstract class BaseIndexActivity extends FragmentActivity implements View.OnClickListener {
    public Context context;
    public AppContext appContext;
    public User user;
    public City city;
    public LoadingDialog loadingDialog;
    public AlertDialog.Builder dialogBuilder;//自定义dialog
    public Dialog dialog;
    public TextView contentText;//dialog中的内容text
    public RelativeLayout confirmButton, cancelButton;//dialog中的确定/取消按钮
    /**
     * Static, so it holds one name for the whole process, namely the name written by the last
     * screen to resume.
     */
    public static String currentActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        // This has to come before setContentView, since window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // 改变状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.green_commercial_title), 0);
        ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
        // This is the root view of the layout just set. It is only null when that layout is empty.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(true);// 内容布局适配系统窗口
        }
        ActivityCollector.register(this);
        loadingDialog = new LoadingDialog(BaseIndexActivity.this);
        AppManager.getInstance().addActivity(this);
        // Kept running while this screen lives; finishActivity stops it.
        startService(new Intent(this, NotKillSeivice.class));
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        city = appContext.getCity();
        // Runs after appContext, user, city and loadingDialog are filled in, so subclass setup can
        // use them.
        initView();
        initData();

    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        dialogBuilder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.activity_set_submit_peilianj_dialog, null);

        dialogBuilder.setView(view);
        confirmButton = view.findViewById(R.id.bt_quedin);
        cancelButton = view.findViewById(R.id.bt_quxiao);
        contentText =  view.findViewById(R.id.tv_content);
        //创建dialog
        dialogBuilder.create();
    }
    protected abstract int getLayoutId();

    //初始化界面
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    public abstract void onHDClick(View v);

    /**
     * 防止快速点击
     */
    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            onHDClick(v);
        }
    }

    /**
     * 查找控件并设置点击监听，需在setContentView之后调用
     */
    protected <T extends View> T findAndBindView(int id) {
        // Taps reach onHDClick only through onClick's throttle. A wrong generic type gives
        // ClassCastException at the caller.
        findViewById(id).setOnClickListener(this);
        return (T) findViewById(id);
    }

    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示进度条
     */
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.unregister(this);
        // Closing a dialog that is still showing while the activity is being destroyed avoids a
        // leaked window error.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The last accepted click time is static and shared by all instances of this class, not by
     * each screen alone.
     */
    private static long lastClickTime = 0;
    private static final int CLICK_INTERVAL = 500;

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // Example: a click is accepted at 2000 ms. A click at 2400 ms (interval 400) is ignored
        // and keeps 2000. A click at 2550 ms (interval 550) passes and becomes the new mark.
        // Intervals of zero or less pass.
        if (0 < timeInterval && timeInterval < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login user is refreshed on every resume. Nothing else is updated here.
        user = appContext.getLoginUser();

    }

    public void finishActivity() {
        super.finish();
        // The service is stopped after finish, and the custom transition is set last so the
        // closing animation uses it.
        stopService(new Intent(BaseIndexActivity.this, NotKillSeivice.class));
        overridePendingTransition(R.anim.outbuttontotop, 0);
    }

    public void showToast(String msg) {
        Toast.makeText(BaseIndexActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
