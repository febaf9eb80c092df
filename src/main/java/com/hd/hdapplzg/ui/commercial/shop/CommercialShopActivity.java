/*
 * Shows the shop management screen. initView binds the rows, makes this activity their click
 * handler and hides rows by the user's category type. initData then draws the level stars from the
 * user's points and loads the shop logo. onHDClick opens a screen for each row, two of them with
 * request codes so their outcome returns through onActivityResult, which either stores a logo
 * refresh flag or closes this screen with result 101 and exit=true. onResume re-reads name, real
 * name and shop id from the shared user each time the screen returns, and leaving by back arrow or
 * back key reports result 100.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.hd.hdapplzg.utils.VolleyManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

/**
 * 商家
 */
public class CommercialShopActivity extends BaseActivity {

    private SimpleDraweeView avatarView;
    private TextView managerNameView, shopNumberView, shopAddressView, shopNameView;
    /**
     * Copied from the user in onResume and sent by logout, so it stays null until onResume has run
     * while a user is present.
     */
    private Long shopId;
    private RelativeLayout levelLayout, managerLayout, addressLayout, phoneLayout, qrCodeLayout, certificateLayout, helpPhoneLayout, helpFeedbackLayout
            , checkUpdateLayout, logoutLayout, accountSettingsLayout, mallSettingsLayout, preSaleLayout;
    private long timestamp;
    private DisplayImageOptions displayOptions;
    private ImageLoadingListener imageDisplayer;
    /**
     * Set from the "ifhuan2" extra of a child result 123; onResume reloads the logo only when it
     * equals "true".
     */
    private String refreshFlag;
    /**
     * Unboxed by the switch in initView, so the user's category type must be non-null when the
     * view is built.
     */
    private Integer categoryType;
    private ImageView levelIcon5, levelIcon4, levelIcon3, levelIcon2, levelIcon1;
    /**
     * The user's points cached by initDialog to choose how many level stars to show.
     */
    private int integral;

