/*
 * Base for screens that locks them to portrait, hides the title bar, sets the layout from
 * getLayoutId and tints the status bar green. onCreate registers the screen with ActivityCollector
 * and AppManager. It creates the loading dialog and reads the user and city from AppContext. Only
 * then does it call initView and initData. Taps bound through findAndBindView pass a 500 ms
 * throttle before reaching onHDClick. Each resume stores the simple class name in
 * BaseIndexActivity.currentActivityName.
 */
package com.hd.hdapplzg.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import com.hd.hdapplzg.utils.StatusBarUtil;

/**
 * 所有的Activity的基类,封装了获取点击事件View的id的通用方法
 */

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public Context context;
    public AppContext appContext;
    public User user;
    public City city;
    public LoadingDialog loadingDialog;
    public AlertDialog.Builder dialogBuilder;//自定义dialog
    public Dialog dialog;
    public TextView contentText;//dialog中的内容text
    public RelativeLayout confirmButton, cancelButton;//dialog中的确定/取消按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // 改变状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.green_commercial_title), 0);
        // The first child of android.R.id.content is the root of the inflated layout. It is null
        // only if that layout added nothing.
        ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(true);// 内容布局适配系统窗口
        }
        ActivityCollector.register(this);
        loadingDialog = new LoadingDialog(BaseActivity.this);
        AppManager.getInstance().addActivity(this);
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        city = appContext.getCity();
        // These calls come last so appContext, user, city and loadingDialog are already set when
        // subclass setup runs.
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
        // The activity itself becomes the listener, so taps go through onClick's throttle. The
        // cast to T is unchecked, so asking for the wrong view type throws ClassCastException
        // where the result is assigned.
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
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This field is static, so one 500 ms window is shared by all BaseActivity subclasses. A tap
     * on a new screen within 500 ms of one accepted on the previous screen is dropped.
     */
    private static long lastClickTime = 0;
    private static final int CLICK_INTERVAL = 500;

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // Example: a click accepted at 1000 ms sets lastClickTime to 1000. A click at 1300 ms
        // (interval 300) is dropped and does not move lastClickTime. A click at 1600 ms (interval
        // 600) is accepted. An interval of zero or less is accepted.
        if (0 < timeInterval && timeInterval < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again on each resume, so a login change made on another screen is
        // picked up.
        user = appContext.getLoginUser();
        Log.e("1", "run:---------" + ">当前类名: " + this.getClass().getSimpleName());
        BaseIndexActivity.currentActivityName=this.getClass().getSimpleName();
    }

    public void finishActivity() {
        super.finish();
        // Coming right after finish, this makes that exit transition use outbuttontotop as the
        // enter animation and no exit animation.
        overridePendingTransition(R.anim.outbuttontotop, 0);
    }

    public void showToast(String msg) {
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
