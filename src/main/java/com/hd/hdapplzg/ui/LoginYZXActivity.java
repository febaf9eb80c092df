/*
 * Signs a merchant in to one of three store kinds, picked by the integer "type" extra (1 shop, 2
 * food, 3 service), and then opens a RongIM connection. A login tap validates the trimmed phone
 * and password and calls the ApiClient login for that kind. On success a User is built from the
 * account record, and the returned registration record sends the flow one of three ways: staff
 * accounts with a permission list go to a finish method that loads the store and returns the list
 * as the activity result; owners with an approved registration go to a load method; unsubmitted or
 * returned registrations open RegisterYZXNextActivity. Loaded store data is copied onto the User
 * and stored in AppContext, then the session connects with a token cached per username or a
 * freshly requested one. The flow's state lives in fields set by the click handler and the
 * callbacks: loginType, username, password, token, user and appContext.
 */
package com.hd.hdapplzg.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Loginservice;
import com.hd.hdapplzg.bean.yzxbean.findUserById_goods;
import com.hd.hdapplzg.bean.yzxbean.findUserById_services;
import com.hd.hdapplzg.bean.yzxbean.findUserById_shop;
import com.hd.hdapplzg.bean.yzxbean.getImgUrl;
import com.hd.hdapplzg.bean.yzxbean.getRongToken;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.AppPreferences;
import com.hd.hdapplzg.utils.LoginLoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Each store kind runs the same chain of asynchronous calls: login* makes the request, then
 * load*User for owners or finish*Login for staff, then initDialog and/or connectRongIM. Every step
 * runs inside the previous step's ResultCallback, so the fields set early in the chain are read by
 * later steps. The loading dialog stays on screen from the login request until one of the terminal
 * branches dismisses it.
 */
public class LoginYZXActivity extends BaseActivity {

    public static final String TAG = LoginYZXActivity.class.getSimpleName();

    /**
     * Source of the username. Its trimmed text is also part of the preference key for the cached
     * token, so different usernames never share a token.
     */
    private EditText etUsername; //电话号码输入框

    /**
     * A tap on its right-hand drawable switches between masked and plain text; the switching logic
     * is the touch listener installed in initView.
     */
    private EditText etPassword; //密码输入框

    private ImageView imgBack; //返回按钮

    /**
     * Rebuilt on every successful shop login. It is started only for an unsubmitted registration
     * or a registration with status 2, and it carries the registration bean, a status number and
     * loginType as extras.
     */
    private Intent intentShop; //商城注册下一步页面

    /**
     * Food-store counterpart of intentShop, started with the register_good and status_good extras.
     */
    private Intent intentGoods; //餐饮注册下一步页面

    /**
     * Service-store counterpart of intentShop, started with the register_service and
     * status_service extras.
     */
    private Intent intentService; //服务注册下一步页面

    /**
     * initData sets its text from loginType. onHDClick has a case for its id that finishes the
     * activity, the same as the back button.
     */
    private TextView tvTitle; //标题

    /**
     * A new object is created in each login success callback and filled from the login and store
     * responses. After it is stored, the field is replaced by whatever AppContext.getLoginUser
     * returns. initDialog and the connect success handler read it, so it must be non-null before
     * either of them runs.
     */
    private User user;

    /**
     * Assigned only in the login success callbacks. The load and finish methods call setUser
     * through it, and they are reached only after that assignment, so the field is never read
     * before it is set.
     */
    private AppContext appContext;

    /**
     * Captured on each login click. Once the connection succeeds it is reused twice: to build the
     * preference key "RY_TOKEN" + username, and as the phone stored on the user.
     */
    private String username;

    /**
     * Captured together with username and copied onto the user only after a successful RongIM
     * connection.
     */
    private String password;

    /**
     * The token read from preferences when a login starts, or null if nothing is cached for this
     * username. It decides whether the store-loading methods connect at once or first ask the
     * server through initDialog, and onError reconnects with this value.
     */
    private String token;
    /* loading加载框 */
    private LoginLoadingDialog loadingDialog;
    /* 进度对话框 */
    private ProgressDialog progressDialog;
    /* 用来标识请求的商品——1;餐饮——2;服务——3 */
    private int loginType;

    /**
     * True when the next tap on the eye icon will show the password as plain text; each tap flips
     * it.
     */
    private boolean passwordVisible = true;

    private boolean isLoggingIn = false;

    /**
     * Caps onError at one reconnect per login attempt; it is cleared on every login click.
     */
    private boolean rongReconnected = false;
    /* 店铺注册申请逻辑块对象 */
    private loginshop.DataBean.RegisterBean registerShopBean;

    private boolean isRegistering = false;
    /* 食品注册申请逻辑块对象 */
    private logingoods.DataBean.RegisterBean registerGoodsBean;

    /* 服务注册申请逻辑块对象 */
    private Loginservice.DataBean.RegisterBean registerServiceBean;

