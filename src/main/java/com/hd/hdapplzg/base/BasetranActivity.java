/*
 * Base for screens set up much like the others, but it leaves the status bar color unchanged.
 * onCreate locks portrait, drops the title bar, sets the layout, registers the screen and builds
 * the loading dialog. It reads the AppContext user and city and then calls initView and initData.
 * Taps from findAndBindView pass a 500 ms throttle, shared by every instance of this class, before
 * onHDClick. On resume it logs and stores its simple class name in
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

/**
 * 所有的Activity的基类,封装了获取点击事件View的id的通用方法
 */

public abstract class BasetranActivity extends FragmentActivity implements View.OnClickListener {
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
        // This is done before setContentView, because Android rejects feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
        // This child is the root of getLayoutId's layout. Only that view gets fitsSystemWindows,
        // so nothing is drawn under the status bar.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mChildView.setFitsSystemWindows(true);// 内容布局适配系统窗口
        }
        ActivityCollector.register(this);
        loadingDialog = new LoadingDialog(BasetranActivity.this);
        AppManager.getInstance().addActivity(this);
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        city = appContext.getCity();
        // Placed after the AppContext fields and loadingDialog are set, so subclass init can use
        // them.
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
        // This activity handles the tap and filters it through isFastDoubleClick. The unchecked
        // cast fails at the caller if T is the wrong view type.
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
        // A dialog left showing when the activity goes away causes a leaked window error, so it is
        // dismissed here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Static: one timestamp is shared by every instance of this class, so throttling spans screens
     * of this type.
     */
    private static long lastClickTime = 0;
    private static final int CLICK_INTERVAL = 500;

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // Example: a tap accepted at 500 ms is followed by one at 900 ms (interval 400), which is
        // rejected and does not move the mark. A tap at 1100 ms (interval 600) is accepted. A
        // non-positive interval is accepted.
        if (0 < timeInterval && timeInterval < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = appContext.getLoginUser();
        Log.e("1", "run:---------" + ">当前类名: " + this.getClass().getSimpleName());
        // This overwrites the shared static name with the screen now in front.
        BaseIndexActivity.currentActivityName=this.getClass().getSimpleName();
    }

    public void finishActivity() {
        super.finish();
        // The animation is overridden after finish so it applies to that exit.
        overridePendingTransition(R.anim.outbuttontotop, 0);
    }

    public void showToast(String msg) {
        Toast.makeText(BasetranActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
