package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.ui.commercial.code.ScanningBuyActivity;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialServiceManagesActivity;
import com.hd.hdapplzg.ui.commercial.commodity.FoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.home.OrderOutShopActivity;
import com.hd.hdapplzg.ui.commercial.marketing.CommercialYingxiao;
import com.hd.hdapplzg.ui.commercial.order.NewCommercialShouLingActivity;
import com.hd.hdapplzg.ui.commercial.orders.NewodresActivity;
import com.hd.hdapplzg.ui.commercial.orders.ServerOrderActivity;
import com.hd.hdapplzg.ui.commercial.purchase.CommerciaPurchaseActivity;
import com.hd.hdapplzg.ui.commercial.purchase.FinancialManagementActivity;
import com.hd.hdapplzg.ui.commercial.set.CommercialSetActivity;
import com.hd.hdapplzg.ui.commercial.shop.CommercialShopActivity;
import com.hd.hdapplzg.utils.CountNumberView;
import com.hd.hdapplzg.utils.MyServiceTime;
import com.hd.hdapplzg.utils.NetworkUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

/**
 * Merchant home screen. Every tap is gated in this order: login, then grabConfirmed, then the
 * permission list, and for some entries the shop category.
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

    private CountNumberView dayCountView;
    private CountNumberView goodsCountView;
    private CountNumberView countNumberView;
    private ImageView badgeView;
    private SimpleDraweeView avatarView;
    //商品管理、客户列表、营销中心、统计中心
    private LinearLayout menuLayout1;
    private LinearLayout indexLayout;
    private LinearLayout goodsLayout;
    private RelativeLayout customerLayout;
    private LinearLayout marketingLayout;
    private LinearLayout menuLayout8;
    private LinearLayout financeLayout;
    private LinearLayout cashierLayout;
    private RelativeLayout orderLayout;


    private Boolean goodsLoaded;
    /**
     * 抢单、营业
     */
    private Button grabButton;
    private Button closeShopButton;
    /**
     * 底部按钮条中的:商铺等级icon[5-->1]
     */
    private ImageView badgeOne;
    private ImageView badgeTwo;
    private ImageView badgeThree;
    private ImageView badgeFour;
    private ImageView badgeFive;

    private TextView nameView;


    private ImageView headerImage;

    public static final String EXTRA_MESSAGE = "message";
    private Intent navIntent;
    private Integer categoryType;
    private Long regionId;
    private Long endId;
    private Long grandParentRegionId;
    /**
     * Boxed flag. It starts false so the unboxing in onHDClick never meets null.
     */
    private Boolean grabConfirmed = false;
    public static final int REQUEST_CODE_FIRST = 1001;
    public static final int REQUEST_CODE_SECOND = 1002;
    private String todayDate;
    /**
     * Static fields are shared by every instance of this screen. A newer instance overwrites
     * tv_new and notification.
     */
    public static Ringtone notification;
    public static ImageView tv_new;
    public static MyServiceTime.TimerBinder binder;

    private TextView titleView;
    private TextView orderTabLabel;
    private TextView customerLabel;
    private TextView financeLabel;
    private TextView purchaseLabel;
    private TextView marketingLabel;
    private LinearLayout panelLayout1;
    private LinearLayout manageIcon;
    private LinearLayout financeButton;
    private LinearLayout panelLayout4;
    private LinearLayout marketingButton;
    private ImageView customerIcon;

    /**
     * Permission ids held as strings. An empty list grants every entry on this screen. A non-empty
     * list allows only the entries whose id it contains: "1" shop, settings, grab and open
     * toggles; "2" scan; "3" goods; "4" marketing; "5" customer service; "6" finance; "7"
     * statistics; "8" cashier; "9" orders.
     */
    private List<String> powerIds = new ArrayList<String>();
    private ImageView messageBadge;

    private AudioManager audio;// 音频管理器，用了控制音量
    private int max;// 最大音量
    private int voice;// 当前音量
    private ImageView redDotImage;

    @Override
    protected void initView() {
        dayCountView = (CountNumberView) findViewById(R.id.tv_index_day);
        goodsCountView = (CountNumberView) findViewById(R.id.tv_index_yesterday);
        countNumberView = (CountNumberView) findViewById(R.id.tv_index_week);
        // tv_new starts hidden and is shown only by code outside this screen's visible paths.
        tv_new = (ImageView) findViewById(R.id.tv_new);
        tv_new.setVisibility(View.GONE);
        badgeView = (ImageView) findViewById(R.id.iv_show_home);
        badgeView.setOnClickListener(this);
        avatarView = (SimpleDraweeView) findViewById(R.id.circularImage_index_touxiang);
        avatarView.setOnClickListener(this);
        menuLayout1 = (LinearLayout) findViewById(R.id.ll_commercial_dianpu);
        goodsLayout = (LinearLayout) findViewById(R.id.ll_commercial_shangpin);
        customerLayout = (RelativeLayout) findViewById(R.id.ll_commercial_kefu);
        marketingLayout = (LinearLayout) findViewById(R.id.ll_commercial_yingxiao);
        menuLayout8 = (LinearLayout) findViewById(R.id.ll_commercial_tongji);
        financeLayout = (LinearLayout) findViewById(R.id.ll_commercial_caiwu);
        cashierLayout = (LinearLayout) findViewById(R.id.ll_commercial_shouling);
        orderLayout = (RelativeLayout) findViewById(R.id.ll_commercial_dingdan);
        indexLayout = (LinearLayout) findViewById(R.id.ll_commercial_index);
        grabButton = (Button) findViewById(R.id.commercial_juling);
        closeShopButton = (Button) findViewById(R.id.commercial_yingye);
        nameView = (TextView) findViewById(R.id.rating_commercial_user);


        headerImage = (ImageView) findViewById(R.id.imgshezhia);
        headerImage.setOnClickListener(this);
        grabButton.setOnClickListener(this);
        closeShopButton.setOnClickListener(this);
        menuLayout1.setOnClickListener(this);
        goodsLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        marketingLayout.setOnClickListener(this);
        menuLayout8.setOnClickListener(this);
        financeLayout.setOnClickListener(this);
        cashierLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        redDotImage = (ImageView) findViewById(R.id.img_xiaohongdian);


        // Views are bound in reverse: badgeOne is level 5 and badgeFive is level 1, matching the
        // 5-->1 order noted on the fields.
        badgeOne = (ImageView) findViewById(R.id.shoplv_5);
        badgeTwo = (ImageView) findViewById(R.id.shoplv_4);
        badgeThree = (ImageView) findViewById(R.id.shoplv_3);
        badgeFour = (ImageView) findViewById(R.id.shoplv_2);
        badgeFive = (ImageView) findViewById(R.id.shoplv_1);

        /**
         * 获取设备的注册码
         */
        String JPushKey = NetworkUtils.getRegistrationId(getApplicationContext());
        // Keeps a null registration id out of the log call, since Log.i rejects a null message.
        JPushKey = JPushKey == null ? "JPushKey异常" : JPushKey;
        Log.i("JPushKey:", JPushKey);


        avatarView.setImageURI("");

        messageBadge = (ImageView) findViewById(R.id.iv_message_have_new);
        titleView = (TextView) findView(R.id.tv_guanli);
        orderTabLabel = (TextView) findViewById(R.id.tv_scan);
        customerLabel = (TextView) findViewById(R.id.tv_customer);
        financeLabel = (TextView) findViewById(R.id.tv_finance);
        purchaseLabel = (TextView) findViewById(R.id.tv_purchase);
        marketingLabel = (TextView) findViewById(R.id.tv_marketing);
        panelLayout1 = (LinearLayout) findViewById(R.id.layout_scan);
        manageIcon = (LinearLayout) findViewById(R.id.layout_guanli);
        financeButton = (LinearLayout) findViewById(R.id.layout_finance);
        panelLayout4 = (LinearLayout) findViewById(R.id.layout_purchase);
        marketingButton = (LinearLayout) findViewById(R.id.layout_marketing);
        customerIcon = (ImageView) findViewById(R.id.iv);
    }

    @Override
    protected void initData() {

        // 获取系统的默认通知提示音
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Fetched once per initData. The ringtone is held statically so other components can play
        // it.
        notification = RingtoneManager.getRingtone(getApplicationContext(), uri);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        voice = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The multiply by 1.0 forces floating division. With max 15, voice 7 gives about 0.47 and
        // opens the prompt, while voice 8 gives about 0.53 and does not. Integer division would
        // give 0 for any volume below max.
        double v = voice * 1.0 / max;
        // Only the music stream is checked, not the notification stream the ringtone uses.
        if (v < 0.5) {
            Intent intent = new Intent(this, Index_VolumepromptsActivity.class);
            startActivity(intent);
        }
        setTodayDate();
        Log.v("lisi", todayDate);
        new TimerTask() {
            @Override
            public void run() {
                statusHandler.sendEmptyMessage(1);
            }
        };
        showGuideOnce();


        checkAppVersion();
        // Goods data counts as not loaded each time this screen initialises.
        goodsLoaded = false;
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//为mFilter添加一些动作

        // Fires on every connectivity change while registered.
        registerReceiver(networkStateReceiver, mFilter);

        // Set before the message listener is installed, so messages received from here on see the
        // screen as in front.
        isForeground = true;
        // Registers a listener for incoming RongIM messages. Each one is turned into a handler
        // message.
        RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
        setupConnections();
        // Only tag 9 resets the push alias and tags. Any other value or a missing extra, read as
        // 0, skips it.
        int intExtra = getIntent().getIntExtra("tag", 0);

        /**
         * 极光推送
         */
        if (intExtra == 9) {
            JPushInterface.setAliasAndTags(getApplicationContext(), "", null, aliasCallback);
        }
        // Push payload. A missing "type" reads as 0. Only type 2 navigates, and 0, 3 and unknown
        // types just log.
        Bundle bundle = getIntent().getBundleExtra("bundle1");
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            switch (type) {
                case 0:
                    Log.v("Log", "语音订单");
                    break;
                case 2:
                    Log.v("Log", "有订单");
                    // REORDER_TO_FRONT brings an existing NewodresActivity to the top instead of
                    // stacking a second one. "isboolean" marks the launch as coming from a
                    // new-order push.
                    Intent newOrder = new Intent(CommercialIndexActivity.this, NewodresActivity.class).putExtra("isboolean", true).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(newOrder);
                    break;
                case 3:
                    Log.v("Log", "打烊");
                    break;
            }
        }

    }


    @Override
    public void onHDClick(View v) {
        // A logged-out user never reaches the feature switch. The avatar opens login with request
        // code 109, and every other view opens the prompt screen.
        if (user != null) {
            // While grabConfirmed is false, every tap from a logged-in user only shows the
            // disconnected toast, and no feature opens.
            if (grabConfirmed) {
                switch (v.getId()) {
                    /*********************************** ⬇ 首个铺满屏幕团 *****************************************************/
                    case R.id.ll_commercial_dianpu:
                        //扫码
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                navIntent = new Intent(this, ScanningBuyActivity.class);
                                startActivity(navIntent);
                            } else {
                                if (powerIds.contains("2")) {
                                    navIntent = new Intent(this, ScanningBuyActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_shangpin:
                        //商品管理
                        categoryType = user.getCategory_type();
                        Log.v("li",categoryType+"");
                        // Unboxes categoryType. Values other than 1 to 3 fall through and nothing
                        // opens.
                        switch (categoryType) {
                            case 1:
                                if (powerIds.size() == 0) {
                                    navIntent = new Intent(this, CommercialGoodsManageActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    if (powerIds.contains("3")) {
                                        navIntent = new Intent(this, CommercialGoodsManageActivity.class);
                                        startActivity(navIntent);
                                    } else {
                                        Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 2:
                                if (powerIds.size() == 0) {
                                    startActivity(new Intent(this, FoodsManageActivity.class));
                                } else {
                                    if (powerIds.contains("3")) {
                                        startActivity(new Intent(this, FoodsManageActivity.class));
                                    } else {
                                        Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 3:
                                if (powerIds.size() == 0) {
                                    navIntent = new Intent(this, CommercialServiceManagesActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    if (powerIds.contains("3")) {
                                        navIntent = new Intent(this, CommercialServiceManagesActivity.class);
                                        startActivity(navIntent);
                                    } else {
                                        Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }

                        break;
                    case R.id.ll_commercial_kefu:
                        //客服列表
                        if (powerIds.size() == 0) {
                            // The unread badge is hidden before the list opens, even if the RongIM
                            // instance is null and nothing starts.
                            messageBadge.setVisibility(View.GONE);
                            if (RongIM.getInstance() != null)
                                RongIM.getInstance().startConversationList(CommercialIndexActivity.this);
                        } else {
                            if (powerIds.contains("5")) {
                                messageBadge.setVisibility(View.GONE);
                                if (RongIM.getInstance() != null)
                                    RongIM.getInstance().startConversationList(CommercialIndexActivity.this);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.ll_commercial_yingxiao:
                        //营销中心
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                startActivity(new Intent(this, CommercialYingxiao.class));
                            } else {
                                if (powerIds.contains("4")) {
                                    startActivity(new Intent(this, CommercialYingxiao.class));
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_tongji:
                        //统计中心
                        if (powerIds.size() == 0) {
                            navIntent = new Intent(this, CommerciaPurchaseActivity.class);
                            // Region ids are sent as strings. A null Long becomes the text "null",
                            // not an absent extra.
                            navIntent.putExtra("areaId", regionId + "");
                            navIntent.putExtra("cityId", endId + "");
                            navIntent.putExtra("provinceId", grandParentRegionId + "");
                            startActivity(navIntent);
                        } else {
                            if (powerIds.contains("7")) {
                                navIntent = new Intent(this, CommerciaPurchaseActivity.class);
                                navIntent.putExtra("areaId", regionId + "");
                                navIntent.putExtra("cityId", endId + "");
                                navIntent.putExtra("provinceId", grandParentRegionId + "");
                                startActivity(navIntent);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    /*********************************** ⬆ 首个铺满屏幕团 *****************************************************/

                    /*********************************** ⬇ 第二个iconUI团 *****************************************************/
                    case R.id.ll_commercial_caiwu:
                        //财务管理
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                navIntent = new Intent(this, FinancialManagementActivity.class);
                                startActivity(navIntent);
                            } else {
                                if (powerIds.contains("6")) {
                                    navIntent = new Intent(this, FinancialManagementActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_shouling:
                        //收银台
                        if (user.getCategory_type()==3){
                            Toast.makeText(CommercialIndexActivity.this, "该类型店铺暂无此功能", Toast.LENGTH_SHORT).show();

                        }else {
                            if (powerIds.size() == 0) {
                                navIntent = new Intent(this, NewCommercialShouLingActivity.class);
                                startActivity(navIntent);
                            } else {
                                if (powerIds.contains("8")) {
                                    navIntent = new Intent(this, NewCommercialShouLingActivity.class);
                                    startActivity(navIntent);
                                } else {
                                    Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                    case R.id.ll_commercial_dingdan:
                        //订单管理
                        if (powerIds.size() == 0) {

                            // Category 1 and 2 go to NewodresActivity and category 3 to
                            // ServerOrderActivity. Any other value opens nothing and leaves the
                            // badge as it is.
                            switch (user.getCategory_type()) {
                                case 1:
                                case 2:
                                    // Opening the orders screen clears the new-order indicator.
                                    tv_new.setVisibility(View.GONE);
                                    navIntent = new Intent(this, NewodresActivity.class);
                                    // Reorders an existing orders screen to the front. Request
                                    // code 2000 identifies its result.
                                    navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    navIntent.putExtra("cate", user.getCategory_type());
                                    startActivityForResult(navIntent, 2000);

                                    break;
                                case 3:
                                    tv_new.setVisibility(View.GONE);
                                    navIntent = new Intent(this, ServerOrderActivity.class);
                                    navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    navIntent.putExtra("cate", user.getCategory_type());
                                    startActivityForResult(navIntent, 2000);

                                    break;

                            }
                        } else {
                            // With a non-empty permission list, holders of "9" always reach
                            // NewodresActivity whatever the category. The category switch above
                            // applies only when the list is empty.
                            if (powerIds.contains("9")) {
                                tv_new.setVisibility(View.GONE);
                                navIntent = new Intent(this, NewodresActivity.class);
                                navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                navIntent.putExtra("cate", user.getCategory_type());
                                startActivityForResult(navIntent, 2000);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }


                        break;


                /*********************************** ⬆ 第二个iconUI团 *****************************************************/
                    case R.id.iv_show_home:
                        // Only categories 1 and 2 open the out-of-shop screen. Category 3 taps do
                        // nothing.
                        categoryType = user.getCategory_type();
                        switch (categoryType) {
                            case 1:
                                startActivity(new Intent(this, OrderOutShopActivity.class));

                                break;
                            case 2:
                                startActivity(new Intent(this, OrderOutShopActivity.class));
                                break;
                        }
                        break;
                    case R.id.circularImage_index_touxiang:
                        if (powerIds.size() == 0) {
                            navIntent = new Intent(this, CommercialShopActivity.class);
                            // Shop and settings (below) both use request code 100, so a result
                            // from either cannot be told apart by its code.
                            startActivityForResult(navIntent, 100);
                        } else {
                            if (powerIds.contains("1")) {
                                navIntent = new Intent(this, CommercialShopActivity.class);
                                startActivityForResult(navIntent, 100);
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.imgshezhia:
                        if (powerIds.size() == 0) {
                            navIntent = new Intent(this, CommercialSetActivity.class);
                            startActivityForResult(navIntent, 100);
                        } else {
                            if (powerIds.contains("1")) {
                                navIntent = new Intent(this, CommercialSetActivity.class);
                                startActivityForResult(navIntent, 100);
                            } else {
                                // A restricted user without "1" gets the exit dialog here, where
                                // other entries show a permission toast.
                                showExitDialog();
                            }
                        }
                        break;
                    case R.id.commercial_juling:
                        //抢单
                        if (powerIds.size() == 0) {
                            toggleGrabStatus();
                        } else {
                            if (powerIds.contains("1")) {
                                toggleGrabStatus();
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }


                        break;
                    case R.id.commercial_yingye:
                        //营业
                        if (powerIds.size() == 0) {
                            toggleOpenStatus();
                        } else {
                            if (powerIds.contains("1")) {
                                toggleOpenStatus();
                            } else {
                                Toast.makeText(CommercialIndexActivity.this, "没有该权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;


                }
            } else {
                Toast.makeText(CommercialIndexActivity.this, "网络连接断开", Toast.LENGTH_SHORT).show();
            }
        } else {
            switch (v.getId()) {
                case R.id.circularImage_index_touxiang:
                    startActivityForResult(new Intent(CommercialIndexActivity.this, LoginSelectActivity.class), 109);
                    break;
                default:
                    startActivity(new Intent(CommercialIndexActivity.this, Index_promptActivity.class));
                    break;
            }
        }
    }


    private void setTodayDate() {
        // Uses the device default time zone and locale. The value is fixed at initData and does
        // not roll over at midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = sdf.format(new Date(System.currentTimeMillis()));
    }

    class GpServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // Cleared on disconnect so code that checks printerService does not call a dead
            // binder.
            printerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Wraps the raw binder in the GpService AIDL interface. Calls through it cross
            // processes when the service runs elsewhere.
            printerService = GpService.Stub.asInterface(service);
        }
    }

    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int i) {
            // Any received message, whatever its content or the remaining-count argument i, posts
            // what=1 to handler.
            handler.sendEmptyMessage(1);
            // Returns false for every message.
            return false;
        }
    }

    /**
     * Static, so it reflects whichever instance set it last. It is true from initData of any
     * instance.
     */
    public static boolean isForeground = false;
}