    /**
     * Layout that holds every view id looked up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_yzh;
    }

    /**
     * Looks up the input and title views and installs the eye-icon toggle on the password field.
     */
    @Override
    protected void initView() {

        // The ids img_back, btn_login, tv_register and tv_forget_password are all cases in
        // onHDClick's switch.
        imgBack = (ImageView) findAndBindView(R.id.img_back);
        // onHDClick also has a case for this id, so the listener set on the next line makes a
        // title tap finish the screen.
        tvTitle = (TextView) findViewById(R.id.tv_biao);
        tvTitle.setOnClickListener(this);
        etUsername = (EditText) findView(R.id.et_username);
        etPassword = (EditText) findView(R.id.et_password);

        // Two eye icons. The one currently shown reflects whether the password is visible; they
        // are swapped in and out of the right-hand compound slot.
        final Drawable eyeOpen = getResources().getDrawable(R.mipmap.lol_icon_eye_open);
        final Drawable eyeClose = getResources().getDrawable(R.mipmap.lol_icon_eye_close);
        // setCompoundDrawables draws each drawable at its own bounds, so bounds must be set here
        // or the icons would draw at zero size. Both icons use the open icon's minimum size, so
        // swapping them keeps the same icon area.
        eyeOpen.setBounds(0,0,eyeOpen.getMinimumWidth(),eyeOpen.getMinimumHeight());
        eyeClose.setBounds(0,0,eyeOpen.getMinimumWidth(),eyeOpen.getMinimumHeight());

        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. If none is set, the
                // touch is left entirely to the EditText.
                Drawable drawable = etPassword.getCompoundDrawables()[2];
                if(drawable == null){
                    return false;
                }
                // Acts only on ACTION_UP, so one tap causes exactly one toggle rather than one on
                // press and another on release.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    // True when the finger lifts inside the icon strip at the right edge, which
                    // starts at width minus right padding minus icon width. Example: width 600,
                    // padding 20 and icon 48 put the strip at 532, so a lift at x = 550 toggles
                    // and one at x = 500 does not.
                    if(event.getX()>etPassword.getWidth()-etPassword.getPaddingRight()-drawable.getIntrinsicWidth()){
                        // When the flag is true, switches to plain text with the open eye;
                        // otherwise masks the text with the closed eye. The flag is flipped in
                        // both branches, so taps alternate.
                        if (passwordVisible) {
                            passwordVisible = false;
                            etPassword.setCompoundDrawables(null,null,eyeOpen,null);
                            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            passwordVisible = true;
                            etPassword.setCompoundDrawables(null,null,eyeClose,null);
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                    }
                }
                // Returning false in every path lets the EditText still handle the touch, so focus
                // and cursor placement inside the field keep working.
                return false;
            }
        });
        findAndBindView(R.id.btn_login);
        findAndBindView(R.id.tv_register);
        findAndBindView(R.id.tv_forget_password);
    }

    /**
     * Reads tvTitle, so it depends on initView having assigned that field already.
     */
    @Override
    protected void initData() {
        // Created before any login can start, since every login method calls show on it.
        loadingDialog = new LoginLoadingDialog(this);
        // Defaults to 0 when the extra is missing. In that case no title case matches, the title
        // keeps its layout text, and a login click passes validation but sends no request.
        loginType = this.getIntent().getIntExtra("type",0);
        Log.v("devtag","loginYZXActivity-----"+loginType);
      // Only the title changes here; the value itself is kept in loginType for the click handler
      // and every request.
      switch (loginType){
            case 1: //商城
                tvTitle.setText("商城登录");
                break;
            case 2:
                tvTitle.setText("餐饮登录");
                break;
            case 3: // 服务
                tvTitle.setText("服务登录");
                break;
       }
    }

    @Override
    public void onHDClick(View v) {
        // Dispatches on the id of the tapped view; ids not listed fall through with no effect.
        switch (v.getId()){
            case R.id.tv_forget_password: //忘记密码
                // The reset screen and the register screen both receive the same type extra, so
                // they act on the same store kind as this screen.
                Intent intent2 = new Intent(this,ResetPasswordActivity.class);
                intent2.putExtra("type",loginType);
                startActivity(intent2);
                break;
            case R.id.tv_register: //注册
                Intent intent = new Intent(this,RegisterYZXActivity.class);
                intent.putExtra("type",loginType);
                startActivity(intent);
                break;
            case R.id.img_back: //返回
                finish();
                break;
            case R.id.btn_login: //登录
                // Clears the retry flag, so each new attempt gets its own single reconnect in
                // onError even if an earlier attempt used up its retry.
                rongReconnected = false;
                // Both inputs are trimmed, so a field holding only spaces counts as empty and is
                // rejected with a toast before any request or dialog.
                username = etUsername.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this,"请输入账号和密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Selects the request by loginType. For any value other than 1, 2 or 3 nothing is
                // sent and the dialog is not shown.
                if (loginType == 1) {
                    loginShop(username, password);
                } else if (loginType == 2) {
                    loginGoods(username, password);
                } else if (loginType == 3) {
                    loginService(username, password);
                }
                break;
            // The title acts as a second back control.
            case R.id.tv_biao:
                finish();
                break;
        }
    }

    /**
     * Shop login: sends the credentials, builds the User from the store-user record, then branches
     * on the registration record returned with it.
     */
    private void loginShop(String username,String password) {
        // Reads the token saved after an earlier successful connection for this username. Null
        // means the store-loading step will go through initDialog to fetch one.
        token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + username, null);
        // Prints only whether a token exists; the value itself is masked.
        System.out.println("融云Token："+(token != null ? "***" : null));
        // Dismissed only by a terminal branch in this callback or in the calls it leads to.
        loadingDialog.show();
        // Argument order here is password first, then username, then loginType.
        ApiClient.loginShop(password, username, loginType, new ResultCallback<loginshop>() {
            @Override
            public void onResult(loginshop shopLogin) {
                // Status 1 is success; every other status falls to default and is reported as a
                // wrong account or password.
                switch (shopLogin.getStatus()) {
                    case 1: //登录成功
                        // Set before the follow-up calls because loadShopUser and finishShopLogin
                        // store the user through this field.
                        appContext = (AppContext)getApplicationContext();
                        user = new User();
                        user.setId(shopLogin.getData().getStoreUser().getId());
                        user.setEmail(shopLogin.getData().getStoreUser().getEmail());
                        user.setRealName(shopLogin.getData().getStoreUser().getRealname());
                        user.setSalt(shopLogin.getData().getStoreUser().getSalt());
                        user.setPhones(shopLogin.getData().getStoreUser().getPhone());
                        user.setStatus(shopLogin.getData().getStoreUser().getStatus());
                        user.setUsername(shopLogin.getData().getStoreUser().getUsername());
                        user.setType(shopLogin.getData().getStoreUser().getType());
                        user.setMobilePhone(shopLogin.getData().getStoreUser().getMobilePhone());
                        user.setQq(shopLogin.getData().getStoreUser().getQq());
                        user.setWechat(shopLogin.getData().getStoreUser().getWechat());
                        user.setRoles(shopLogin.getData().getStoreUser().getRoles());
                        user.setOrganization(shopLogin.getData().getStoreUser().getOrganization());
                        user.setOrganization_id(shopLogin.getData().getStoreUser().getOrganization_id());
                        user.setStore_id(shopLogin.getData().getStoreUser().getStore_id());
                        user.setRegion_id(shopLogin.getData().getStoreUser().getRegion_id());
                        // Stype records the store kind that signed in and comes from loginType,
                        // not from the response.
                        user.setStype(loginType);
                        user.setRegisterId(shopLogin.getData().getRegisterId());
                        user.setCredentialsSalt(shopLogin.getData().getStoreUser().getCredentialsSalt());
                        // Prepared in advance even though only the unsubmitted and status 2
                        // branches start it.
                        intentShop = new Intent(LoginYZXActivity.this, RegisterYZXNextActivity.class);
                        // A null registration means there is no store record to continue with; the
                        // else branch dismisses the dialog and shows an account-problem toast.
                        if (shopLogin.getData().getRegister() != null) {
                            loginshop.DataBean.RegisterBean register = shopLogin.getData().getRegister();
                            // A non-null power list marks a staff account, and finishShopLogin
                            // handles it completely. The store is looked up by the registration's
                            // store-user id rather than the signed-in user's id, and the return
                            // skips the owner status handling below.
                            if (shopLogin.getData().getPower() != null) { //小店员
                                Log.e("Power-login", "小店员");
                                user.setIsboss(2);
                                finishShopLogin(register.getStoreUserid(), shopLogin.getData().getPower());
                                return;
                            }
                            // Owner account from here on; isboss 1 versus 2 separates owners from
                            // staff on the stored user.
                            user.setIsboss(1);
                            // The status is a boxed value, so the null check must come before the
                            // switch; switching on a null Integer throws NullPointerException.
                            // Null means no registration was submitted, and the next page opens
                            // with status_shop 3.
                            if(shopLogin.getData().getRegister().getStaus() == null){
                                loadingDialog.dismiss();
                                registerShopBean = shopLogin.getData().getRegister();
                                intentShop.putExtra("register_shop", registerShopBean);
                                intentShop.putExtra("status_shop", 3);//注册请求都没有提交;
                                intentShop.putExtra("types", loginType);
                                startActivity(intentShop);
                                return;
                            }
                            // 0 means pending review (toast, stay on this screen), 1 means
                            // approved (load the store), 2 means the registration page opens
                            // again. Values other than 0, 1 and 2 match no case.
                            switch (shopLogin.getData().getRegister().getStaus()) { //商店审核状态
                                case 0:
                                    loadingDialog.dismiss();
                                    Toast.makeText(LoginYZXActivity.this, "您的店铺正在审核 审核通过后将有短信提示", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    /* 获取返回的id */
                                    Long id = shopLogin.getData().getStoreUser().getId();
                                    // loadShopUser queries with user.getId(), which holds this
                                    // same store-user id from the setId call above.
                                    loadShopUser(id);
                                    break;
                                case 2:
                                    loadingDialog.dismiss();
                                    // The registration bean is handed to the next page together
                                    // with status_shop 2, so that page receives the stored
                                    // registration data.
                                    registerShopBean = shopLogin.getData().getRegister();
                                    intentShop.putExtra("register_shop", registerShopBean);
                                    intentShop.putExtra("status_shop", 2);
                                    intentShop.putExtra("types", loginType);
                                    startActivity(intentShop);
                                    break;
                            }
                        } else {
                            // Registration record missing: the login ends here with the dialog
                            // dismissed.
                            loadingDialog.dismiss();
                            Toast.makeText(LoginYZXActivity.this, "账号出现问题 请联系相关人员!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        // Any non-success status ends the attempt and leaves the entered fields as
                        // they were.
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this, "账号或密码输入错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Food-store counterpart of loginShop. The flow is the same, but it reads the HdFoodStoreUser
     * record and uses the register_good and status_good extras.
     */
    private void loginGoods(String username, String password) {
        Log.e("111","mUsername="+username+",type="+loginType);
        // Same cached-token lookup as the shop flow, keyed by the username just entered.
        token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + username, null);
        System.out.println("融云Token："+(token != null ? "***" : null));
        loadingDialog.show();
        // Same argument order as loginShop: password, username, loginType.
        ApiClient.loginGoods(password, username, loginType, new ResultCallback<logingoods>() {
            @Override
            public void onResult(logingoods parseLoginGoods) {
                switch (parseLoginGoods.getStatus()) {
                    case 1:
                        // Needed before loadGoodsUser or finishGoodsLogin, which call setUser
                        // through it.
                        appContext = (AppContext)getApplicationContext();
                        user = new User();
                        user.setId(parseLoginGoods.getData().getHdFoodStoreUser().getId());
                        // RegisterId comes from the data block, not from the store-user record.
                        user.setRegisterId(parseLoginGoods.getData().getRegisterId());
                        user.setEmail(parseLoginGoods.getData().getHdFoodStoreUser().getEmail());
                        user.setRealName(parseLoginGoods.getData().getHdFoodStoreUser().getRealname());
                        user.setSalt(parseLoginGoods.getData().getHdFoodStoreUser().getSalt());
                        user.setPhones(parseLoginGoods.getData().getHdFoodStoreUser().getPhone());
                        user.setStatus(parseLoginGoods.getData().getHdFoodStoreUser().getStatus());
                        user.setUsername(parseLoginGoods.getData().getHdFoodStoreUser().getUsername());
                        user.setType(parseLoginGoods.getData().getHdFoodStoreUser().getType());
                        user.setMobilePhone(parseLoginGoods.getData().getHdFoodStoreUser().getMobilePhone());
                        user.setQq(parseLoginGoods.getData().getHdFoodStoreUser().getQq());
                        user.setWechat(parseLoginGoods.getData().getHdFoodStoreUser().getWechat());
                        user.setStore_id(parseLoginGoods.getData().getHdFoodStoreUser().getStoreId());
                        user.setRegion_id(parseLoginGoods.getData().getHdFoodStoreUser().getRegionId());
                        user.setOrganization(parseLoginGoods.getData().getHdFoodStoreUser().getOrganization());
                        user.setRoles(parseLoginGoods.getData().getHdFoodStoreUser().getRoles());
                        user.setStype(loginType);
                        intentGoods = new Intent(LoginYZXActivity.this, RegisterYZXNextActivity.class);
                        // A null registration ends in the account-problem toast in the else
                        // branch.
                        if (parseLoginGoods.getData().getRegister() !=null) {
                            logingoods.DataBean.RegisterBean register_good = parseLoginGoods.getData().getRegister();
                                // Staff branch: finishGoodsLogin loads the food store by the
                                // registration's store-user id and returns the permission list.
                                if (parseLoginGoods.getData().getPower() != null) { //小店员
                                Log.e("Power-login", "小店员");
                                user.setIsboss(2);
                                finishGoodsLogin(register_good.getStoreUserid(), parseLoginGoods.getData().getPower());
                                return;
                            }
                        user.setIsboss(1);
                         // Same null-before-switch order as in loginShop, for the same unboxing
                         // reason. Null opens the next page with status_good 3.
                         if(parseLoginGoods.getData().getRegister().getStaus() == null){
                             loadingDialog.dismiss();
                             registerGoodsBean = parseLoginGoods.getData().getRegister();
                             intentGoods.putExtra("register_good", registerGoodsBean);
                             intentGoods.putExtra("status_good",3);//注册请求都没有提交;
                             intentGoods.putExtra("types",loginType);
                             startActivity(intentGoods);
                             return;
                         }
                            // Same status meanings as the shop flow: 0 pending, 1 load the store,
                            // 2 reopen the registration page; other values match no case.
                            switch (parseLoginGoods.getData().getRegister().getStaus()) {
                                case 0:
                                    loadingDialog.dismiss();
                                    Toast.makeText(LoginYZXActivity.this, "您的店铺正在审核 审核通过后将有短信提示", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    /* 获取返回的id */
                                    Long id = parseLoginGoods.getData().getHdFoodStoreUser().getId();
                                    // loadGoodsUser also reads user.getId(), equal to this id.
                                    loadGoodsUser(id);
                                    break;
                                case 2:
                                    loadingDialog.dismiss();
                                    registerGoodsBean = parseLoginGoods.getData().getRegister();
                                    intentGoods.putExtra("register_good", registerGoodsBean);
                                    intentGoods.putExtra("status_good",2);
                                    intentGoods.putExtra("types",loginType);
                                    startActivity(intentGoods);
                                    break;
                            }

                        }else {
                            loadingDialog.dismiss();
                            Toast.makeText(LoginYZXActivity.this, "账号出现问题 请联系相关人员!!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        // Wrong credentials: toast and dismiss, with no state kept from this
                        // attempt.
                        Toast.makeText(LoginYZXActivity.this, "账号或密码输入错误", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * Service-store counterpart, reading HdServeStoreUser and using the register_service and
     * status_service extras.
     */
    private void loginService(String username, String password) {
        Log.e("111","mUsername="+username+",type="+loginType);
        // Cached token for this username, or null, which later sends the flow through initDialog.
        token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN" + username, null);
        System.out.println("融云Token："+(token != null ? "***" : null));
        loadingDialog.show();
        ApiClient.loginService(password, username, loginType, new ResultCallback<Loginservice>() {
            @Override
            public void onResult(Loginservice loginservice) {
                switch (loginservice.getStatus()) {
                    case 1:
                        // Must be set here because loadServiceUser and finishServiceLogin store
                        // the user through it.
                        appContext = (AppContext)getApplicationContext();
                        user = new User();
                        user.setId(loginservice.getData().getHdServeStoreUser().getId());
                        user.setEmail(loginservice.getData().getHdServeStoreUser().getEmail());
                        user.setRealName(loginservice.getData().getHdServeStoreUser().getRealname());
                        user.setSalt(loginservice.getData().getHdServeStoreUser().getSalt());
                        user.setPhones(loginservice.getData().getHdServeStoreUser().getPhone());
                        user.setStatus(loginservice.getData().getHdServeStoreUser().getStatus());
                        user.setUsername(loginservice.getData().getHdServeStoreUser().getUsername());
                        user.setType(loginservice.getData().getHdServeStoreUser().getType());
                        user.setMobilePhone(loginservice.getData().getHdServeStoreUser().getMobilePhone());
                        user.setQq(loginservice.getData().getHdServeStoreUser().getQq());
                        user.setWechat(loginservice.getData().getHdServeStoreUser().getWechat());
                        user.setStore_id(loginservice.getData().getHdServeStoreUser().getStoreId());
                        user.setRegion_id(loginservice.getData().getHdServeStoreUser().getRegion_id());
                        user.setStype(loginType);
                        // Started only for an unsubmitted or returned registration.
                        intentService = new Intent(LoginYZXActivity.this, RegisterYZXNextActivity.class);
                        if (loginservice.getData().getRegister() !=null){
                            Loginservice.DataBean.RegisterBean register_service = loginservice.getData().getRegister();
                            if (loginservice.getData().getPower() != null) { //小店员
                                Log.e("Power-login", "小店员");
                                // The registration's store-user id is converted with Long.valueOf
                                // because finishServiceLogin takes a Long.
                                finishServiceLogin(Long.valueOf(register_service.getStoreUserid()), loginservice.getData().getPower());
                                return;
                            }
                         // Null status: no registration was submitted, so the next page opens with
                         // status_service 3. The check has to precede the switch.
                         if(loginservice.getData().getRegister().getStaus() == null){
                             loadingDialog.dismiss();
                             registerServiceBean = loginservice.getData().getRegister();
                             intentService.putExtra("register_service",registerServiceBean);
                             intentService.putExtra("status_service",3);
                             intentService.putExtra("types",loginType);
                             startActivity(intentService);
                             return;
                         }
                            // The same three status cases as the other two flows; other values
                            // match no case.
                            switch (loginservice.getData().getRegister().getStaus()){
                                case 0:
                                    loadingDialog.dismiss();
                                    Toast.makeText(LoginYZXActivity.this, "您的店铺正在审核 审核通过后将有短信提示", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    /* 获取返回的id */
                                    Long id = loginservice.getData().getHdServeStoreUser().getId();
                                    // The service store is loaded by user.getId(), equal to this
                                    // id.
                                    loadServiceUser(id);
                                    break;
                                case 2:
                                    loadingDialog.dismiss();
                                    registerServiceBean = loginservice.getData().getRegister();
                                    intentService.putExtra("register_service",registerServiceBean);
                                    intentService.putExtra("status_service",2);
                                    intentService.putExtra("types",loginType);
                                    startActivity(intentService);
                                    break;
                            }
                        }else {
                            // No registration record: the dialog is dismissed and the attempt
                            // ends.
                            loadingDialog.dismiss();
                            Toast.makeText(LoginYZXActivity.this, "账号出现问题 请联系相关人员!!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        Toast.makeText(LoginYZXActivity.this, "账号或密码输入错误", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        break;
                }
            }
        });
    }
    /* 根据用户id获取店铺信息 */
    private void loadShopUser(Long id) {
        // Owner path after an approved shop registration. Fetches the store by loginType and
        // user.getId(), copies its fields onto user, stores the user in AppContext, then starts
        // the connection step.
        ApiClient.findUserByShopId(loginType, user.getId(), new ResultCallback<findUserById_shop>() {
            @Override
            public void onResult(findUserById_shop shopResult) {
                // Status 1 with null data is reported as an account problem, and any other status
                // as wrong credentials; both dismiss the dialog.
                if (shopResult.getStatus() == 1){
                    if (shopResult.getData() == null) {
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this,"账号出现问题 请联系相关人员",Toast.LENGTH_SHORT).show();
                    }else {
                        // Store_id is overwritten with the store's own id, replacing the value
                        // copied from the login response.
                        user.setStore_id(shopResult.getData().getId());
                        user.setName(shopResult.getData().getName());
                        user.setNickname(shopResult.getData().getNickname());
                        user.setDomain(shopResult.getData().getDomain());
                        user.setWechats(shopResult.getData().getWechat());
                        user.setNotice(shopResult.getData().getNotice());
                        user.setInfo(shopResult.getData().getInfo());
                        user.setStatusss(shopResult.getData().getStatus());
                        user.setId_card_no(shopResult.getData().getIdCardNo());
                        user.setCompany_member_id(shopResult.getData().getCompanyMemberId());
                        user.setBank_card_no(shopResult.getData().getBankCardNo());
                        user.setOpening_bank(shopResult.getData().getOpeningBank());
                        user.setAccount_holder(shopResult.getData().getAccountHolder());
                        user.setView_count(shopResult.getData().getViewCount());
                        user.setIs_store_notice(shopResult.getData().getIsStoreNotice());
                        user.setIntegral(shopResult.getData().getIntegral());
                        user.setApprove_status(shopResult.getData().getApproveStatus());
                        user.setType(shopResult.getData().getType());
                        user.setCategoryid(shopResult.getData().getCategoryid());
                        user.setStatusss(shopResult.getData().getStatus());
                        user.setPaypassword(shopResult.getData().getPaypassword());
                        user.setOpen_status(shopResult.getData().getOpenStatus());
                        user.setOpentime(shopResult.getData().getOpentime());
                        user.setClosetime(shopResult.getData().getClosetime());
                        user.setLongitude(shopResult.getData().getLongitude());
                        user.setLatitude(shopResult.getData().getLatitude());
                        user.setRegion_id(shopResult.getData().getRegionId());
                        user.setLogo_img(shopResult.getData().getLogoImg());
                        user.setBack_img(shopResult.getData().getBackImg());
                        user.setBack_img1(shopResult.getData().getBackImg1());
                        user.setBack_img2(shopResult.getData().getBackImg2());
                        user.setBack_img3(shopResult.getData().getBackImg3());
                        user.setBack_img4(shopResult.getData().getBackImg4());
                        user.setAddress(shopResult.getData().getAddress());
                        user.setCredit_level(shopResult.getData().getCreditLevel());
                        user.setGoods_describe(shopResult.getData().getGoodsDescribe());
                        user.setLogistics_describe(shopResult.getData().getLogisticsDescribe());
                        user.setService_attitude(shopResult.getData().getServiceAttitude());
                        user.setComment_count(shopResult.getData().getCommentCount());
                        user.setIsgrab(shopResult.getData().getIsgrab());
                        user.setCategory_type(shopResult.getData().getCategoryType());
                        user.setType_count(shopResult.getData().getTypeCount());
                        user.setIsgrab(shopResult.getData().getIsgrab());
                        user.setKeyword(shopResult.getData().getKeyword());
                        user.setGrab(shopResult.getData().getGrab());
                        user.setPaytype(shopResult.getData().getPaytype());
                        user.setDistributiontype(shopResult.getData().getDistributiontype());
                        user.setQrcode(shopResult.getData().getQrcode());
                        user.setWifiid(shopResult.getData().getWifiid());
                        user.setIsactivity(shopResult.getData().getIsactivity());
                        // Stores the enriched user, then rereads it from AppContext, so user now
                        // refers to the object AppContext returns; initDialog and connectRongIM
                        // read that object.
                        appContext.setUser(user);
                        appContext = (AppContext)getApplicationContext();
                        user = appContext.getLoginUser();
                        // A cached token starts the connection at once; without one, initDialog
                        // asks the server first. On both paths the loading dialog stays up until
                        // the connection callbacks end it.
                        if (token != null)
                        connectRongIM(token);
                        else
                            initDialog();
                    }
                }else {
                    Toast.makeText(LoginYZXActivity.this,"账号或密码输入错误",Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /* 根据用户id获取店铺信息 */
    private void loadGoodsUser(Long id) {
        // Food-store version of loadShopUser; it also copies the all-day flag.
        ApiClient.findUserByGoodsId(loginType, user.getId(), new ResultCallback<findUserById_goods>() {
            @Override
            public void onResult(findUserById_goods goodsResult) {
                // Same outcome rules as the shop lookup: null data is an account problem, a non-1
                // status counts as wrong credentials.
                if (goodsResult.getStatus() == 1){
                    if (goodsResult.getData() == null) {
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this,"账号出现问题 请联系相关人员",Toast.LENGTH_SHORT).show();
                    }else {
                        // Replaces the login's store id with the food store's own id.
                        user.setStore_id(goodsResult.getData().getId());
                        user.setName(goodsResult.getData().getName());
                        user.setNickname(goodsResult.getData().getNickname());
                        user.setDomain(goodsResult.getData().getDomain());
                        user.setWechats(goodsResult.getData().getWechat());
                        user.setStatusss(goodsResult.getData().getStatus());
                        user.setNotice(goodsResult.getData().getNotice());
                        user.setInfo(goodsResult.getData().getInfo());
                        user.setId_card_no(goodsResult.getData().getIdCardNo());
                        user.setCompany_member_id(goodsResult.getData().getCompanyMemberId());
                        user.setBank_card_no(goodsResult.getData().getBankCardNo());
                        user.setOpening_bank(goodsResult.getData().getOpeningBank());
                        user.setAccount_holder(goodsResult.getData().getAccountHolder());
                        user.setView_count(goodsResult.getData().getViewCount());
                        user.setIs_store_notice(goodsResult.getData().getIsStoreNotice());
                        user.setIntegral(goodsResult.getData().getIntegral());
                        user.setApprove_status(goodsResult.getData().getApproveStatus());
                        user.setType(goodsResult.getData().getType());
                        user.setCategoryid(goodsResult.getData().getCategoryid());
                        user.setOpen_status(goodsResult.getData().getOpenStatus());
                        user.setOpentime(goodsResult.getData().getOpentime());
                        user.setIsallday(goodsResult.getData().getIsallday());
                        user.setClosetime(goodsResult.getData().getClosetime());
                        user.setLongitude(goodsResult.getData().getLongitude());
                        user.setLatitude(goodsResult.getData().getLatitude());
                        user.setRegion_id(goodsResult.getData().getRegionId());
                        user.setLogo_img(goodsResult.getData().getLogoImg());
                        user.setBack_img(goodsResult.getData().getBackImg());
                        user.setBack_img1(goodsResult.getData().getBackImg1());
                        user.setBack_img2(goodsResult.getData().getBackImg2());
                        user.setBack_img3(goodsResult.getData().getBackImg3());
                        user.setBack_img4(goodsResult.getData().getBackImg4());
                        user.setAddress(goodsResult.getData().getAddress());
                        user.setGoods_describe(goodsResult.getData().getGoodsDescribe());
                        user.setLogistics_describe(goodsResult.getData().getLogisticsDescribe());
                        user.setService_attitude(goodsResult.getData().getServiceAttitude());
                        user.setComment_count(goodsResult.getData().getCommentCount());
                        user.setIsgrab(goodsResult.getData().getIsgrab());
                        user.setCategory_type(goodsResult.getData().getCategoryType());
                        user.setType_count(goodsResult.getData().getTypeCount());
                        user.setIsgrab(goodsResult.getData().getIsgrab());
                        user.setCategory_type(goodsResult.getData().getCategoryType());
                        user.setKeyword(goodsResult.getData().getKeyword());
                        user.setGrab(goodsResult.getData().getGrab());
                        user.setPaytype(goodsResult.getData().getPaytype());
                        user.setDistributiontype(goodsResult.getData().getDistributiontype());
                        user.setQrcode(goodsResult.getData().getQrcode());
                        user.setWifiid(goodsResult.getData().getWifiid());
                        user.setIsactivity(goodsResult.getData().getIsactivity());
                        // Stored, then reread from AppContext before the connection step, as in
                        // the shop flow.
                        appContext.setUser(user);
                        appContext = (AppContext)getApplicationContext();
                        user = appContext.getLoginUser();
                        // Connects with the cached token, or fetches one through initDialog if
                        // none exists.
                        if (token != null)
                            connectRongIM(token);
                        else
                            initDialog();
                    }
                }else {
                    Toast.makeText(LoginYZXActivity.this,"账号或密码输入错误",Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
            }
        });

    }
    /* 根据用户id获取店铺信息 */
    private void loadServiceUser(Long id) {
        // Service-store version; it copies a smaller field set than the other two.
        Log.v("devtag",user.getId()+"");
        ApiClient.findUserByServicesId(loginType, user.getId(), new ResultCallback<findUserById_services>() {
            @Override
            public void onResult(findUserById_services servicesResult) {
                // Null data and non-1 status end the attempt the same way as in the other loaders.
                if (servicesResult.getStatus() == 1){
                    if (servicesResult.getData() == null) {
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this,"账号出现问题 请联系相关人员",Toast.LENGTH_SHORT).show();
                    }else {
                        user.setStore_id(servicesResult.getData().getId());
                        user.setName(servicesResult.getData().getName());
                        user.setWechats(servicesResult.getData().getWechat());
                        user.setStatusss(servicesResult.getData().getStatus());
                        user.setNotice(servicesResult.getData().getNotice());
                        user.setInfo(servicesResult.getData().getInfo());
                        user.setId_card_no(servicesResult.getData().getIdCardNo());
                        user.setCompany_member_id(servicesResult.getData().getCompanyMemberId());
                        user.setApprove_status(servicesResult.getData().getApproveStatus());
                        user.setCategoryid(servicesResult.getData().getCategoryid());
                        user.setOpen_status(servicesResult.getData().getOpenStatus());
                        user.setOpentime(servicesResult.getData().getOpentime());
                        user.setClosetime(servicesResult.getData().getClosetime());
                        user.setLongitude(servicesResult.getData().getLongitude());
                        user.setLatitude(servicesResult.getData().getLatitude());
                        user.setRegion_id(servicesResult.getData().getRegionId());
                        user.setLogo_img(servicesResult.getData().getLogoImg());
                        user.setBack_img1(servicesResult.getData().getBackImg1());
                        user.setBack_img2(servicesResult.getData().getBackImg2());
                        user.setBack_img3(servicesResult.getData().getBackImg3());
                        user.setBack_img4(servicesResult.getData().getBackImg4());
                        user.setAddress(servicesResult.getData().getAddress());
                        user.setIsgrab(servicesResult.getData().getIsgrab());
                        // Category type comes from loginType, which is always 3 on this path
                        // because onHDClick calls loginService only for type 3; the server's value
                        // is not used.
                        user.setCategory_type(loginType);
                        user.setType_count(servicesResult.getData().getTypeCount());
                        user.setIsgrab(servicesResult.getData().getIsgrab());
                        user.setKeyword(servicesResult.getData().getKeyword());
                        user.setGrab(servicesResult.getData().getGrab());
                        user.setQrcode(servicesResult.getData().getQrcode());
                        user.setWifiid(servicesResult.getData().getWifiid());
                        // Stored and reread before the connection step, matching the shop and food
                        // loaders.
                        appContext.setUser(user);
                        appContext = (AppContext)getApplicationContext();
                        user = appContext.getLoginUser();
                        if (token != null)
                            connectRongIM(token);
                        else
                            initDialog();
                    }
                }else {
                    Toast.makeText(LoginYZXActivity.this,"账号或密码输入错误",Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * 小店员登录商城：获取店铺信息后带着权限列表返回
     */
    private void finishShopLogin(final Long id, final List<loginshop.DataBean.Power> power) {

        // Looks up the store by the id passed in (the registration's store-user id), then fills
        // the user much as loadShopUser does, also taking the phone from the store record.
        ApiClient.findUserByShopId(loginType, id, new ResultCallback<findUserById_shop>() {
            @Override
            public void onResult(findUserById_shop shopResult) {
              // Null data gives the account-problem toast; a non-1 status gives the
              // wrong-credentials toast.
              if (shopResult.getStatus() == 1){
                  if (shopResult.getData() == null){
                      loadingDialog.dismiss();
                      Toast.makeText(LoginYZXActivity.this,"账号出现问题 请联系相关人员",Toast.LENGTH_SHORT).show();

                  }else {
                      // The store's own id replaces the store id copied from the login response.
                      user.setStore_id(shopResult.getData().getId());
                      user.setName(shopResult.getData().getName());
                      user.setNickname(shopResult.getData().getNickname());
                      user.setDomain(shopResult.getData().getDomain());
                      user.setWechats(shopResult.getData().getWechat());
                      user.setPhones(shopResult.getData().getPhone());
                      user.setNotice(shopResult.getData().getNotice());
                      user.setInfo(shopResult.getData().getInfo());
                      user.setStatusss(shopResult.getData().getStatus());
                      user.setId_card_no(shopResult.getData().getIdCardNo());
                      user.setCompany_member_id(shopResult.getData().getCompanyMemberId());
                      user.setBank_card_no(shopResult.getData().getBankCardNo());
                      user.setOpening_bank(shopResult.getData().getOpeningBank());
                      user.setAccount_holder(shopResult.getData().getAccountHolder());
                      user.setView_count(shopResult.getData().getViewCount());
                      user.setIs_store_notice(shopResult.getData().getIsStoreNotice());
                      user.setIntegral(shopResult.getData().getIntegral());
                      user.setApprove_status(shopResult.getData().getApproveStatus());
                      user.setType(shopResult.getData().getType());
                      user.setCategoryid(shopResult.getData().getCategoryid());
                      user.setStatusss(shopResult.getData().getStatus());
                      user.setPaypassword(shopResult.getData().getPaypassword());
                      user.setOpen_status(shopResult.getData().getOpenStatus());
                      user.setOpentime(shopResult.getData().getOpentime());
                      user.setClosetime(shopResult.getData().getClosetime());
                      user.setLongitude(shopResult.getData().getLongitude());
                      user.setLatitude(shopResult.getData().getLatitude());
                      user.setRegion_id(shopResult.getData().getRegionId());
                      user.setLogo_img(shopResult.getData().getLogoImg());
                      user.setBack_img(shopResult.getData().getBackImg());
                      user.setBack_img1(shopResult.getData().getBackImg1());
                      user.setBack_img2(shopResult.getData().getBackImg2());
                      user.setBack_img3(shopResult.getData().getBackImg3());
                      user.setBack_img4(shopResult.getData().getBackImg4());
                      user.setAddress(shopResult.getData().getAddress());
                      user.setCredit_level(shopResult.getData().getCreditLevel());
                      user.setGoods_describe(shopResult.getData().getGoodsDescribe());
                      user.setLogistics_describe(shopResult.getData().getLogisticsDescribe());
                      user.setService_attitude(shopResult.getData().getServiceAttitude());
                      user.setComment_count(shopResult.getData().getCommentCount());
                      user.setIsgrab(shopResult.getData().getIsgrab());
                      user.setCategory_type(shopResult.getData().getCategoryType());
                      user.setType_count(shopResult.getData().getTypeCount());
                      user.setIsgrab(shopResult.getData().getIsgrab());
                      user.setKeyword(shopResult.getData().getKeyword());
                      user.setGrab(shopResult.getData().getGrab());
                      user.setPaytype(shopResult.getData().getPaytype());
                      user.setDistributiontype(shopResult.getData().getDistributiontype());
                      user.setQrcode(shopResult.getData().getQrcode());
                      user.setWifiid(shopResult.getData().getWifiid());
                      user.setIsactivity(shopResult.getData().getIsactivity());
                      /* 写入缓存 */
                      appContext.setUser(user);
                      Log.e("user1", user.toString());

                      // From here user is the object AppContext returns for the logged-in user.
                      appContext = (AppContext)getApplicationContext();
                      user = appContext.getLoginUser();
                      // connectRongIM and initDialog only start asynchronous work. The lines below
                      // do not wait for them, so setResult and finish run before any connection
                      // outcome arrives.
                      if (token != null)
                          connectRongIM(token);
                      else
                          initDialog();
                      // Push is resumed here for a shop staff login; the owner path resumes it in
                      // handleConnectSuccess.
                      JPushInterface.resumePush(getApplicationContext());

                      // The permission list goes back to the caller under the key data with result
                      // code 1000; the food and service staff paths use 1001 and 1002.
                      Intent intentFinish = new Intent();
                      Bundle bundle = new Bundle();
                      // putSerializable needs a Serializable and List is not one, so the cast
                      // requires the bean to hold an ArrayList.
                      bundle.putSerializable("data",(ArrayList) power); //小店员权限
                      intentFinish.putExtras(bundle);
                      setResult(1000 ,intentFinish );
                      // Dismissed here because this path finishes without waiting for the
                      // connection callbacks.
                      loadingDialog.dismiss();
                      finish();
                  }
              }else {
                  Toast.makeText(LoginYZXActivity.this,"账号或密码输入错误",Toast.LENGTH_SHORT).show();
                  loadingDialog.dismiss();
              }
            }
        });
    }

    /**
     * 小店员登录餐饮：获取店铺信息后带着权限列表返回
     */
    private void finishGoodsLogin(final Long id, final List<logingoods.DataBean.Power> power) {
        Log.v("devtag", id+"");
        // Same steps as finishShopLogin, against the food-store lookup with the registration's
        // store-user id.
        ApiClient.findUserByGoodsId(loginType, id, new ResultCallback<findUserById_goods>() {
            @Override
            public void onResult(findUserById_goods goodsResult) {
                // Same null-data and non-1-status handling as the shop staff path.
                if (goodsResult.getStatus() == 1){
                    if (goodsResult.getData() == null){
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this,"账号出现问题 请联系相关人员",Toast.LENGTH_SHORT).show();
                    }else {
                        user.setStore_id(goodsResult.getData().getId());
                        user.setName(goodsResult.getData().getName());
                        user.setNickname(goodsResult.getData().getNickname());
                        user.setDomain(goodsResult.getData().getDomain());
                        user.setWechats(goodsResult.getData().getWechat());
                        user.setStatusss(goodsResult.getData().getStatus());
                        user.setNotice(goodsResult.getData().getNotice());
                        user.setInfo(goodsResult.getData().getInfo());
                        user.setId_card_no(goodsResult.getData().getIdCardNo());
                        user.setCompany_member_id(goodsResult.getData().getCompanyMemberId());
                        user.setBank_card_no(goodsResult.getData().getBankCardNo());
                        user.setOpening_bank(goodsResult.getData().getOpeningBank());
                        user.setAccount_holder(goodsResult.getData().getAccountHolder());
                        user.setView_count(goodsResult.getData().getViewCount());
                        user.setIs_store_notice(goodsResult.getData().getIsStoreNotice());
                        user.setIntegral(goodsResult.getData().getIntegral());
                        user.setApprove_status(goodsResult.getData().getApproveStatus());
                        user.setType(goodsResult.getData().getType());
                        user.setCategoryid(goodsResult.getData().getCategoryid());
                        user.setOpen_status(goodsResult.getData().getOpenStatus());
                        user.setOpentime(goodsResult.getData().getOpentime());
                        user.setIsallday(goodsResult.getData().getIsallday());
                        user.setClosetime(goodsResult.getData().getClosetime());
                        user.setLongitude(goodsResult.getData().getLongitude());
                        user.setLatitude(goodsResult.getData().getLatitude());
                        user.setRegion_id(goodsResult.getData().getRegionId());
                        user.setLogo_img(goodsResult.getData().getLogoImg());
                        // The phone is taken from the store record on this staff path.
                        user.setPhones(goodsResult.getData().getPhone());
                        user.setBack_img(goodsResult.getData().getBackImg());
                        user.setBack_img1(goodsResult.getData().getBackImg1());
                        user.setBack_img2(goodsResult.getData().getBackImg2());
                        user.setBack_img3(goodsResult.getData().getBackImg3());
                        user.setBack_img4(goodsResult.getData().getBackImg4());
                        user.setAddress(goodsResult.getData().getAddress());
                        user.setGoods_describe(goodsResult.getData().getGoodsDescribe());
                        user.setLogistics_describe(goodsResult.getData().getLogisticsDescribe());
                        user.setService_attitude(goodsResult.getData().getServiceAttitude());
                        user.setComment_count(goodsResult.getData().getCommentCount());
                        user.setIsgrab(goodsResult.getData().getIsgrab());
                        user.setCategory_type(goodsResult.getData().getCategoryType());
                        user.setType_count(goodsResult.getData().getTypeCount());
                        user.setIsgrab(goodsResult.getData().getIsgrab());
                        user.setCategory_type(goodsResult.getData().getCategoryType());
                        user.setKeyword(goodsResult.getData().getKeyword());
                        user.setGrab(goodsResult.getData().getGrab());
                        user.setPaytype(goodsResult.getData().getPaytype());
                        user.setDistributiontype(goodsResult.getData().getDistributiontype());
                        user.setQrcode(goodsResult.getData().getQrcode());
                        user.setWifiid(goodsResult.getData().getWifiid());
                        user.setIsactivity(goodsResult.getData().getIsactivity());
                                  /* 写入缓存 */
                        appContext.setUser(user);

                        // The user is reread from AppContext before the connection step, as in the
                        // other paths.
                        appContext = (AppContext)getApplicationContext();
                        user = appContext.getLoginUser();
                        if (token != null)
                            connectRongIM(token);
                        else
                            initDialog();

                        // Resumes push, then returns the permission list with result 1001 without
                        // waiting for the connection.
                        JPushInterface.resumePush(getApplicationContext());
                        Intent intentFinish = new Intent();
                        Bundle bundle = new Bundle();
                        // Same ArrayList cast requirement as in finishShopLogin.
                        bundle.putSerializable("data",(ArrayList)power); //小店员权限列表
                        intentFinish.putExtras(bundle);
                        setResult(1001 ,intentFinish );
                        loadingDialog.dismiss();
                        finish();
                    }
                }else {
                    Toast.makeText(LoginYZXActivity.this,"账号或密码输入错误",Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * 小店员登录服务：获取店铺信息后带着权限列表返回
     */
    private void finishServiceLogin(final Long id,final List<Loginservice.DataBean.Power> power) {
        Log.v("devtag", id+"");
        // 服务店铺信息也通过食品接口查询
        ApiClient.findUserByGoodsId(loginType, id, new ResultCallback<findUserById_goods>() {
            @Override
            public void onResult(findUserById_goods goodsResult) {
                // Fills a reduced field set and takes category_type from loginType, then returns
                // result 1002. This path has no JPushInterface.resumePush call.
                if (goodsResult.getStatus() == 1){
                    if (goodsResult.getData() == null){
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this,"账号出现问题 请联系相关人员",Toast.LENGTH_SHORT).show();
                    }else {
                        user.setStore_id(goodsResult.getData().getId());
                        user.setName(goodsResult.getData().getName());
                        user.setWechats(goodsResult.getData().getWechat());
                        user.setStatusss(goodsResult.getData().getStatus());
                        user.setNotice(goodsResult.getData().getNotice());
                        user.setInfo(goodsResult.getData().getInfo());
                        user.setId_card_no(goodsResult.getData().getIdCardNo());
                        user.setCompany_member_id(goodsResult.getData().getCompanyMemberId());
                        user.setApprove_status(goodsResult.getData().getApproveStatus());
                        user.setCategoryid(goodsResult.getData().getCategoryid());
                        user.setOpen_status(goodsResult.getData().getOpenStatus());
                        user.setClosetime(goodsResult.getData().getClosetime());
                        user.setLongitude(goodsResult.getData().getLongitude());
                        user.setLatitude(goodsResult.getData().getLatitude());
                        user.setRegion_id(goodsResult.getData().getRegionId());
                        user.setLogo_img(goodsResult.getData().getLogoImg());
                        user.setPhones(goodsResult.getData().getPhone());
                        user.setAddress(goodsResult.getData().getAddress());
                        user.setIsgrab(goodsResult.getData().getIsgrab());
                        // Category type comes from loginType, not from the food-store response.
                        user.setCategory_type(loginType);
                        user.setType_count(goodsResult.getData().getTypeCount());
                        user.setIsgrab(goodsResult.getData().getIsgrab());
                        user.setKeyword(goodsResult.getData().getKeyword());
                        user.setGrab(goodsResult.getData().getGrab());
                        user.setQrcode(goodsResult.getData().getQrcode());
                        user.setWifiid(goodsResult.getData().getWifiid());
                                   /* 写入缓存 */
                        appContext.setUser(user);
                        appContext = (AppContext)getApplicationContext();
                        user = appContext.getLoginUser();
                        if (token != null)
                            connectRongIM(token);
                        else
                            initDialog();
                        // The permission list is returned under data with code 1002, right after
                        // the connection is started.
                        Intent intentFinish = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",(ArrayList)power); //小店员权限列表
                        intentFinish.putExtras(bundle);
                        setResult(1002 ,intentFinish );
                        loadingDialog.dismiss();
                        finish();
                    }
                }else {
                    Toast.makeText(LoginYZXActivity.this,"账号或密码输入错误",Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * 获取融云Token并连接
     */
    private void initDialog() {
        // Requests a token for user from the server and connects with it. Called when no token was
        // cached, and also from onTokenIncorrect and onError.
        String name = "";

        String portrait = "";

        // A name that is null, empty or the literal text null falls back to the phone. Example:
        // name "null" with a phone set sends the phone as the name.
        if (user.getName() == null || user.getName().equals("") ||user.getName().equals("null")){
            name =  user.getPhones();
        }else {
            name =  user.getName();
        }

        // Same three checks for the logo; a missing logo is sent as an empty portrait.
        if (user.getLogo_img() == null || user.getLogo_img().equals("") || user.getLogo_img().equals("null")){
            portrait = "";
        }else {
            portrait = user.getLogo_img();
        }
        // The request sends portrait, display name and the user id.
        ApiClient.getRongToken(portrait, name, user.getId(), new ResultCallback<getRongToken>() {
            @Override
            public void onResult(getRongToken result) {
               // Code 200 is success. The fresh token is passed directly to connectRongIM, while
               // the token field keeps the value read when the login started.
               if (result.getCode() == 200) {
                   connectRongIM(result.getToken());
               }else {
                     // Any other code ends the attempt: the dialog is dismissed and a toast is
                     // shown.
                     loadingDialog.dismiss();
                     Toast.makeText(LoginYZXActivity.this, "融云获取失败", Toast.LENGTH_SHORT).show();
               }
            }
        });
    }


    /**
     * 连接融云
     */
    private void connectRongIM(final String token) {

        // Connects only when the current process name equals the package name, which is the app's
        // main process. In any other process the method does nothing and no callback runs.
        if (getApplicationInfo().packageName.equals(AppContext.getProcessName(LoginYZXActivity.this.getApplicationContext()))) {

            /* 建立与融云服务器的连接 */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The success value is cast to String and passed on as the connected user id.
                    handleConnectSuccess((String) o);
                }

                /**
                 * Token 错误时重新获取Token并连接
                 */
                @Override
                public void onTokenIncorrect() {
                    // Logged before the token request that the next lines trigger.
                    Log.d("LoginActivity", "--onTokenIncorrect");
                    Log.i("test", "重新获取了一次Token，并重连");
                    // Each rejected token leads to a fresh token request and a new connect.
                    initDialog();
                }

                // Completes the owner login once connected: saves the token, stores credentials
                // and type on the user, and returns result 109.
                public void handleConnectSuccess(String userId) {
                    Log.d("LoginActivity", "--onSuccess" + userId);
                    //持久化融云Token
                    SharedPreferences.Editor editor = AppPreferences.getInstance().getPreferences().edit();
                    // Saves the token that just connected (the parameter, not the field) under the
                    // key the login methods read, so the next login with this username can skip
                    // the token request.
                    editor.putString("RY_TOKEN" + username, token);
                    // apply writes asynchronously, so finishing the activity a few lines later
                    // does not wait on storage.
                    editor.apply();

                    // Asynchronous. The image URL is set on user whenever the reply arrives, after
                    // the lines below have already stored the user and finished the activity.
                    ApiClient.getImgUrl("", new ResultCallback<getImgUrl>() {
                        @Override
                        public void onResult(getImgUrl imgUrlResult) {
                            // Only status 1 sets the URL; any other reply is ignored and the login
                            // continues without it.
                            if (imgUrlResult.getStatus() == 1) {
                                user.setGetImgurl(imgUrlResult.getData());

                            }
                        }
                    });
                    // The phone is set from the username exactly as it was entered and trimmed.
                    user.setPhone(username); //电话号码
                    user.setPassword(password); //密码
                    user.setShop_type(loginType);
                    // Stores the user again, now with phone, password and shop type added.
                    appContext.setUser(user);

                    Toast.makeText(LoginYZXActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
                    // Result 109 marks a login that reached a successful connection.
                    setResult(109);
                    loadingDialog.dismiss();
                    // Resumes push only after the connection has succeeded on this path.
                    JPushInterface.resumePush(getApplicationContext());
                    finish();
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Logs the error code before the session is reset and the retry decision is
                    // made.
                    Log.d("LoginActivity", "--onError" + errorCode);
                    Log.i("test", "融云链接错误，并重连了一次");
                    Log.e("ErrorCode", "融云链接错误，并重连了一次" + errorCode);
                    // Ends the current RongIM session before deciding whether to retry.
                    RongIM.getInstance().logout();
                    // Reconnects with the field token, which is the one read from preferences when
                    // login began, not one fetched later. If none was cached, a new token is
                    // requested. The first error triggers one more attempt; a later error stops
                    // and dismisses the loading dialog.
                    if (rongReconnected) {
                        // Second error in this attempt: the dialog is dismissed, a failure toast
                        // is shown, and no further attempt is made.
                        loadingDialog.dismiss();
                        Toast.makeText(LoginYZXActivity.this, "融云连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Set before the retry call, so that attempt's own onError finds it true; only
                    // onHDClick clears it again.
                    rongReconnected = true;
                    if (LoginYZXActivity.this.token != null)
                        connectRongIM(LoginYZXActivity.this.token);
                    else
                        initDialog();
                }
            });
        }
    }
}
