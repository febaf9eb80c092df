/*
 * Drives a merchant sign-up form through region selection, detailed-address entry, an SMS code and
 * a final submit that geocodes the address before registering. Region choice runs province → city
 * → county: each level's click loads a list from MallApi into the shared regionList and shows it
 * in one reused popup. The regionLevel set by that click decides which ids and labels the popup's
 * item handler updates. Submit validates the form, then calls GeoCoder.geocode. The asynchronous
 * onGetGeoCodeResult callback passes the coordinates to registerStore, which posts the form and,
 * on success, opens RegisterYZXNextActivity.
 */
package com.hd.hdapplzg.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.RegionListAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.GetRegistUserIdBean;
import com.hd.hdapplzg.bean.zqbean.PhoneCode;
import com.hd.hdapplzg.bean.zqbean.ProviceBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CodeCountDownTimer;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.hd.hdapplzg.utils.PhoneUtils;

import java.util.ArrayList;

/**
 * Registers itself as the GeoCoder listener, so the geocode lookup started in submitRegister
 * continues in onGetGeoCodeResult instead of returning a value.
 */
public class RegisterYZXActivity extends BaseActivity implements OnGetGeoCoderResultListener{

    private TextView shopCategoryText;
    private EditText realNameInput;
    private EditText phoneInput;
    private EditText verificationCodeInput;
    private EditText shopAddressInput;
    private EditText passwordInput;
    private EditText repeatPasswordInput;

    private ImageView unreaderIcon;
    private ImageView readerIcon;
    private TextView agreementText;
    private TextView headTitle;
    private TextView getCodeText;
    private TextView provinceText;
    private TextView areaText;
    private TextView countyText;

    private String password;
    private String repeatPassword;
    private String verificationCode;
    private String phone;
    private String detailAddress;
    private String selectedName;
    /**
     * Holds "province", "area" or "county". The click handler sets it before a list is loaded, and
     * the popup item handler reads it later to know which level the tapped row belongs to.
     */
    private String regionLevel = "";

    /**
     * Selected region ids. A value of 0 means nothing is chosen at that level, and picking a
     * parent level resets its children back to 0.
     */
    private long provinceId;
    private long cityId;
    private long countyId;
    private long regionId;
    private long userId;

    private Double longitude;
    private Double latitude;

    private int storeType;
    /**
     * Becomes 1 when the user ticks the agreement icon and 0 when it is unticked. submitRegister
     * only proceeds when it is 1.
     */
    private int agreementState;
    private int pendingIndex;
    private ListView regionListView;
    private RegionListAdapter regionAdapter;
    /**
     * One list shared by all three region levels. Each load clears and refills it, so popup
     * positions always index the list most recently loaded.
     */
    private ArrayList<ProviceBean.DataBean> regionList;
    private GetRegistUserIdBean registResult;
    private LoadingDialog waitDialog;
    private ProgressDialog progressDialog;
    private RelativeLayout addressLayout;
    private String fullAddress;
    /**
     * A single popup reused for provinces, cities and counties. Only its adapter contents change
     * between levels.
     */
    private PopupWindow regionPopup;

    /**
     * Created in initData. It is started on each code request before the network call is made,
     * whether or not that call succeeds.
     */
    private CodeCountDownTimer countDownTimer;
    private GeoCoder geoCoder = null;

    /**
     * Starts with no selected region name, no level, region id 0 and the agreement unaccepted.
     */
    public RegisterYZXActivity() {
        selectedName = "";//列表选中的名称
        regionList = new ArrayList<>();
        regionLevel = ""; //county（区/县）	province（省份）	area（城市）
        regionId = 0;
        agreementState = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_yzx;
    }