    private Boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_shop;
    }

    @Override
    protected void initView() {
        preSaleLayout = (RelativeLayout) findViewById(R.id.rl_shangyujihua);
        preSaleLayout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("店铺管理");
        shopNameView = (TextView) findViewById(R.id.commercial_shop_name);
        shopAddressView = (TextView) findViewById(R.id.commercial_shop_address);
        shopNumberView = (TextView) findViewById(R.id.commercial_shop_number);
        managerNameView = (TextView) findViewById(R.id.dianpuguanliyuan1);

        avatarView = (SimpleDraweeView) findViewById(R.id.circle_commercial_shop_touxiang);
        levelLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_dianpudengji);
        levelLayout.setOnClickListener(this);
        managerLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_dianpuguanliyuan);
        managerLayout.setOnClickListener(this);
        findViewById(R.id.circle_commercial_shop_dianpuxiangqing).setOnClickListener(this);
        addressLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_dianpuaddress);
        phoneLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_phone);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_erweima);
        certificateLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_dianpurenzheng);
        helpPhoneLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_huangbangphone);
        helpFeedbackLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_bangzhufankui);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_jiancegengxin);
        logoutLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_tuichulogin);
        accountSettingsLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_account_settings);
        mallSettingsLayout = (RelativeLayout) findViewById(R.id.circle_commercial_shop_mallset);
        mallSettingsLayout.setOnClickListener(this);

        accountSettingsLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        helpPhoneLayout.setOnClickListener(this);
        helpFeedbackLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        categoryType = user.getCategory_type();

        // Category 1 shows mall settings and hides the row that opens ShopSetFoodManage, 2 does
        // the reverse, and 3 hides both plus the level and manager rows; any other value keeps the
        // visibility set in the layout.
        switch (categoryType) {
            case 1:
                mallSettingsLayout.setVisibility(View.VISIBLE);
                logoutLayout.setVisibility(View.GONE);
                break;
            case 2:
                mallSettingsLayout.setVisibility(View.GONE);
                logoutLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                logoutLayout.setVisibility(View.GONE);
                mallSettingsLayout.setVisibility(View.GONE);
                levelLayout.setVisibility(View.GONE);
                managerLayout.setVisibility(View.GONE);
                break;
        }

        // initDialog reads all five stars, so they must be bound before it runs.
        levelIcon5 = (ImageView) findViewById(R.id.shoplv_5);
        levelIcon4 = (ImageView) findViewById(R.id.shoplv_4);
        levelIcon3 = (ImageView) findViewById(R.id.shoplv_3);
        levelIcon2 = (ImageView) findViewById(R.id.shoplv_2);
        levelIcon1 = (ImageView) findViewById(R.id.shoplv_1);

    }

    @Override
    protected void initData() {
        // finish() only schedules closing, so the setup below still runs for a notification
        // launch.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
        imageDisplayer = new AppImageDownloader();
        // Shows the logo placeholder while loading, for an empty URI and on failure, caches on
        // disk but not in memory, and decodes to RGB_565, which takes two bytes per pixel instead
        // of four, before drawing rounded corners of radius 50.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.logo_index).showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index).cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(50)).build();

        // Both calls use views bound in initView, the star icons and avatarView.
        initDialog();
        isFastDoubleClick();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.circle_commercial_shop_dianpuxiangqing:
                // Request codes 336 and 101 are passed, but onActivityResult branches only on the
                // result code, so either child can trigger any of its branches.
                startActivityForResult(new Intent(this, CircledShopdetails.class), 336);
                break;
            case R.id.circle_commercial_shop_dianpudengji:
                startActivity(new Intent(this, CommercialMyLevelActivity.class));
                break;
            case R.id.circle_commercial_shop_dianpuguanliyuan:
                startActivity(new Intent(this, ShopUsersglyActivity.class));
                break;
            case R.id.circle_commercial_shop_erweima:
                startActivity(new Intent(this, CircleCommercialShopQRcode.class));
                break;
            case R.id.circle_commercial_shop_account_settings:
                startActivityForResult(new Intent(this, CommerciaShopsettingActivity.class), 101);
                break;
            case R.id.circle_commercial_shop_tuichulogin:
                startActivity(new Intent(this, ShopSetFoodManage.class));
                break;
            case R.id.circle_commercial_shop_mallset:
                startActivity(new Intent(this, circlecommercialmallsetActivity.class));
                break;
            case R.id.rl_shangyujihua:
                startActivity(new Intent(this, Shangyujihua.class));
                break;
            case R.id.iv_back:
                // Sets result 100 before finishing, the same as onBackPressed, so both ways out
                // report the same code.
                setBackResult();
                finish();
                break;
        }
    }


    /**
     * Turns the user's points into a number of visible stars and hides those above the reached
     * tier: 0 or less shows none, 1 to 100 one, 101 to 10,000 two, 10,001 to 1,000,000 three,
     * 1,000,001 to 100,000,000 four, and more than that five. For example, 5,000 points matches
     * the second branch, so stars 1 and 2 show and 3 to 5 are hidden.
     */
    private void initDialog() {
        integral = user.getIntegral();//获取积分
        if (integral <= 0) {
            levelIcon1.setVisibility(View.GONE);
            levelIcon2.setVisibility(View.GONE);
            levelIcon3.setVisibility(View.GONE);
            levelIcon4.setVisibility(View.GONE);
            levelIcon5.setVisibility(View.GONE);
        }
        if (integral > 0 && integral <= 100) {
            levelIcon1.setVisibility(View.VISIBLE);
            levelIcon2.setVisibility(View.GONE);
            levelIcon3.setVisibility(View.GONE);
            levelIcon4.setVisibility(View.GONE);
            levelIcon5.setVisibility(View.GONE);
        } else if (integral > 100 && integral <= 10000) {
            levelIcon1.setVisibility(View.VISIBLE);
            levelIcon2.setVisibility(View.VISIBLE);
            levelIcon3.setVisibility(View.GONE);
            levelIcon4.setVisibility(View.GONE);
            levelIcon5.setVisibility(View.GONE);
        } else if (integral > 10000 && integral <= 1000000) {
            levelIcon1.setVisibility(View.VISIBLE);
            levelIcon2.setVisibility(View.VISIBLE);
            levelIcon3.setVisibility(View.VISIBLE);
            levelIcon4.setVisibility(View.GONE);
            levelIcon5.setVisibility(View.GONE);

        } else if (integral > 1000000 && integral <= 100000000) {
            levelIcon1.setVisibility(View.VISIBLE);
            levelIcon2.setVisibility(View.VISIBLE);
            levelIcon3.setVisibility(View.VISIBLE);
            levelIcon4.setVisibility(View.VISIBLE);
            levelIcon5.setVisibility(View.GONE);

        } else if (integral > 100000000) {
            levelIcon1.setVisibility(View.VISIBLE);
            levelIcon2.setVisibility(View.VISIBLE);
            levelIcon3.setVisibility(View.VISIBLE);
            levelIcon4.setVisibility(View.VISIBLE);
            levelIcon5.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Loads the shop logo into avatarView from the stored URL plus a resize query asking for
     * height 100; it runs once during setup and again from onResume when refreshFlag is "true".
     */
    private void isFastDoubleClick() {
        avatarView.setImageURI(user.getLogo_img() + "?imageView2/2/h/100");
    }

    /**
     * Posts the shop id to the logout endpoint through the shared Volley queue and, on success,
     * wipes local session state and closes this screen with the exit result.
     */
    private void logout() {
        RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", shopId);
            Log.v("id", shopId + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text is appended to the base URL rather than sent as a body, so the id goes in
        // the URL of the POST.
        String url = Common.loselogin() + jsonObject.toString();
        Log.v("devuser", url);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null
                                && response.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                // Only code 0 acts; any other code, an empty body or a parse
                                // failure leaves the session as it was and shows nothing.
                                if (code == 0) {
                                    Log.v("devuser", "执行了。。");
                                    // Clears the saved "userData" preferences and the in-memory
                                    // user before disconnecting chat and stopping push, then
                                    // returns 101 with exit=true, the same result the child-exit
                                    // paths in onActivityResult send.
                                    SharedPreferences preferences = getSharedPreferences("userData", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.clear();
                                    editor.commit();
                                    user = null;
                                    appContext.setUser(user);
                                    RongIM.getInstance().disconnect();
                                    JPushInterface.stopPush(getApplicationContext());
                                    setResult(101, new Intent().putExtra("exit", true));
                                    finish();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only show a busy message, and the session is kept.
                Toast.makeText(
                        CommercialShopActivity.this,
                        "服务器忙，请稍后再试",
                        Toast.LENGTH_SHORT).show();
            }
        });

        requestQueue.add(request);
    }

    private void setBackResult() {
        setResult(100, new Intent());
    }

    private void setRefreshResult() {
        setResult(124, new Intent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the refresh once the user has been nulled, as logout does.
        if (user != null) {
            shopNameView.setText(user.getName());
            managerNameView.setText(user.getRealName());
            shopId = user.getId();
            // Only the exact string "true" reloads, and the flag is never reset here, so every
            // later resume reloads the logo too.
            if (refreshFlag != null && refreshFlag.equals("true"))
                isFastDoubleClick();
        }
    }

    @Override
    public void onBackPressed() {
        setBackResult();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone: 123 stores the refresh flag, while 101 and 102 both
        // pass exit=true up and close this screen.
        if (resultCode == 123) {
            refreshFlag = data.getStringExtra("ifhuan2");
        } else if (resultCode == 101) {
            setResult(101, new Intent().putExtra("exit", true));
            finish();
        } else if (resultCode == 102) {
            setResult(101, new Intent().putExtra("exit", true));
            finish();
        }
    }
}
