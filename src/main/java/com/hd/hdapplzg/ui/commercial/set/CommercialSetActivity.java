/*
 * Settings screen for a merchant account. initView routes every row's tap to onHDClick, which
 * opens a sub-screen, a help page in a browser or the printer status dialog, or first shows a
 * confirm dialog for delivery binding, cache cleaning or logout. All shown dialogs are kept in the
 * one dialog7 field, so each confirm or cancel button dismisses whichever dialog was shown last.
 * Logout asks the server to change the store's open status, and on success wipes the "userData"
 * preferences, clears the user, disconnects the chat client and returns result 101 with an "exit"
 * extra. Cache cleaning runs on a two-second timer that clears the cache and then shows a
 * completion dialog.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.RecOrder;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.ui.commercial.PrinterConnectDialog;
import com.hd.hdapplzg.utils.CacheUtils;
import com.hd.hdapplzg.utils.NetworkUtils;

import io.rong.imkit.RongIM;

import java.util.Set;

/**
 * 设置的底界面
 */
public class CommercialSetActivity extends BaseActivity {

    private RelativeLayout quitLayout,wifiLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;
    private TextView titleView;
    private ImageView backButton;
    private RelativeLayout helpCenterLayout;
    private RelativeLayout systemMessageLayout;
    private RelativeLayout printerLayout;
    private RelativeLayout cleanLayout;
    private RelativeLayout notificationLayout;
    /**
     * Holds whichever of the four dialogs (delivery, clean, clean-finished, logout) was shown most
     * recently; every dismiss goes through it, so showing a new dialog replaces the reference to
     * the previous one.
     */
    private Dialog dialog7;
    /**
     * Shows the cache size, and its text "0.0M" also serves as the nothing-to-clean marker checked
     * in the clean branch.
     */
    private TextView cacheSizeView;
    /**
     * Filled from the current user each time the screen resumes.
     */
    private Long userId;
    /**
     * Kept so onDestroy can cancel a clean that is still counting down.
     */
    private CountDownTimer cleanTimer;
    private RelativeLayout orderReceiveLayout;
    private RelativeLayout deliveryConnectLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_set;
    }

    @Override
    protected void initView() {
        // Each row, the back icon and the title register this activity as listener, so every tap
        // here ends up in onHDClick.
        quitLayout = (RelativeLayout) findViewById(R.id.rl_set_quit);
        quitLayout.setOnClickListener(this);
        helpCenterLayout = (RelativeLayout) findViewById(R.id.rl_help_center);
        helpCenterLayout.setOnClickListener(this);
        notificationLayout = (RelativeLayout) findViewById(R.id.rl_set_tongzhi);
        notificationLayout.setOnClickListener(this);


        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("设置");
        titleView.setOnClickListener(this);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_shezhi_guanyu);
        aboutLayout.setOnClickListener(this);
        systemMessageLayout = (RelativeLayout) findViewById(R.id.rl_shezhi_xitongxiaoxi);
        systemMessageLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_shezhi_fankui);
        feedbackLayout.setOnClickListener(this);
        orderReceiveLayout = (RelativeLayout)findViewById(R.id.rl_shezhi_jiedan);
        orderReceiveLayout.setOnClickListener(this);
        printerLayout = (RelativeLayout) findViewById(R.id.rl_setting_printer);
        printerLayout.setOnClickListener(this);
        wifiLayout = (RelativeLayout)findViewById(R.id.tijiaowifixinxi);
        wifiLayout.setOnClickListener(this);
        //配送连接
        deliveryConnectLayout = (RelativeLayout)findViewById(R.id.peisonglianjie);
        deliveryConnectLayout.setOnClickListener(this);

        cleanLayout = (RelativeLayout) findViewById(R.id.qingli);
        cleanLayout.setOnClickListener(this);
        cacheSizeView = (TextView) findViewById(R.id.qinglidaxiao);
        // Looking up the cache size can throw; on failure the label keeps its layout text and the
        // error is only printed.
        try {
            cacheSizeView.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initData() {

        //获取跳转标记
        boolean isNotification = getIntent().getBooleanExtra("isNotification", false);
        // A true isNotification extra makes the screen close itself as soon as its data step runs.
        if (isNotification) {
            finish();
        }
        // An empty-cache label of "0.0Byte" is rewritten to "0.0M" so that the clean branch, which
        // compares only against "0.0M", treats it as nothing to clean.
        if (cacheSizeView.getText().toString().equals("0.0Byte")) {
            cacheSizeView.setText("0.0M");
        }

    }

    @Override
    public void onHDClick(View v) {

        // Plain rows just start another activity; delivery, clean and quit build a dialog from an
        // inflated layout whose bt_quedin and bt_quxiao views act as confirm and cancel.
        switch (v.getId()) {
            case R.id.tijiaowifixinxi:
                //wifi
                startActivity(new Intent(CommercialSetActivity.this, BluetoothConnWifiActivity.class));
                break;
            case R.id.peisonglianjie:
                //配送连接
                AlertDialog.Builder builder = new AlertDialog.Builder(CommercialSetActivity.this);
                View view = View.inflate(CommercialSetActivity.this, R.layout.activity_set_submit_peilianj_dialog, null);
                builder.setView(view);
                RelativeLayout bt_quedin = (RelativeLayout) view.findViewById(R.id.bt_quedin);
                RelativeLayout bt_quxiao = (RelativeLayout) view.findViewById(R.id.bt_quxiao);
                bt_quedin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with "" turns the static cached text into a String, giving
                        // the text "null" when it is unset.
                        String cachedTextString  = "" + CommercialIndexActivity.cachedText;
                        // Sends user name, phones, the cached text, name, address, and latitude
                        // and longitude converted to strings by the same concatenation.
                        ApiClient.bindDelivery(user.getUsername(), user.getPhones(),cachedTextString, user.getName(), user.getAddress(),
                                user.getLatitude()+"",user.getLongitude()+"",
                                new ResultCallback<RecOrder>() {
                                    @Override
                                    public void onResult(RecOrder result) {

                                        // Return code 0 means the account was already bound and
                                        // leaves the dialog open; 1 means success and closes it;
                                        // any other code changes nothing on screen.
                                        if(result.getRetCode() == 0){
                                            Toast.makeText(CommercialSetActivity.this,"您的账号已经绑定配送链接",Toast.LENGTH_SHORT).show();

                                        }else if(result.getRetCode() == 1){
                                            dialog7.dismiss();
                                            Toast.makeText(CommercialSetActivity.this,"配送链接成功，您可以进行发货啦！",Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                });
                    }
                });
                bt_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog7.dismiss();
                    }
                });
                builder.create();
                // show() creates and displays its own dialog, and that instance is the one stored
                // in dialog7 for the buttons to dismiss.
                dialog7 = builder.show();
                break;
            case R.id.rl_shezhi_xitongxiaoxi:
                startActivity(new Intent(CommercialSetActivity.this, CommercialSetXitongxiaoxiActivity.class));
                break;
            case R.id.rl_set_tongzhi:
                startActivity(new Intent(CommercialSetActivity.this, CommercialSetTongzhiActivity.class));
                break;
            case R.id.rl_shezhi_jiedan:
                startActivity(new Intent(CommercialSetActivity.this, CommercialSetJiedanActivity.class));
                break;
            case R.id.rl_help_center:

                // Opens the help page in whatever app handles ACTION_VIEW for this web address.
                Uri uri = Uri.parse("http://www.help.example/resource/help1.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.rl_setting_printer:
                // The printer service lives in a static field of the index screen; when it is null
                // there is nothing to query, so only a toast is shown.
                if (CommercialIndexActivity.printerService == null) {
                    Toast.makeText(CommercialSetActivity.this, "打印服务意外断开，请检查或重新设置", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent2 = new Intent(CommercialSetActivity.this, PrinterConnectDialog.class);
                    // Passes the per-slot connected flags built by initDialog under the
                    // "connect.status" key for the printer dialog to read.
                    intent2.putExtra("connect.status", initDialog());
                    startActivity(intent2);
                }
                break;
            case R.id.qingli:
                // The label is trimmed before comparing, so surrounding spaces still match "0.0M";
                // in that case no dialog appears.
                if (cacheSizeView.getText().toString().trim().equals("0.0M")) {
                    Toast.makeText(CommercialSetActivity.this, "无可清理数据", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(CommercialSetActivity.this);
                    View view3 = View.inflate(CommercialSetActivity.this, R.layout.activity_set_clean_dialog, null);
                    builder3.setView(view3);
                    RelativeLayout bt_quedin3 = (RelativeLayout) view3.findViewById(R.id.bt_quedin);
                    RelativeLayout bt_quxiao3 = (RelativeLayout) view3.findViewById(R.id.bt_quxiao);
                    //清理缓存中的东西
                    bt_quedin3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the timed clean first, then closes this confirm dialog; about
                            // two seconds later the completion dialog takes over dialog7.
                            isFastDoubleClick();
                            dialog7.dismiss();

                        }


                    });
                    bt_quxiao3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog7.dismiss();
                        }
                    });
                    builder3.create();
                    dialog7 = builder3.show();
                }
                break;

            case R.id.rl_shezhi_guanyu:
                startActivity(new Intent(CommercialSetActivity.this, CommercialSetGuanyulzgsActivity.class));
                break;
            case R.id.rl_shezhi_fankui:
                startActivity(new Intent(CommercialSetActivity.this, CommercialSetFankuiActivity.class));
                break;
            case R.id.rl_set_quit:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(CommercialSetActivity.this);
                View view2 = View.inflate(CommercialSetActivity.this, R.layout.activity__set_finish, null);
                builder2.setView(view2);
                RelativeLayout bt_quedin2 = (RelativeLayout) view2.findViewById(R.id.bt_quedin);
                RelativeLayout bt_quxiao2 = (RelativeLayout) view2.findViewById(R.id.bt_quxiao);

                bt_quedin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog is closed and the loading indicator shown before any
                        // request is sent.
                        dialog7.dismiss();
                        showLoading();

                        // 退出登录
                        if (user.getGrab() == 1) {
                            if (user.getCategory_type() == 3) {
                                ApiClient.updateMallOpenStatus(user.getStore_id(),
                                        user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {

                                            @Override
                                            public void onResult(FindGoodsById result) {
                                                // Only status 1 leads to logout: preferences wiped,
                                                // user cleared in the app context, chat client
                                                // disconnected, result 101 with exit=true returned,
                                                // screen finished; any other status leaves the user
                                                // signed in.
                                                if (result.getStatus() == 1) {
                                                    //清理变量
                                                    SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor e = p.edit();
                                                    e.clear();
                                                    e.commit();
                                                    user = null;
                                                    appContext.setUser(user);
                                                    RongIM.getInstance().disconnect();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("exit", true);
                                                    setResult(101, intent);
                                                    // Finishing after setResult hands the 101 result and
                                                    // the exit extra back to the screen that started
                                                    // this one.
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommercialSetActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });
                            } else {
                                ApiClient.updateStoreStatus(user.getCategory_type(),
                                        user.getStore_id()
                                        , user.getIsgrab(), user.getOpen_status(), 0, new ResultCallback<updateStore>() {
                                            @Override
                                            public void onResult(updateStore result) {
                                                if (result.getStatus() == 1) {
                                                    SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor e = p.edit();
                                                    e.clear();
                                                    e.commit();
                                                    user = null;
                                                    appContext.setUser(user);
                                                    RongIM.getInstance().disconnect();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("exit", true);
                                                    setResult(101, intent);
                                                    finish();
                                                } else {
                                                    // Failure shows the server's message; the "" prefix
                                                    // prints a null message as "null".
                                                    Toast.makeText(CommercialSetActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });
                            }
                        } else {
                            // 退出登录
                            if (user.getCategory_type() == 3) {

                                ApiClient.updateMallOpenStatus(user.getStore_id(),
                                        user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {
                                            @Override
                                            public void onResult(FindGoodsById result) {
                                                if (result.getStatus() == 1) {
                                                    //清理变量
                                                    SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor e = p.edit();
                                                    e.clear();
                                                    e.commit();
                                                    user = null;
                                                    appContext.setUser(user);
                                                    RongIM.getInstance().disconnect();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("exit", true);
                                                    setResult(101, intent);
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommercialSetActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        }
                                );
                            }
                            SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                            SharedPreferences.Editor e = p.edit();
                            e.clear();
                            e.commit();
                            user = null;
                            appContext.setUser(user);
                            // This path calls logout() on the chat client, where the
                            // server-confirmed paths call disconnect().
                            RongIM.getInstance().logout();

                            Intent intent = new Intent();
                            intent.putExtra("exit", true);
                            setResult(101, intent);
                            finish();
                        }
                        // Reached right after the requests are sent, before any reply arrives, so
                        // the indicator is hidden while a grab account's request may still be
                        // pending.
                        hideLoading();

                    }

                });
                // Cancel only closes the dialog; the user stays signed in.
                bt_quxiao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog7.dismiss();
                    }
                });
                builder2.create();
                dialog7 = builder2.show();
                break;

            // Both the back icon and the title close the screen.
            case R.id.iv_cpmmercial_back:
                finish();
                break;

            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    /**
     * Push tag and alias result handler: code 0 runs the same status-update and logout steps as
     * the quit button, code 6002 hides the loading indicator and logs when no network is
     * available, and any other code is only logged.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String tag, Set<String> set) {

            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    // Same branching as the quit button: grab accounts wait for a status 1 reply
                    // before the session is cleared.
                    if (user.getGrab() == 1) {
                        if (user.getCategory_type() == 3) {
                            ApiClient.updateMallOpenStatus(user.getStore_id(),
                                    user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {

                                        @Override
                                        public void onResult(FindGoodsById result) {
                                            // Status 1 clears the saved session, the app user and
                                            // the chat connection, then returns result 101 with
                                            // exit=true.
                                            if (result.getStatus() == 1) {
                                                //清理变量
                                                SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor e = p.edit();
                                                e.clear();
                                                e.commit();
                                                user = null;
                                                appContext.setUser(user);
                                                RongIM.getInstance().disconnect();
                                                Intent intent = new Intent();
                                                intent.putExtra("exit", true);
                                                setResult(101, intent);
                                                finish();
                                            } else {
                                                Toast.makeText(CommercialSetActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                        } else {
                            ApiClient.updateStoreStatus(user.getCategory_type(),
                                    user.getStore_id()
                                    , user.getIsgrab(), user.getOpen_status(), 0, new ResultCallback<updateStore>() {
                                        @Override
                                        public void onResult(updateStore result) {
                                            // The non-mall store status reply is handled like the
                                            // mall one, except that a failure shows the server's
                                            // message rather than a fixed text.
                                            if (result.getStatus() == 1) {
                                                SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor e = p.edit();
                                                e.clear();
                                                e.commit();
                                                user = null;
                                                appContext.setUser(user);
                                                RongIM.getInstance().disconnect();
                                                Intent intent = new Intent();
                                                intent.putExtra("exit", true);
                                                setResult(101, intent);
                                                finish();
                                            } else {
                                                Toast.makeText(CommercialSetActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                        }
                    } else {
                        // 退出登录
                        if (user.getCategory_type() == 3) {

                            ApiClient.updateMallOpenStatus(user.getStore_id(),
                                    user.getOpen_status(), 0, new ResultCallback<FindGoodsById>() {
                                        @Override
                                        public void onResult(FindGoodsById result) {
                                            if (result.getStatus() == 1) {
                                                SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor e = p.edit();
                                                e.clear();
                                                e.commit();
                                                user = null;
                                                appContext.setUser(user);
                                                RongIM.getInstance().disconnect();
                                                Intent intent = new Intent();
                                                intent.putExtra("exit", true);
                                                setResult(101, intent);
                                                finish();
                                            } else {
                                                Toast.makeText(CommercialSetActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                            );
                        }
                        // As in the quit button's non-grab path, the session is cleared here
                        // without waiting for any server reply.
                        SharedPreferences p = getSharedPreferences("userData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e = p.edit();
                        e.clear();
                        e.commit();
                        user = null;
                        appContext.setUser(user);
                        RongIM.getInstance().logout();

                        Intent intent = new Intent();
                        intent.putExtra("exit", true);
                        setResult(101, intent);
                        finish();
                    }

                    // Reached after the requests are only sent, so the indicator is hidden before
                    // replies come in.
                    hideLoading();
                    break;

                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    hideLoading();
                    // Only logs when the network is down; nothing here retries the call.
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        Log.i("JPush", "No network");
                    }
                    break;

                default:
                    // Any other error code is logged and nothing else changes, so the user stays
                    // signed in.
                    Log.e("JPush", "Failed with errorCode = " + code);
            }

        }

    };

    /**
     * Builds a 20-slot array whose slot i is true only when the printer service reports status 3
     * for printer i. The service is called directly, so callers must first check it for null, as
     * the printer branch does. A RemoteException on one slot leaves that slot false and the loop
     * moves on; for example, if only index 2 reports 3, the result is all false except index 2.
     */
    public boolean[] initDialog() {

        int caonum = 20;// most 20

        boolean[] connStatus = new boolean[caonum];
        // Java already fills new boolean arrays with false; this loop only makes that starting
        // state explicit.
        for (int i = 0; i < connStatus.length; i++) {
            connStatus[i] = false;
        }
        for (int i = 0; i < caonum; i++) {
            try {

                // status 3: printer connected
                if (CommercialIndexActivity.printerService.getPrinterConnectStatus(i) == 3) {
                    connStatus[i] = true;
                }

            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        }

        return connStatus;
    }

    //清理cache

    private void isFastDoubleClick() {
        // Shows a long wait toast, then starts a 2000 ms timer ticking every 1000 ms; clearCache
        // runs on every tick and onFinish shows the completion dialog, all on the main thread.
        Toast.makeText(CommercialSetActivity.this, "请稍后...", Toast.LENGTH_LONG).show();
        cleanTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CacheUtils.clearCache(CommercialSetActivity.this);
            }

            @Override
            public void onFinish() {
                // The completion dialog is not cancelable, so the user must press its button,
                // which resets the label to "0.0M" and closes the dialog.
                AlertDialog.Builder builder5 = new AlertDialog.Builder(CommercialSetActivity.this);
                View view5 = View.inflate(CommercialSetActivity.this, R.layout.activity_dialogqueding_clean, null);
                builder5.setView(view5);
                RelativeLayout bt_quxiaoq = (RelativeLayout) view5.findViewById(R.id.bt_quxiaoq);
                bt_quxiaoq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cacheSizeView.setText("0.0M");
                        dialog7.dismiss();
                    }
                });
                builder5.create();
                builder5.setCancelable(false);
                // Replaces dialog7, so the button above dismisses this completion dialog rather
                // than the earlier confirm dialog.
                dialog7 = builder5.show();
            }
        }
                .start();


    }

    @Override
    protected void onResume() {

        // Reads the id from the shared user object before calling through to the base resume.
        userId = user.getId();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the completion dialog once the screen is gone; the
        // field is null when no clean was ever started.
        if (cleanTimer != null) {
            cleanTimer.cancel();
        }
        super.onDestroy();
    }
}