    /**
     * Wires the views. Only the province label is clickable at first; the city and county labels
     * get this activity as their listener only after a parent level has been chosen.
     */
    @Override
    protected void initView() {
        readerIcon = (ImageView) findAndBindView(R.id.reader);
        unreaderIcon = (ImageView) findAndBindView(R.id.unreader);
        agreementText = (TextView) findAndBindView(R.id.tv_user_argument);

        realNameInput = findViewById(R.id.et_realname);
        shopAddressInput = findViewById(R.id.ed_shop_address);
        shopCategoryText = findViewById(R.id.tv_shop_category);
        addressLayout = findViewById(R.id.relativeLayout8);
        // The address row opens the location picker. Its result comes back through
        // onActivityResult.
        addressLayout.setOnClickListener(this);

        headTitle = (TextView) findAndBindView(R.id.tv_head_name);
        findAndBindView(R.id.iv_back);

        phoneInput = findViewById(R.id.et_phone);
        passwordInput = findViewById(R.id.et_password);
        repeatPasswordInput = findViewById(R.id.et_repeat);
        verificationCodeInput = findViewById(R.id.et_verification_code);
        getCodeText = (TextView) findAndBindView(R.id.tv_get_verification_code);

        findAndBindView(R.id.btn_finish);

        provinceText = findViewById(R.id.tv_province);
        areaText = findViewById(R.id.tv_area);
        countyText = findViewById(R.id.tv_county);

        provinceText.setOnClickListener(this);
        areaText.setOnClickListener(null);
        countyText.setOnClickListener(null);

        // Creates the geocoder once and attaches this activity as its listener. submitRegister
        // relies on this being set up before any geocode call.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    protected void initData() {
        waitDialog = new LoadingDialog(this);
        // The "type" extra selects title and category text: 1 is mall retail, 2 is catering, 3 is
        // services. Any other value, including the default 0, leaves the layout's text unchanged
        // but is still sent as storeType when registering.
        storeType = getIntent().getIntExtra("type",0);
        if (storeType == 1){
            headTitle.setText("商城商家注册");
            shopCategoryText.setText("零售/商贸");
        }else if (storeType == 2){
            headTitle.setText("餐饮商家注册");
            shopCategoryText.setText("餐饮/美食");
        }else if (storeType == 3){
            headTitle.setText("服务商家注册");
            shopCategoryText.setText("生活/服务");
        }
        initRegionPopup();
        // Set up with a total of 61000 ms and a 1000 ms interval, and bound to the get-code label,
        // so it ticks once per second for about a minute.
        countDownTimer = new CodeCountDownTimer(61000,1000,getCodeText);
    }


    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_finish: //完成注册
                submitRegister();
                break;
            case R.id.tv_province://点击选择省份
                // The loading dialog is shown before each region request, and each callback
                // dismisses it on both status branches.
                waitDialog.show();
                regionLevel = "province";
                loadProvinces();
                break;
            case R.id.tv_area://点击选择市
                waitDialog.show();
                regionLevel = "area";
                loadAreas();
                break;
            case R.id.tv_county://点击选择县/区
                waitDialog.show();
                regionLevel = "county";
                loadCounties();
                break;
            case R.id.relativeLayout8://选择详细地址
                // Passes the current trimmed address text to the picker, using request code 100.
                startActivityForResult(new Intent(this,RegisterLocationD.class).putExtra("address",shopAddressInput.getText().toString().trim()),100);
                break;
            case R.id.tv_get_verification_code:
                if (TextUtils.isEmpty(phoneInput.getText())){
                    Toast.makeText(this,"请先输入手机号",Toast.LENGTH_SHORT).show();
                }else {
                    // The phone number is only checked for emptiness here, not for format. The
                    // countdown starts before the code request returns.
                    countDownTimer.start();
                    sendVerificationCode();
                }
                break;
            // The two icons act as one checkbox: tapping the visible one hides it, shows the
            // other, and flips agreementState.
            case R.id.reader:
                readerIcon.setVisibility(View.GONE);
                unreaderIcon.setVisibility(View.VISIBLE);
                agreementState = 0;
                break;
            case R.id.unreader:
                unreaderIcon.setVisibility(View.GONE);
                readerIcon.setVisibility(View.VISIBLE);
                agreementState = 1;
                break;
            case R.id.tv_user_argument:
                startActivity(new Intent(this , UserAgreemet.class));
                break;
        }
    }


    //选择县/区
    private void loadCounties() {
        // Requests the children of cityId; for a county list, cityId must already have been set by
        // choosing a city.
        MallApi.getProvince(cityId, new ResultCallback<ProviceBean>() {
            @Override
            public void onResult(ProviceBean dataBean) {
                // Only status 1 fills the list. Any other status just dismisses the dialog without
                // a message.
                if (dataBean.getStatus() == 1) {
                    waitDialog.dismiss();
                    regionList.clear();
                    // Copies each returned entry into the shared list, replacing whatever the
                    // previous level had loaded.
                    for (int i = 0; i < dataBean.getData().size(); i++){
                        ProviceBean.DataBean registBean = (ProviceBean.DataBean) dataBean.getData().get(i);
                        regionList.add(registBean);
                    }
                    // An empty list shows a toast instead of the popup, and the previous adapter
                    // stays attached.
                    if(regionList.size() > 0){
                        // Below Android N the popup is dropped under the anchor with an 8 px gap.
                        // From N onward its y position is computed from the anchor's window
                        // position. For example, an anchor top at 400 with a height of 60 gives y
                        // = 400 + 60 + 8 = 468.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            regionPopup.showAsDropDown(provinceText, 0, 8);
                        } else {
                            int[] location = new int[2];
                            provinceText.getLocationInWindow(location);
                            regionPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + provinceText.getHeight() + 8);
                            regionPopup.update();

                        }
                        // A fresh adapter is built over the same list object each time the list is
                        // loaded.
                        regionAdapter = new RegionListAdapter(regionList,RegisterYZXActivity.this);
                        regionListView.setAdapter(regionAdapter);
                        regionAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(RegisterYZXActivity.this,"抱歉，暂时没有开通任何区域哦~",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    waitDialog.dismiss();
                }
            }
        });
    }

    //选中城市
    private void loadAreas() {
        // Uses provinceId from the province selection to fetch that province's cities.
        MallApi.getProvinceVariant(provinceId, new ResultCallback<ProviceBean>() {
            @Override
            public void onResult(ProviceBean dataBean) {
                if (dataBean.getStatus() == 1) {
                    waitDialog.dismiss();
                    regionList.clear();
                    for (int i = 0; i < dataBean.getData().size(); i++){
                        ProviceBean.DataBean registBean = (ProviceBean.DataBean) dataBean.getData().get(i);
                        regionList.add(registBean);
                    }

                    if (regionList.size() > 0) {
                        int[] location = new int[2];
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            regionPopup.showAsDropDown(areaText, 0, 8);
                        } else {
                            areaText.getLocationInWindow(location);
                            regionPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + areaText.getHeight() + 8);
                            regionPopup.update();
                        }
                        regionAdapter = new RegionListAdapter(regionList,RegisterYZXActivity.this);
                        regionListView.setAdapter(regionAdapter);
                        regionAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(RegisterYZXActivity.this, "抱歉，暂时没有开通任何城市哦~", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    waitDialog.dismiss();
                }
            }
        });
    }

    //所有省份
    private void loadProvinces() {
        // Called with 0 to fetch the top-level province list.
        MallApi.getCity( 0, new ResultCallback<ProviceBean>() {
            @Override
            public void onResult(ProviceBean dataBean) {
                if (dataBean.getStatus() == 1) {
                    waitDialog.dismiss();
                    regionList.clear();
                    for (int i = 0; i < dataBean.getData().size(); i++){
                        ProviceBean.DataBean registBean = (ProviceBean.DataBean) dataBean.getData().get(i);
                        regionList.add(registBean);
                    }

                    if (regionList.size() > 0) {
                        int[] location = new int[2];
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            regionPopup.showAsDropDown(countyText, 0, 8);
                        } else {
                            countyText.getLocationInWindow(location);
                            regionPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + countyText.getHeight() + 8);
                            regionPopup.update();
                        }
                        regionAdapter = new RegionListAdapter(regionList,RegisterYZXActivity.this);
                        regionListView.setAdapter(regionAdapter);
                        regionAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(RegisterYZXActivity.this, "抱歉，暂时没有开通任何省份哦~", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    waitDialog.dismiss();
                }
            }
        });

    }

    //提交基本信息 注册店铺
    private void submitRegister() {
        // Checks run in a fixed order and stop at the first failure: phone, county chosen,
        // address, real name, password, repeat password, code.
        if (TextUtils.isEmpty(phoneInput.getText())) {
            Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // "县（区）" is the placeholder text put back whenever the province or city changes, so
        // matching it means no county has been picked yet.
        if ("县（区）".equals(countyText.getText().toString())) {
            Toast.makeText(this, "请选择开通区域", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(shopAddressInput.getText())){
            Toast.makeText(this,"详细地址不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(realNameInput.getText())){
            Toast.makeText(this,"请填写真实姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passwordInput.getText())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(repeatPasswordInput.getText())) {
            Toast.makeText(this,"请输入确认密码",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verificationCodeInput.getText())){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        detailAddress = shopAddressInput.getText().toString();
        phone = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        repeatPassword = repeatPasswordInput.getText().toString();
        verificationCode = verificationCodeInput.getText().toString().trim();
        String province = provinceText.getText().toString();
        String city = areaText.getText().toString();
        String country = countyText.getText().toString();
        // fullAddress joins the province, city and county labels with the typed address, without
        // separators. It is what registerStore and the next screen receive.
        fullAddress = province + city + country + shopAddressInput.getText().toString();
        String shengshixian = province + city + country;
        Log.i("city", fullAddress);
        // After the emptiness checks, the order of further checks is: passwords match, then phone
        // format, then county again, then password length, then agreement.
        if (password.equals(repeatPassword)){
            if (PhoneUtils.isPhoneNumber(phone)){
                if (countyText.getText().toString().equals("县（区）")){
                    Toast.makeText(this,"请选择开通店铺区域",Toast.LENGTH_SHORT).show();
                }else {
                    // Length bounds are inclusive: a 6-character or 20-character password passes,
                    // while 5 or 21 characters fails.
                    if (password.length() >= 6 && password.length() <= 20) {
                        if (agreementState == 1) {
                            waitDialog.show();
                            Log.v("wang", fullAddress);
                            Log.v("wang", detailAddress);
                            // Registration does not happen here. The geocode result arrives in
                            // onGetGeoCodeResult, which calls registerStore; the loading dialog
                            // shown here is dismissed on the failure paths there.
                            geoCoder.geocode(new GeoCodeOption().city(city).address(country + detailAddress));
                        } else if (agreementState == 0) {
                            Toast.makeText(this, "请认真阅读用户协议", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext, "密码长度大于6位，小于20位", Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            }

        }else {
            Toast.makeText(this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
        }

    }

    //初始化区域选择弹窗
    private void initRegionPopup(){
        // Builds the popup once at startup; the three region loaders later only swap its adapter.
        View regionView = View.inflate(this, R.layout.popwin_supplier_list, null);
        regionPopup = new PopupWindow(regionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches, a background drawable and focusability let the popup close when the
        // user taps outside it or presses back.
        regionPopup.setOutsideTouchable(true);
        regionPopup.setBackgroundDrawable(new BitmapDrawable());
        regionPopup.setFocusable(true);
        regionPopup.setAnimationStyle(R.style.AnimTop);

        regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        regionListView = (ListView) regionView.findViewById(R.id.popwin_supplier_list_lv);
        regionView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionPopup.dismiss();
            }
        });

        // Maps a tapped row to the level recorded in regionLevel when its list was requested.
        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                regionPopup.dismiss();
                selectedName = regionList.get(position).getName();
                // Choosing a province resets the city and county labels and ids, then enables the
                // city label. This keeps a previously chosen county from surviving a change of
                // province.
                if (regionLevel.equals("province")){
                    provinceText.setText(selectedName);
                    areaText.setText("市");
                    countyText.setText("县（区）");
                    // Clears the child ids so a stale cityId or countyId from an earlier province
                    // cannot be sent.
                    cityId = 0;
                    countyId = 0;
                    provinceId = regionList.get(position).getId();
                    areaText.setOnClickListener(RegisterYZXActivity.this);
                }else if (regionLevel.equals("area")){
                    areaText.setText(selectedName);
                    countyText.setText("县（区）");
                    countyId = 0;
                    cityId = regionList.get(position).getId();
                    countyText.setOnClickListener(RegisterYZXActivity.this);
                }else if (regionLevel.equals("county")){
                    countyText.setText(selectedName);
                    countyId = regionList.get(position).getId();
                }
            }
        });
    }

    //根据经纬度注册店铺
    private void registerStore(final Double latitude,final Double longitude) {
        // Sends countyId as the region, plus the code, password and phone saved in submitRegister
        // and the geocoded coordinates.
        MallApi.getRegistUserId(realNameInput.getText().toString(), countyId, verificationCode, password, phone, storeType,
                fullAddress, latitude, longitude, new ResultCallback<GetRegistUserIdBean>() {
                    @Override
                    public void onResult(GetRegistUserIdBean dataBean) {
                        if (dataBean.getStatus() == 1) {
                            if (dataBean.getData() != null){
                                userId = dataBean.getData().getId();
                                regionId = dataBean.getData().getRegionId();

                                // Both ids being 0 counts as a failed registration even though the
                                // status was 1.
                                if (userId == 0 && regionId == 0) {
                                    Toast.makeText(RegisterYZXActivity.this, "由于系统原因 注册失败 请联系相关人员", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Passes the new user id, store type, region id, full address
                                    // and real name to the next registration step, then closes
                                    // this screen.
                                    Intent i = new Intent(RegisterYZXActivity.this, RegisterYZXNextActivity.class);
                                    i.putExtra("storeUserid",userId);
                                    i.putExtra("types",storeType);
                                    i.putExtra("regionId",regionId);
                                    i.putExtra("adress",fullAddress);
                                    i.putExtra("realname",realNameInput.getText().toString());
                                    startActivity(i);
                                    finish();
                                    Toast.makeText(RegisterYZXActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                }
                                // Dismissed on both outcomes of the id check. Every branch of this
                                // callback dismisses the dialog.
                                waitDialog.dismiss();
                            }else {
                                waitDialog.dismiss();
                                Toast.makeText(RegisterYZXActivity.this, "系统繁忙 请稍后操作", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            waitDialog.dismiss();
                            Toast.makeText(RegisterYZXActivity.this, dataBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void sendVerificationCode(){
        // Saves the trimmed phone into the field submitRegister later overwrites with the same
        // trimmed value.
        phone = phoneInput.getText().toString().trim();
        MallApi.getPhoneCode(phone, new ResultCallback<PhoneCode>() {
            @Override
            public void onResult(PhoneCode dataBean) {
                // A null response and any status other than 1 show the same error toast. Success
                // shows nothing, since the countdown already runs.
                if (dataBean == null || dataBean.getStatus() != 1){
                    Toast.makeText(RegisterYZXActivity.this, "获取错误，检查手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //从位置页面返回详细地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100 is handled; the address extra it carries replaces the typed address.
        if (resultCode == 100) {
            shopAddressInput.setText(data.getStringExtra("address"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RegisterYZXActivity.this, "抱歉，未能找到结果,请检查您的地址", Toast.LENGTH_LONG).show();
            waitDialog.dismiss();
        }else {
            Log.v("Wang", String.format("纬度：%f 经度：%f", geoCodeResult.getLocation().latitude,  geoCodeResult.getLocation().longitude));

            registerStore(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RegisterYZXActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            waitDialog.dismiss();
        } else {
            Toast.makeText(RegisterYZXActivity.this, reverseGeoCodeResult.getAddress(), Toast.LENGTH_LONG).show();
        }
    }
}
