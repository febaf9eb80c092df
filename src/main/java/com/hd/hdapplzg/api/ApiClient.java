/*
 * Turns each backend endpoint into a static wrapper that returns at once: the wrapper builds a
 * service with ApiService.create from baseUrl, apiUrl or legacyApiUrl and enqueues the
 * asynchronous Retrofit call. When a reply arrives, its body is read as one string, parsed with
 * fastjson into the bean class named by the ResultCallback's type argument, and handed to
 * onResult. fetchRawResult passes the string unparsed, and jiedanSet and updateMallOpenStatus only
 * delegate to another wrapper. An exception while reading, parsing or running onResult is printed
 * and dropped, and a transport failure goes to the ErrorReporter's reporter, so in neither case
 * does the caller hear back. The three URL fields are the only shared mutable state and are read
 * at each call; md5Hex and the image suffixes stand apart from the request flow.
 */
package com.hd.hdapplzg.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.bean.OrderDetail;
import com.hd.hdapplzg.bean.yzxbean.Addbank;
import com.hd.hdapplzg.bean.yzxbean.Addcount;
import com.hd.hdapplzg.bean.yzxbean.BankDetials;
import com.hd.hdapplzg.bean.yzxbean.Createdao;
import com.hd.hdapplzg.bean.yzxbean.FindAccounts;
import com.hd.hdapplzg.bean.yzxbean.FindBanks;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsSpecByGoodsId;
import com.hd.hdapplzg.bean.yzxbean.FindNoteBanks;
import com.hd.hdapplzg.bean.yzxbean.FindserviceShopid;
import com.hd.hdapplzg.bean.yzxbean.GetGoodsCategory;
import com.hd.hdapplzg.bean.yzxbean.LabelAdd;
import com.hd.hdapplzg.bean.yzxbean.LabelList;
import com.hd.hdapplzg.bean.yzxbean.LeaguerAddAgo;
import com.hd.hdapplzg.bean.yzxbean.Loginservice;
import com.hd.hdapplzg.bean.yzxbean.QueryCouponDataBatch;
import com.hd.hdapplzg.bean.yzxbean.RecOrder;
import com.hd.hdapplzg.bean.yzxbean.ServiceOrderBean;
import com.hd.hdapplzg.bean.yzxbean.WXPayInfo;
import com.hd.hdapplzg.bean.yzxbean.changeOrderStatus;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.findAddressList;
import com.hd.hdapplzg.bean.yzxbean.findById;
import com.hd.hdapplzg.bean.yzxbean.findByVoiceIdStoreId;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.findRatioByStoreId;
import com.hd.hdapplzg.bean.yzxbean.findUserById;
import com.hd.hdapplzg.bean.yzxbean.findUserById_goods;
import com.hd.hdapplzg.bean.yzxbean.findUserById_services;
import com.hd.hdapplzg.bean.yzxbean.findUserById_shop;
import com.hd.hdapplzg.bean.yzxbean.findVoiceById;
import com.hd.hdapplzg.bean.yzxbean.findVoiceByIds;
import com.hd.hdapplzg.bean.yzxbean.foodOrderCountday;
import com.hd.hdapplzg.bean.yzxbean.foodOrderCountorderday;
import com.hd.hdapplzg.bean.yzxbean.getImgUrl;
import com.hd.hdapplzg.bean.yzxbean.getRongToken;
import com.hd.hdapplzg.bean.yzxbean.getToken;
import com.hd.hdapplzg.bean.yzxbean.goodsDetail;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.bean.yzxbean.jpush;
import com.hd.hdapplzg.bean.yzxbean.launchWithdrawTrans;
import com.hd.hdapplzg.bean.yzxbean.leaguer;
import com.hd.hdapplzg.bean.yzxbean.leaguerAdd;
import com.hd.hdapplzg.bean.yzxbean.login;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.bean.yzxbean.lostPwd;
import com.hd.hdapplzg.bean.yzxbean.modifyWithdrawBankCard;
import com.hd.hdapplzg.bean.yzxbean.orderDetail;
import com.hd.hdapplzg.bean.yzxbean.orderList;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.bean.yzxbean.queryCouponData;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.bean.yzxbean.queryMerchantAccount;
import com.hd.hdapplzg.bean.yzxbean.sendEmail;
import com.hd.hdapplzg.bean.yzxbean.setupPayPassword;
import com.hd.hdapplzg.bean.yzxbean.shopCartAdd_2;
import com.hd.hdapplzg.bean.yzxbean.shopFoodPraiseByShopId;
import com.hd.hdapplzg.bean.yzxbean.shopGoodsPraiseByShopId;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceTagAdd;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceTagUpdate;
import com.hd.hdapplzg.bean.yzxbean.updateFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.bean.yzxbean.updateStoreUser;
import com.hd.hdapplzg.bean.yzxbean.zhifubaoPay;
import com.hd.hdapplzg.bean.zqbean.BUserInfo;
import com.hd.hdapplzg.bean.zqbean.CUserInfo;
import com.hd.hdapplzg.bean.zqbean.JiedanSetBean;
import com.hd.hdapplzg.bean.zqbean.NotifyUrlBean;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.error.ErrorReporter;

import java.security.MessageDigest;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Every member is static and there are no instance fields, so an ApiClient object carries no state
 * of its own; INSTANCE and service exist only so that code can reach the static methods through a
 * reference.
 */
public class ApiClient {
    /** The callers that reach the static calls through an instance (ApiClient.INSTANCE.x) use this one. */
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Refers to the same object as INSTANCE, so ApiClient.service.x and ApiClient.INSTANCE.x run
     * the same static method. A call to a static method through a reference never uses the object
     * itself.
     */
    public static final ApiClient service = INSTANCE;

    // Uppercase hex MD5 of the input; null for null or blank input
    public static String md5Hex(String input) {
        // The tests run left to right, and the null test comes before input.trim(), so trim is
        // never called on null. A whitespace-only string such as "   " trims to empty and also
        // gives null, as does "".
        if ("".equals(input) || input == null || "".equals(input.trim())) return null;
        // Stays null unless the digest finishes; the return statement relies on this to turn any
        // exception inside the try into a null result.
        StringBuilder builder = null;
        // Lookup table from a 4-bit value in 0..15 to its hex character; the letters are
        // uppercase, so the output uses A-F and never a-f.
        char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes() with no charset uses the platform default (UTF-8 on Android), so the hash
            // of non-ASCII text depends on that default.
            byte[] bytes = input.getBytes();
            // getInstance throws NoSuchAlgorithmException if MD5 is not available; the catch then
            // leaves builder null and the method returns null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            // digest() finishes the hash and resets the MessageDigest; bytes now holds the 16-byte
            // MD5 value instead of the input.
            bytes = messageDigest.digest();

            // Two hex characters per byte, so the capacity is 32 for the 16-byte hash and the
            // builder never has to grow.
            builder = new StringBuilder(bytes.length * 2);

            for (byte b: bytes) {
                // The byte is widened to int with sign extension before the shift, so the & 0xF
                // after >>> is what isolates the high nibble; >>> binds tighter than &. Example: b
                // = (byte) 0xAB is -85, widened to 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xF
                // gives 10, so 'A' is appended; b & 0xF gives 11, so 'B' follows, giving "AB".
                builder.append(digits[b >>> 4 & 0xF]).append(digits[b & 0xF]);
            }
        } catch (Exception e) {
            // ignore
        }
        // Null here means the try failed before the builder was created; otherwise the result is
        // the 32-character uppercase hex string.
        return builder == null ? null : builder.toString();
    }


    /**
     * Suffix strings that callers append to an image URL; no method in this class reads them or
     * adds them to a URL.
     */
    public static final String imageW200Suffix = "?imageView2/2/w/200";
    /**
     * Same form as imageW200Suffix, with an h segment in place of the w segment.
     */
    public static final String imageH200Suffix = "?imageView2/2/h/200";
    /**
     * Same as imageH200Suffix except for the number in its last segment.
     */
    public static final String imageH100Suffix = "?imageView2/2/h/100";

    /**
     * Copied from Common.mUrl once, when ApiClient is initialised. A later assignment to
     * Common.mUrl is not seen here unless baseUrl itself is assigned again. Most wrappers build
     * their service from this field. It is public, static, not final and not volatile, so a change
     * made on one thread is only guaranteed to be seen by another after some synchronization.
     */
    public static String baseUrl = Common.mUrl;

    /**
     * Base for the goods list, search, category and detail wrappers, fetchRawResult, and the order
     * list, detail, create and status wrappers. Each wrapper reads the field when it runs, so
     * assigning a new value affects only later calls.
     */
    public static String apiUrl = "https://api.example/api/";

    /**
     * Read only by submitRecOrder, sendDeliveryOrder, createDeliveryOrder, queryRecOrder and
     * bindDelivery; nothing else in the class uses this base.
     */
    public static String legacyApiUrl = "https://legacy.example/index.php/Api/";



    //获取手机验证码
    public static void sendPhoneCode(String phone,final ResultCallback<com.hd.hdapplzg.bean.yzxbean.phonecode> callback){
        // ApiService.create is called on every request with the current baseUrl. enqueue sends the
        // call in the background and returns immediately, so sendPhoneCode returns before any
        // reply and the result arrives only through callback. callback is declared final because
        // the anonymous Callback below captures it.
        ApiService.create(baseUrl).sendPhoneCode(phone).enqueue(new Callback<ResponseBody>() {
            // Retrofit calls onResponse for any HTTP reply, error statuses included. For an
            // unsuccessful status (and for 204 or 205) body() is null, so the read below throws
            // NullPointerException, the catch prints it, and callback is not invoked.
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try {
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only this once.
                    String result = abResponse.body().string();
                    // fastjson maps the JSON fields onto the phonecode bean by name. Text that is
                    // not valid JSON makes parseObject throw, and the catch turns that into a
                    // printed stack trace with no callback.
                    com.hd.hdapplzg.bean.yzxbean.phonecode phonecode = JSON.parseObject(result,com.hd.hdapplzg.bean.yzxbean.phonecode.class);
                    // onResult runs inside the try, so an exception thrown by the caller's own
                    // handler is caught here as well and is only printed.
                    callback.onResult(phonecode);
                }catch (Exception ex){
                    // Nothing is passed back on this path; a caller waiting for onResult, for
                    // example to close a progress dialog, keeps waiting.
                    ex.printStackTrace();
                }
            }

            // Retrofit calls onFailure when no HTTP response was obtained at all, for example when
            // the network is unreachable.
            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                // The throwable goes only to the reporter obtained from ErrorReporter. callback is
                // not called, so on failure the caller receives neither a result nor an error
                // object.
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //获取邮箱验证码
    public static void sendEmailCode(String email, final ResultCallback<sendEmail> callback){
        // Same request, parse and deliver sequence as sendPhoneCode, against the service's
        // sendEmail call with the address as its only argument; a second request for the same
        // address is sent again, because nothing here limits repeats.
        ApiService.create(baseUrl).sendEmail(email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try {
                    String result = abResponse.body().string();
                    // The local variable has the same name as the bean type. This compiles because
                    // the position before .class is always read as a type name, so renaming either
                    // one is safe.
                    sendEmail sendEmail = JSON.parseObject(result,sendEmail.class);
                    callback.onResult(sendEmail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //邮箱验证
    public static void checkEmailAndCode(Integer type, String email, String verifyCode, final ResultCallback<checkEmailAndCode> callback){
        // Sends type, email and verifyCode, in that order, to the service's checkPhoneAndCode
        // call. type is a boxed Integer forwarded unchanged, so a null there is passed on as null.
        ApiService.create(baseUrl).checkPhoneAndCode(type, email, verifyCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try{
                    String result = abResponse.body().string();
                    checkEmailAndCode checkEmailAndCode = JSON.parseObject(result,checkEmailAndCode.class);
                    callback.onResult(checkEmailAndCode);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //邮箱验证
    public static void verifyEmailAndCode(Integer type, String email, String verifyCode, final ResultCallback<checkEmailAndCode> callback){
        // Differs from checkEmailAndCode only in the service call, checkPhoneAndCodeForPhone. The
        // arguments and the parsed bean type are the same, so a caller chooses between the two by
        // endpoint, not by the shape of the result.
        ApiService.create(baseUrl).checkPhoneAndCodeForPhone(type,email,verifyCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try{
                    String result = abResponse.body().string();
                    checkEmailAndCode checkEmailAndCode = JSON.parseObject(result,checkEmailAndCode.class);
                    callback.onResult(checkEmailAndCode);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //获取Token
    public static void getRongToken(String userId, String userName, Long userType, final ResultCallback<getRongToken> callback){
        // Forwards userId, userName and userType to the service's getRongToken call. userId is a
        // String here and userType a boxed Long, both passed through without conversion.
        ApiService.create(baseUrl).getRongToken(userId,userName,userType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try{
                    String result = abResponse.body().string();
                    getRongToken getRongToken = JSON.parseObject(result,getRongToken.class);
                    callback.onResult(getRongToken);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //商家登陆
    public static void loginUser(String phone, String password, int loginType, final ResultCallback<login> callback){
        // One of four login wrappers, with loginShop, loginGoods and loginService, that send the
        // same storeUserLogin request with (phone, password, type). They differ only in the bean
        // the reply is parsed into, so the wrapper chosen decides which fields of the reply the
        // caller can read. The password goes out as given; nothing here hashes it.
        ApiService.create(baseUrl).storeUserLogin(phone,password,loginType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try {
                    String result = abResponse.body().string();
                    login login = JSON.parseObject(result,login.class);
                    callback.onResult(login);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
                // Only this wrapper also logs, at verbose level under the tag ApiClient, after the
                // report. The message is a fixed text and does not include the throwable.
                Log.v("ApiClient","接口10秒之后请求失败");
            }
        });
    }

    public static void loginShop(String phone, String password, int type, final ResultCallback<loginshop> callback) {
        // Same storeUserLogin request as loginUser, with type in the third position; the reply is
        // parsed into loginshop, and the local is named login but holds a loginshop.
        ApiService.create(baseUrl).storeUserLogin(phone, password, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try {
                    String result = abResponse.body().string();
                    loginshop login = JSON.parseObject(result, loginshop.class);
                    callback.onResult(login);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void loginGoods(String staffPhone,String password,int loginType,final ResultCallback<logingoods> callback)
    {
        // Sends staffPhone in the phone position of storeUserLogin and parses the reply into
        // logingoods. The callback parameters are named call and response here rather than abCall
        // and abResponse; only the names differ.
        ApiService.create(baseUrl).storeUserLogin(staffPhone, password, loginType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try
                {
                    String result=response.body().string();
                    logingoods logingoods=JSON.parseObject(result,logingoods.class);
                    callback.onResult(logingoods);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void loginService(String phone, String password, int loginType, final ResultCallback<Loginservice> callback){
        // storeUserLogin once more, parsed into Loginservice. Calling two of these login wrappers
        // for the same credentials makes two separate network requests, since nothing here caches
        // a login.
        ApiService.create(baseUrl).storeUserLogin(phone,password,loginType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try {
                    String result = abResponse.body().string();
                    Loginservice loginservice = JSON.parseObject(result,Loginservice.class);
                    callback.onResult(loginservice);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //重置登录密码
    public static void resetLostPassword(int type,String phone,String password,String verifyCode,String mark,final ResultCallback<lostPwd> callback) {
        // Forwards type, phone, password, verifyCode and mark to resetPassword in exactly that
        // order. All but type are Strings, so swapping two of them at a call site still compiles
        // and goes unnoticed.
        ApiService.create(baseUrl).resetPassword(type, phone, password, verifyCode, mark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> abCall, Response<ResponseBody> abResponse) {
                try {
                    String result = abResponse.body().string();
                    lostPwd lostpwd = JSON.parseObject(result, lostPwd.class);
                    callback.onResult(lostpwd);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询账户
    public static void queryMerchantAccount(long userId,final ResultCallback<queryMerchantAccount> callback){
        // userId is a primitive long, so a caller holding a null Long gets a NullPointerException
        // while unboxing at the call site, before any request is made.
        ApiService.create(baseUrl).queryMerchantAccount(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    queryMerchantAccount queryMerchantAccount = JSON.parseObject(result, queryMerchantAccount.class);
                    callback.onResult(queryMerchantAccount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //设置支付密码
    public static void setupPayPassword(String payPassword,long userId,final ResultCallback<setupPayPassword> callback){
        // The argument order is payPassword then userId, the reverse of the many wrappers here
        // that put the id first. The password is forwarded to setupPayPassword as given.
        ApiService.create(baseUrl).setupPayPassword(payPassword,userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    setupPayPassword setupPayPassword = JSON.parseObject(result, setupPayPassword.class);
                    callback.onResult(setupPayPassword);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //设置支付密码
    public static void setupPayPasswordWithCode(String payPassword,String verifyCode,long userId,final ResultCallback<setupPayPassword> callback){
        // Goes through changePayPassword with payPassword, verifyCode and userId, and reuses the
        // setupPayPassword bean for the reply, so callers of both pay-password wrappers read the
        // same fields.
        ApiService.create(baseUrl).changePayPassword(payPassword,verifyCode,userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    setupPayPassword setupPayPassword = JSON.parseObject(result,setupPayPassword.class);
                    callback.onResult(setupPayPassword);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //申请结算
    public static void launchWithdraw(long shopId,String payPassword,Double amount,int bankId,final ResultCallback<launchWithdrawTrans> callback){
        // Sends shopId, payPassword, amount and bankId to launchWithdrawTrans in that order.
        // amount is a boxed Double passed through as is. Calling again after a dropped reply sends
        // a second request, because nothing here remembers an earlier one.
        ApiService.create(baseUrl).launchWithdrawTrans(shopId,payPassword,amount,bankId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    launchWithdrawTrans launchWithdrawTrans = JSON.parseObject(result,launchWithdrawTrans.class);
                    callback.onResult(launchWithdrawTrans);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改银行卡
    public static void modifyWithdrawBankCard(int shopId, Long userId, String bank, String branch, String account, String name, final ResultCallback<modifyWithdrawBankCard> callback){
        // shopId is an int here while launchWithdraw takes a long. An id above Integer.MAX_VALUE,
        // 2147483647, cannot be passed without a narrowing cast that changes its value. userId is
        // a boxed Long, and the four bank fields are Strings forwarded positionally.
        ApiService.create(baseUrl).modifyWithdrawBankCard(shopId,userId,bank,branch,account,name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    modifyWithdrawBankCard modifyWithdrawBankCard = JSON.parseObject(result,modifyWithdrawBankCard.class);
                    callback.onResult(modifyWithdrawBankCard);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //经营中的暂停/开启
    public static void updateStoreStatus(int type, long userId, int storeId, int storeType, int status, final ResultCallback<updateStore> callback){
        // First of the store wrappers that share the leading (type, userId, storeId, storeType)
        // arguments and all parse into updateStore; this one sends status to updateStoreOpenGrab.
        ApiService.create(baseUrl).updateStoreOpenGrab(type, userId, storeId, storeType, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店
    public static void updateStoreInfo(int type,long userId,int storeId,int storeType,String info,final ResultCallback<updateStore> callback){
        // Sends info to the service's updateStoreInfo. updateStoreContact uses the same service
        // call with the same argument types, so the request alone does not show which wrapper made
        // it.
        ApiService.create(baseUrl).updateStoreInfo(type,userId,storeId,storeType,info).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店名称
    public static void updateStoreName(int type,long userId,int storeId,int storeType,String storeName,final ResultCallback<updateStore> callback){
        // storeName goes to updateStoreName after the same four leading arguments. No length or
        // blank check happens here; an empty name is sent as it is.
        ApiService.create(baseUrl).updateStoreName(type,userId,storeId,storeType,storeName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店地址
    public static void updateStoreAddress(int type,long userId,int storeId,int storeType,String address,final ResultCallback<updateStore> callback){
        // The address string is sent through the service's updateStoreDomain call, with the same
        // four leading values as the other store wrappers.
        ApiService.create(baseUrl).updateStoreDomain(type,userId,storeId,storeType,address).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店折扣
    public static void updateStoreRatio(int type,long userId,int storeId,int storeType,int ratio,final ResultCallback<updateStore> callback){
        // ratio is an int and goes to updateStoreActivity unchanged; no scaling or range check is
        // applied here, so the caller's value is what the service receives.
        ApiService.create(baseUrl).updateStoreActivity(type,userId,storeId,storeType,ratio).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改所在区域
    public static void updateStoreLocation(int type,long userId,int storeId,int storeType,String location,final ResultCallback<updateStore> callback){
        // Uses the seven-argument updateStoreLocation with null in the last two positions, which
        // updateStoreGeo fills with latitude and longitude, so this wrapper sends the location
        // text without coordinates.
        ApiService.create(baseUrl).updateStoreLocation(type,userId,storeId,storeType,location,null,null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改默认联系方式
    public static void updateStoreContact(int type,long userId,int storeId,int storeType,String contact,final ResultCallback<updateStore> callback){
        // Same service call, updateStoreInfo, as the updateStoreInfo wrapper; contact is sent in
        // the position that wrapper fills with info.
        ApiService.create(baseUrl).updateStoreInfo(type,userId,storeId,storeType,contact).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改地理位置
    public static void updateStoreGeo(int type,long userId,int storeId,int storeType,String address,Double lat, Double lon,final ResultCallback<updateStore> callback){
        // lat and lon are boxed Doubles, so a caller may pass null for either. With both null, the
        // request is the same one updateStoreLocation sends with address in the location position.
        ApiService.create(baseUrl).updateStoreLocation(type,userId,storeId,storeType,address,lat,lon).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改店铺LOGO
    public static void updateStore(int type,long storeId,int isgrab,int openStatus,String logoImg,final ResultCallback<updateStore> callback){
        // Unlike the store wrappers above, it takes storeId as a long, has no userId or storeType,
        // and sends isgrab, openStatus and logoImg together to updateStoreLogo. Changing the logo
        // therefore also sends whatever open and grab values the caller passes.
        ApiService.create(baseUrl).updateStoreLogo(type,storeId,isgrab,openStatus,logoImg).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改QQ
    public static void updateStoreUserQq(int type,long userId,String qq,final ResultCallback<updateStoreUser> callback){
        // First of the store-user wrappers that take (type, userId, value) and parse into
        // updateStoreUser; the qq string goes to updateStoreUserQq unchanged.
        ApiService.create(baseUrl).updateStoreUserQq(type,userId,qq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改密码
    public static void updateStoreUserPassword(int type,long userId,String userPassword,final ResultCallback<updateStoreUser> callback){
        // userPassword is sent through the service's updateStoreUserMobile call as given, with no
        // hashing here; the result is the shared updateStoreUser bean.
        ApiService.create(baseUrl).updateStoreUserMobile(type,userId,userPassword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改信息
    public static void updateStoreUserInfo(int type,long userId,String userName,String phone,final ResultCallback<updateStoreUser> callback){
        // Sends userName and phone together through updateStoreUserPhone, so both values are
        // submitted even when the caller means to change only one.
        ApiService.create(baseUrl).updateStoreUserPhone(type,userId,userName,phone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改用户名
    public static void updateStoreUserName(int type,long userId,String realName,final ResultCallback<updateStoreUser> callback){
        // realName goes to updateStoreUserRealName; the bean is the same updateStoreUser type the
        // other store-user wrappers parse into.
        ApiService.create(baseUrl).updateStoreUserRealName(type,userId,realName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改手机号
    public static void updateStoreUserPhone(int type,long userId,String phone,final ResultCallback<updateStoreUser> callback){
        // The phone value is sent through the service's updateStoreUserEmail call, the same call
        // updateStoreUserEmail makes, with type and userId before it.
        ApiService.create(baseUrl).updateStoreUserEmail(type,userId,phone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改邮箱
    public static void updateStoreUserEmail(int type,long userId,String email,final ResultCallback<updateStoreUser> callback){
        // email goes to updateStoreUserEmail; updateStoreUserPhone shares this service call and
        // argument shape, so the two produce requests of the same form.
        ApiService.create(baseUrl).updateStoreUserEmail(type,userId,email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //获取图片
    public static void getImgUrl(String url,final ResultCallback<getImgUrl> callback){
        // url is forwarded unchanged; none of the image suffix constants are added here, so a
        // caller that wants one appends it before calling.
        ApiService.create(baseUrl).getImgUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    getImgUrl getImgUrl = JSON.parseObject(result, getImgUrl.class);
                    callback.onResult(getImgUrl);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    /**
     * Sends only aloneOrderSn to the service's zhifubaoPay call. The parsed zhifubaoPay bean is
     * handed over as is, so any payment data must be taken from its fields by the caller.
     */
    public static void zhifubaoPay(String aloneOrderSn,final ResultCallback<zhifubaoPay> callback){
        ApiService.create(baseUrl).zhifubaoPay(aloneOrderSn).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    zhifubaoPay zhifubaoPay = JSON.parseObject(result, zhifubaoPay.class);
                    callback.onResult(zhifubaoPay);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过ID获得商家信息
    public static void findUserById(int type,long userId,final ResultCallback<findUserById> callback){
        // First of four wrappers on the same findUserById service call, with findUserByShopId,
        // findUserByGoodsId and findUserByServicesId. type and the id are sent identically in all
        // four; only the bean class the reply is parsed into differs.
        ApiService.create(baseUrl).findUserById(type,userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findUserById findUserById= JSON.parseObject(result,findUserById.class);
                    callback.onResult(findUserById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过ID获得商家信息
    public static void findUserByShopId(int type,long shopId,final ResultCallback<findUserById_shop> callback){
        // shopId goes in the same position userId takes in findUserById; the reply is parsed into
        // findUserById_shop.
        ApiService.create(baseUrl).findUserById(type,shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findUserById_shop findUserById_shop= JSON.parseObject(result,findUserById_shop.class);
                    callback.onResult(findUserById_shop);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过GoodsID获得商家信息
    public static void findUserByGoodsId(int type,long shopId,final ResultCallback<findUserById_goods> callback){
        // The request equals findUserByShopId's; only the target bean differs, here
        // findUserById_goods.
        ApiService.create(baseUrl).findUserById(type,shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findUserById_goods findUserById_goods= JSON.parseObject(result,findUserById_goods.class);
                    callback.onResult(findUserById_goods);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过ServicesID获得商家信息
    public static void findUserByServicesId(int type,long shopId,final ResultCallback<findUserById_services> callback){
        // The request is again findUserById(type, id); the reply is parsed into
        // findUserById_services.
        ApiService.create(baseUrl).findUserById(type,shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findUserById_services findUserById_services= JSON.parseObject(result,findUserById_services.class);
                    callback.onResult(findUserById_services);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //消费券查询
    public static void queryCouponData(Long userId, final ResultCallback<queryCouponData> onResult) {

        // The callback parameter is named onResult, the same as the interface method it calls, so
        // onResult.onResult(co) reads as parameter, then method. userId is a boxed Long forwarded
        // as is.
        ApiService.create(baseUrl).queryCouponData(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    queryCouponData co = JSON.parseObject(result,queryCouponData.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //批量查询现金券数据
    public static void queryCouponDataBatch(Long userId, int offset, int limit, int itemId, final ResultCallback<QueryCouponDataBatch> onResult) {

        // offset, limit and itemId pass through unchanged. Whether offset is a row index or a page
        // number is settled by the service, not here, so keep the caller's convention when paging.
        ApiService.create(baseUrl).queryCouponDataBatch(userId, offset, limit, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    QueryCouponDataBatch co = JSON.parseObject(result,QueryCouponDataBatch.class);

                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //消费券查询_1
    public static void queryCouponDataByAmount(Long userId, String couponType, Double amount,int itemId, int status, int offset, Double limit, final ResultCallback<queryCouponData> onResult) {

        // Calls the service's saveCoupon with userId, couponType, amount, itemId, status, offset
        // and limit in that order. limit is a Double here rather than the int the batch query
        // uses.
        ApiService.create(baseUrl).saveCoupon(userId, couponType, amount,itemId, status, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    queryCouponData co = JSON.parseObject(result,queryCouponData.class);

                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //消费券查询_2
    public static void queryCouponDataByRange(Long userId, String couponType, Double amount, int itemId,int status, int offset, Double minAmount, Double maxAmount, final ResultCallback<queryCouponData> onResult) {

        // Like queryCouponDataByAmount but calls saveCouponWithMaxSum, with minAmount and
        // maxAmount in place of limit. Both are boxed Doubles forwarded as is; nothing here checks
        // that minAmount is not above maxAmount.
        ApiService.create(baseUrl).saveCouponWithMaxSum(userId, couponType, amount,itemId, status, offset, minAmount, maxAmount).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    queryCouponData co = JSON.parseObject(result,queryCouponData.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖订单列表
    public static void findFoodOrderByStatus(Long userId, int offset, int limit, String status, int type, int itemId, final ResultCallback<findFoodOrder> onResult) {

        // status is a String here while updateFoodOrder takes an int status. The call is
        // findFoodOrderByType with userId, offset, limit, status, type and itemId in that order.
        ApiService.create(baseUrl).findFoodOrderByType(userId, offset, limit, status, type, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The order changes here: itemId comes before offset and limit, matching the service's
     * findFoodOrderByStatus. Swapping them at a call site still compiles, because all three are
     * int.
     */
    public static void findFoodOrderPage(Long userId, int itemId, int offset, int limit, final ResultCallback<findFoodOrder> onResult) {

        ApiService.create(baseUrl).findFoodOrderByStatus(userId, itemId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //检索订单 - 根据订单号查询
    public static void findFoodOrderByKeyword(Long userId, int itemId, int offset, int limit, String serialNum, final ResultCallback<findFoodOrder> onResult) {

        // serialNum is the search key, sent last after the same (userId, itemId, offset, limit)
        // prefix as findFoodOrderPage; an empty string is sent as is.
        ApiService.create(baseUrl).findFoodOrderByKeyword(userId, itemId, offset, limit, serialNum).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //今日订单
    public static void findFoodOrderByDay(Long userId, int offset, int limit, final ResultCallback<findFoodOrder> onResult) {

        // Only userId, offset and limit are sent to findFoodOrder; the request carries no date, so
        // any day selection is made by the service.
        ApiService.create(baseUrl).findFoodOrder(userId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //拒单 / 接单
    public static void updateFoodOrder(Long orderId, int status, final ResultCallback<updateFoodOrder> onResult) {

        // This wrapper and updateFoodOrderStatus send the same updateFoodOrder(orderId, status)
        // request and parse the same bean; the status value is the only thing that differs between
        // uses.
        ApiService.create(baseUrl).updateFoodOrder(orderId, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    updateFoodOrder co = JSON.parseObject(result,updateFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //发货 / 完成 (外卖订单)
    public static void updateFoodOrderStatus(Long orderId, int status, final ResultCallback<updateFoodOrder> callback){
        // Identical request and parsing to updateFoodOrder; only the callback parameter's name
        // differs.
        ApiService.create(baseUrl).updateFoodOrder(orderId, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    updateFoodOrder co=JSON.parseObject(result, updateFoodOrder.class);
                    callback.onResult(co);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //首页订单列表
    public static void shopOrderList(Long userId, int itemId, int offset, int limit, final ResultCallback<shopOrder> onResult) {

        // Calls shopOrderByStatus with (userId, itemId, offset, limit). The shopOrder bean is
        // shared with shopOrderSearch, shopOrderDetail and updateShopOrderStatus.
        ApiService.create(baseUrl).shopOrderByStatus(userId, itemId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    shopOrder co = JSON.parseObject(result,shopOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //首页检索
    public static void shopOrderSearch(Long userId, int itemId, int offset, int limit, String orderSn, final ResultCallback<shopOrder> onResult) {

        // orderSn is added after the list arguments and goes to the service's shopOrder call; the
        // reply has the same shopOrder shape as the plain list.
        ApiService.create(baseUrl).shopOrder(userId, itemId, offset, limit, orderSn).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopOrder co = JSON.parseObject(result,shopOrder.class);
                    onResult.onResult(co);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //首页详情
    public static void shopOrderDetail(Long orderId, int itemId, final ResultCallback<shopOrder> onResult) {

        // Sends (orderId, itemId) through updateOrderStatus, the service call
        // updateShopOrderStatus makes with a status in the second position. Both are plain ints in
        // that slot, so the request does not mark which meaning it carries.
        ApiService.create(baseUrl).updateOrderStatus(orderId, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopOrder co = JSON.parseObject(result,shopOrder.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //发货 / 完成 (商城订单)
    public static void updateShopOrderStatus(Long orderId, int status, final ResultCallback<shopOrder> callback){
        // Second wrapper on the service's updateOrderStatus(orderId, int); the reply is parsed
        // into shopOrder as in shopOrderDetail.
        ApiService.create(baseUrl).updateOrderStatus(orderId, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopOrder co=JSON.parseObject(result, shopOrder.class);
                    callback.onResult(co);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计_按订单查询
    public static void foodOrderCountByOrder(Long userId, int itemId, final ResultCallback<foodOrderCountorderday> onResult) {

        // Same foodOrderCount(userId, itemId) request as foodOrderCountByOrderDay, parsed into the
        // same foodOrderCountorderday bean, so the two wrappers give identical results for
        // identical arguments.
        ApiService.create(baseUrl).foodOrderCount(userId, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    foodOrderCountorderday co = JSON.parseObject(result,foodOrderCountorderday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计_按天查询
    public static void foodOrderCountByOrderDay(Long userId, int itemId, final ResultCallback<foodOrderCountorderday> onResult) {

        // Request and bean are the same as foodOrderCountByOrder; only the method name differs.
        ApiService.create(baseUrl).foodOrderCount(userId, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    foodOrderCountorderday co = JSON.parseObject(result,foodOrderCountorderday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计_按天查询
    public static void foodOrderCountByDay(Long userId, int itemId, final ResultCallback<foodOrderCountday> onResult) {

        // foodOrderCountDay(userId, itemId), shared with foodOrderCountByWeek. The
        // foodOrderCountday bean differs from the foodOrderCountorderday bean the two wrappers
        // above use.
        ApiService.create(baseUrl).foodOrderCountDay(userId, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    foodOrderCountday co = JSON.parseObject(result,foodOrderCountday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计 - 按周查询
    public static void foodOrderCountByWeek(Long userId, int itemId, final ResultCallback<foodOrderCountday> onResult) {

        // The request depends only on userId and itemId, exactly as in foodOrderCountByDay, so any
        // difference between the two results comes from the itemId the caller passes.
        ApiService.create(baseUrl).foodOrderCountDay(userId, itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    foodOrderCountday co = JSON.parseObject(result,foodOrderCountday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //商城统计_按天查询
    public static void goodsOrderCountOrderDay(Long storeId, int orderDay, final ResultCallback<foodOrderCountorderday> onResult) {

        // Store-scoped count through getMallOrderCount(storeId, orderDay), parsed into the same
        // foodOrderCountorderday bean the take-out counts use.
        ApiService.create(baseUrl).getMallOrderCount(storeId, orderDay).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    foodOrderCountorderday co = JSON.parseObject(result,foodOrderCountorderday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //商城统计 - 按天数查询(总额、单笔最高、均值)
    public static void getOrderStats(Long storeId, int day, final ResultCallback<foodOrderCountday> onResult) {

        // getMallOrderCountByDay(storeId, day), parsed into foodOrderCountday, the bean
        // foodOrderCountByDay and foodOrderCountByWeek also fill.
        ApiService.create(baseUrl).getMallOrderCountByDay(storeId, day).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    foodOrderCountday co = JSON.parseObject(result,foodOrderCountday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    /**
     * userId is a String here, unlike the numeric ids elsewhere; a caller holding a long converts
     * it first, for example with String.valueOf.
     */
    public static void getToken(String userId,final ResultCallback<getToken> callback){
        ApiService.create(baseUrl).getToken(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    getToken getToken=JSON.parseObject(result,getToken.class);
                    callback.onResult(getToken);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    /**
     * Sends shopId to shopGoodsPraiseByShopId and parses into the bean of the same name;
     * shopFoodPraise is the parallel call for the food side.
     */
    public static void shopGoodsPraise(Long shopId,final ResultCallback<shopGoodsPraiseByShopId> callback){
        ApiService.create(baseUrl).shopGoodsPraiseByShopId(shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopGoodsPraiseByShopId shopGoodsPraiseByShopId=JSON.parseObject(result,shopGoodsPraiseByShopId.class);
                    callback.onResult(shopGoodsPraiseByShopId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    /**
     * Mirror of shopGoodsPraise on shopFoodPraiseByShopId; the local is named foodPraiseByShopId
     * but holds a shopFoodPraiseByShopId.
     */
    public static void shopFoodPraise(Long shopId,final ResultCallback<shopFoodPraiseByShopId> callback){
        ApiService.create(baseUrl).shopFoodPraiseByShopId(shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopFoodPraiseByShopId foodPraiseByShopId=JSON.parseObject(result,shopFoodPraiseByShopId.class);
                    callback.onResult(foodPraiseByShopId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls listLeaguers with type, userId, itemId and status in that order; all but userId are
     * ints, so their order is not checked by the compiler.
     */
    public static void leaguerInfo(int type,Long userId,int itemId,int status,final ResultCallback<leaguer> callback){
        ApiService.create(baseUrl).listLeaguers(type,userId,itemId,status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    leaguer leaguer=JSON.parseObject(result,leaguer.class);
                    callback.onResult(leaguer);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends itemId to leaguerOne and parses into TestNewBean, the bean all the fetchTestBean
     * wrappers below parse into.
     */
    public static void fetchTestBean(Long itemId, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).leaguerOne(itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Goes by the body, not the suffix in the name: itemId and keyword go to the service's
     * updateLeaguerName call.
     */
    public static void fetchTestBeanByKey(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerName(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls updateLeaguerPhone with itemId and the keyword string; the ByStatus suffix does not
     * choose the endpoint.
     */
    public static void fetchTestBeanByStatus(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerPhone(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * keyword is sent to updateLeaguerBirthday as text, so its format is whatever the caller
     * builds.
     */
    public static void fetchTestBeanByCode(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerBirthday(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls updateLeaguerAddress with (itemId, keyword); the reply is the shared TestNewBean.
     */
    public static void fetchTestBeanByType(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerAddress(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Routes itemId and keyword to updateLeaguerProfession; keyword is forwarded without trimming
     * or checks.
     */
    public static void fetchTestBeanByName(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerProfession(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The keyword string goes to updateLeaguerQq, after itemId, and the result is parsed into
     * TestNewBean.
     */
    public static void fetchTestBeanByAccount(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerQq(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends (itemId, keyword) to updateLeaguerSmoking; keyword is a String here, even for this
     * field.
     */
    public static void fetchTestBeanByPhone(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerSmoking(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * keyword is forwarded to updateLeaguerHeadpath; the reply is the shared TestNewBean.
     */
    public static void fetchTestBeanByEmail(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerHeadpath(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls updateLeaguerDrinking with itemId and the keyword text; the name suffix does not
     * choose the call.
     */
    public static void fetchTestBeanByTitle(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerDrinking(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Routes the keyword string to updateLeaguerEmail; no format check on it happens here.
     */
    public static void fetchTestBeanByRemark(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerEmail(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * itemId and keyword go to updateLeaguerMarriage, parsed into TestNewBean like the others.
     */
    public static void fetchTestBeanByCity(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerMarriage(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends keyword to updateLeaguerBloodType after itemId; it is a String, so any value the
     * caller builds is accepted.
     */
    public static void fetchTestBeanByRegion(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerBloodType(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls updateLeaguerNote with (itemId, keyword); an empty keyword is sent as it is.
     */
    public static void fetchTestBeanByUrl(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerNote(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * From here on keyword is an int, so these wrappers take numbers, not text; the value goes to
     * updateLeaguerStatus.
     */
    public static void fetchTestBeanByLevel(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerStatus(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The int keyword is sent to updateLeaguerSex; the range of accepted values is not checked
     * here.
     */
    public static void fetchTestBeanByCount(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerSex(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls updateLeaguerLevel with itemId and the int keyword; the ByPage suffix does not make
     * this a paging call.
     */
    public static void fetchTestBeanByPage(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerLevel(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The int keyword goes to updateLeaguerPoints. Any adding to an existing total is up to the
     * service; this wrapper sends the number only.
     */
    public static void fetchTestBeanByIndex(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerPoints(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls updateLeaguerHeight with (itemId, keyword); as an int, a fractional height cannot be
     * passed.
     */
    public static void fetchTestBeanBySize(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerHeight(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The int keyword goes to updateLeaguerWeight; like the height wrapper, it sends whole numbers
     * only.
     */
    public static void fetchTestBeanByOffset(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).updateLeaguerWeight(itemId, keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //标签列表
    public static void labelList(Long userId,final ResultCallback<LabelList> callback){
        // Sends userId to labelList and parses into LabelList, the only label wrapper whose reply
        // is not a LabelAdd.
        ApiService.create(baseUrl).labelList(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    LabelList labelList=JSON.parseObject(result,LabelList.class);
                    callback.onResult(labelList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //添加标签
    public static void labelAdd(Long userId,String tag_name,final ResultCallback<LabelAdd> callback){
        // tag_name is sent as given to addLabel; this wrapper does no duplicate or blank check, so
        // the service sees whatever the caller passes.
        ApiService.create(baseUrl).addLabel(userId,tag_name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    LabelAdd labelAdd=JSON.parseObject(result,LabelAdd.class);
                    callback.onResult(labelAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改标签
    public static void labelUpdate(Long tag_id,String tag_name,final ResultCallback<LabelAdd> callback){
        // Calls updateLabel with tag_id and the new name; the reply is parsed into LabelAdd, as
        // for labelAdd.
        ApiService.create(baseUrl).updateLabel(tag_id,tag_name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    LabelAdd labelAdd=JSON.parseObject(result,LabelAdd.class);
                    callback.onResult(labelAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //详情
    public static void labelDetail(Long tag_id,final ResultCallback<LabelAdd> callback){
        // Sends tag_id to the service's labelDel call and parses into LabelAdd, the bean labelAdd
        // and labelUpdate also use.
        ApiService.create(baseUrl).labelDel(tag_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    LabelAdd labelAdd=JSON.parseObject(result,LabelAdd.class);
                    callback.onResult(labelAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends user_id to leaguerAddAgo and parses into LeaguerAddAgo; the leaguer data itself is
     * sent later by addLeaguer.
     */
    public static void leaguerAddAgo(Long user_id,final ResultCallback<LeaguerAddAgo> callback){
        ApiService.create(baseUrl).leaguerAddAgo(user_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    LeaguerAddAgo leaguerAddAgo=JSON.parseObject(result,LeaguerAddAgo.class);
                    callback.onResult(leaguerAddAgo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperate(Long storeId,final ResultCallback<queryHdMallStoreOperate2> callback){
        // queryOperate(storeId), parsed into queryHdMallStoreOperate2. Each operate wrapper down
        // to updateSendType parses into this same bean.
        ApiService.create(baseUrl).queryOperate(storeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByRange(Long userId,Long storeId,Double lVLatitude,int lVOrderInheritType,int conditionType,Double value,int offset,Double lVAddress,Double lVGoodsCount,Double lVGoodsAmount,String name,final ResultCallback<queryHdMallStoreOperate2> callback){
        // The eleven values go to saveOperate by position. Several adjacent ones are Doubles, so
        // the compiler flags a swapped int and Double but not two swapped Doubles such as
        // lVLatitude and value.
        ApiService.create(baseUrl).saveOperate(userId,storeId,lVLatitude,lVOrderInheritType,conditionType,value,offset,lVAddress,lVGoodsCount,lVGoodsAmount,name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByIds(Long userId,Long storeId,Long conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // Calls updateOperateScope(userId, storeId, conditionType); here conditionType is a boxed
        // Long.
        ApiService.create(baseUrl).updateOperateScope(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByAmount(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // Sends a Double conditionType to updateOperateBegingive, the same call
        // queryStoreOperateByValue makes.
        ApiService.create(baseUrl).updateOperateBegingive(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByCount(Long userId,Long storeId,int conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // updateOperateSendTime with an int conditionType; a caller with a fractional value must
        // round it first.
        ApiService.create(baseUrl).updateOperateSendTime(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByRate(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // The Double conditionType goes to updateOperatePacking after userId and storeId.
        ApiService.create(baseUrl).updateOperatePacking(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByTotal(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // Calls updateOperateReduction with (userId, storeId, conditionType); the Double is
        // forwarded unchanged.
        ApiService.create(baseUrl).updateOperateReduction(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByAverage(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // updateOperateReductionCost receives the Double conditionType; the reply is the shared
        // operate bean.
        ApiService.create(baseUrl).updateOperateReductionCost(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByMax(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // Sends the Double to updateOperateSale; as with the others, no range check happens here.
        ApiService.create(baseUrl).updateOperateSale(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByMin(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // Calls updateOperateSendCost with userId, storeId and the Double conditionType.
        ApiService.create(baseUrl).updateOperateSendCost(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByValue(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // Same updateOperateBegingive call and argument types as queryStoreOperateByAmount, so the
        // two wrappers send identical requests for identical values.
        ApiService.create(baseUrl).updateOperateBegingive(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByKeyword(Long userId,Long storeId,String conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        // conditionType is a String here and goes to updateOperateExplain; free text is sent
        // without trimming.
        ApiService.create(baseUrl).updateOperateExplain(userId, storeId, conditionType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改配送方式
    public static void updateSendType(Long storeId,Long id,int sendtype,final ResultCallback<queryHdMallStoreOperate2> callback){
        // The order is storeId, id, sendtype, with the store first, unlike the (userId, storeId,
        // value) operate wrappers above; all three go to updateOperateSendType.
        ApiService.create(baseUrl).updateOperateSendType(storeId,id,sendtype).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2 = JSON.parseObject(result, queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //添加会员信息
    public static void addLeaguer(Long userId,Long shopId,Long phone,String phoneCode,String email,String emailCode,
                                  String password,String discount,String credit,int money,String note,int region,
                                  String name,String birthday,String qq,int integralBalance,int balance,int couponCount,
                                  String location,String address,String image,String labelIds,final ResultCallback<leaguerAdd> callback){
        // The 22 values go to the service's addLeaguer by position. phone is a Long, so a number
        // written with a leading zero, such as 0755, arrives as 755. money, region,
        // integralBalance, balance and couponCount are ints sitting between Strings, so a
        // misordered String or int fails to compile, but two swapped ints or Strings do not.
        ApiService.create(baseUrl).addLeaguer(userId,shopId,phone,phoneCode,email,emailCode,password,discount,credit,
                money,note,region,name,birthday,qq,integralBalance,balance,couponCount,location,address,image,labelIds).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    leaguerAdd leaguerAdd=JSON.parseObject(result,leaguerAdd.class);
                    callback.onResult(leaguerAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //通过语音Id查找语音详情
    public static void findVoiceById(Long shopId,final ResultCallback<findVoiceById> callback){
        // The parameter is named shopId but is the only argument passed to the service's
        // findVoiceById.
        ApiService.create(baseUrl).findVoiceById(shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findVoiceById findVoiceById=JSON.parseObject(result,findVoiceById.class);
                    callback.onResult(findVoiceById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //C端用户信息
    public static void getCUserInfo(Integer userType,Long userId,final ResultCallback<CUserInfo> callback){
        // findShopUser(userType, userId), also used by getUserInfo with the same arguments and
        // bean, so the two wrappers send identical requests.
        ApiService.create(baseUrl).findShopUser(userType,userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    CUserInfo cUserInfo=JSON.parseObject(result,CUserInfo.class);
                    callback.onResult(cUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //买家信息 (type 1: C端用户)
    public static void getUserInfo(Integer userType, Long userId, final ResultCallback<CUserInfo> callback){
        // Same request and CUserInfo bean as getCUserInfo; only the method name differs.
        ApiService.create(baseUrl).findShopUser(userType, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    CUserInfo cUserInfo=JSON.parseObject(result, CUserInfo.class);
                    callback.onResult(cUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //B端用户信息
    public static void getBUserInfo(Integer userType,Long storeId,final ResultCallback<BUserInfo> callback){
        // Calls findShopUserInfo(userType, storeId) and parses into BUserInfo; the id here is a
        // store id, unlike the user id in getCUserInfo.
        ApiService.create(baseUrl).findShopUserInfo(userType, storeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    BUserInfo bUserInfo=JSON.parseObject(result,BUserInfo.class);
                    callback.onResult(bUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //B端用户信息
    public static void getBUserInfoByShop(Integer userType,Long shopId,final ResultCallback<BUserInfo> callback){
        // Same bean as getBUserInfo but a different service call, findShopUserDetail, keyed by
        // shopId.
        ApiService.create(baseUrl).findShopUserDetail(userType, shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    BUserInfo bUserInfo=JSON.parseObject(result,BUserInfo.class);
                    callback.onResult(bUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //shopVoiceList
    public static void shopVoiceList(int offset, int limit, int itemId, long tag, final ResultCallback<shopVoiceList> callback){
        // offset and limit come first here, before itemId and tag, the reverse of the (userId,
        // itemId, offset, limit) order used by the order lists; tag is a long.
        ApiService.create(baseUrl).listShopVoices(offset,limit,itemId,tag).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceList shopVoiceList=JSON.parseObject(result,shopVoiceList.class);
                    callback.onResult(shopVoiceList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //findVoiceByIds
    public static void findVoiceByIds(long itemId, final ResultCallback<findVoiceByIds> callback){
        // Sends itemId to findVoiceDetail; the reply becomes the findVoiceByIds bean despite the
        // single id.
        ApiService.create(baseUrl).findVoiceDetail(itemId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findVoiceByIds findVoiceByIds=JSON.parseObject(result,findVoiceByIds.class);
                    callback.onResult(findVoiceByIds);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //创建下单消息推送
    public static void pushJpush(long userId, long itemId, Double offset, Double hours,Double limit,int from,int str2int,int orders,final ResultCallback<jpush> callback){
        // Calls pushPurchaseInterest with eight values by position: offset, hours and limit are
        // Doubles, from, str2int and orders are ints.
        ApiService.create(baseUrl).pushPurchaseInterest(userId, itemId, offset, hours,limit,from,str2int,orders).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    jpush jpush=JSON.parseObject(result,jpush.class);
                    callback.onResult(jpush);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends itemId then storeId, both primitive longs, to findByVoiceIdStoreId; swapping them
     * compiles because the types match.
     */
    public static void  findVoiceByIdStoreId(long itemId, long storeId, final ResultCallback<findByVoiceIdStoreId> callback){
        ApiService.create(baseUrl).findByVoiceIdStoreId(itemId, storeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findByVoiceIdStoreId voiceIdStoreId=JSON.parseObject(result, findByVoiceIdStoreId.class);
                    callback.onResult(voiceIdStoreId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //shopVoiceTag
    public static void updateShopVoiceTag(int itemId,Long voiceId,int voicePrice,final ResultCallback<shopVoiceTagUpdate> callback){
        // itemId is an int and voiceId a boxed Long; voicePrice is sent as an int, so fractional
        // prices cannot be passed.
        ApiService.create(baseUrl).updateShopVoiceTag(itemId,voiceId,voicePrice).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceTagUpdate shopVoiceTagUpdate=JSON.parseObject(result,shopVoiceTagUpdate.class);
                    callback.onResult(shopVoiceTagUpdate);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //商家语音更新
    public static void updateShopVoiceTagCount(int itemId,Long voiceId,int updateType,int updateValue, final ResultCallback<shopVoiceTagUpdate> callback){
        // updateShopVoiceTagWithType with updateType and updateValue after the two ids; the
        // meaning of updateType is settled by the service.
        ApiService.create(baseUrl).updateShopVoiceTagWithType(itemId,voiceId,updateType,updateValue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceTagUpdate updateShopVoiceTagCount=JSON.parseObject(result,shopVoiceTagUpdate.class);
                    callback.onResult(updateShopVoiceTagCount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //语音状态更新
    public static void updateShopVoiceTagStatus(int itemId,Long voiceId, final ResultCallback<shopVoiceTagUpdate> callback){
        // Sends (itemId, voiceId) to updateVoiceTagStatus; the request carries no status value, so
        // any change is decided by the service.
        ApiService.create(baseUrl).updateVoiceTagStatus(itemId,voiceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceTagUpdate updateShopVoiceTagStatus=JSON.parseObject(result,shopVoiceTagUpdate.class);
                    callback.onResult(updateShopVoiceTagStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //语音等级更新
    public static void updateShopVoiceTagLevel(int itemId,Long voiceId, final ResultCallback<shopVoiceTagUpdate> callback){
        // Same updateVoiceTagStatus request as updateShopVoiceTagStatus; the two wrappers send
        // identical requests for identical ids.
        ApiService.create(baseUrl).updateVoiceTagStatus(itemId,voiceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceTagUpdate updateShopVoiceTagLevel=JSON.parseObject(result, shopVoiceTagUpdate.class);
                    callback.onResult(updateShopVoiceTagLevel);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //抢单后更新需求的接单数
    public static void updateVoiceNum(int num, Long voiceId, final ResultCallback<shopVoiceTagUpdate> callback){
        // Calls updateCartNum with num first and voiceId second; the count is sent as given, not
        // added to any value here.
        ApiService.create(baseUrl).updateCartNum(num, voiceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceTagUpdate updateVoiceNum=JSON.parseObject(result, shopVoiceTagUpdate.class);
                    callback.onResult(updateVoiceNum);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Both ids are primitive longs here, while the tag update wrappers take an int itemId.
     */
    public static void addShopVoiceTag(long itemId, long voiceId, final ResultCallback<shopVoiceTagAdd> callback){
        ApiService.create(baseUrl).addShopVoiceTag(itemId, voiceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopVoiceTagAdd shopVoiceTagAdd=JSON.parseObject(result, shopVoiceTagAdd.class);
                    callback.onResult(shopVoiceTagAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends userId, goodsId and specId to shopCartJpush; specId is a boxed Long, so a goods item
     * without a spec can pass null.
     */
    public static void addShopCart(long userId, long goodsId, Long specId, final ResultCallback<shopCartAdd_2> callback){
        ApiService.create(baseUrl).shopCartJpush(userId, goodsId, specId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopCartAdd_2 shopCartAdd=JSON.parseObject(result, shopCartAdd_2.class);
                    callback.onResult(shopCartAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The id is sent to findStoreById and the reply is parsed into findById; the id must be a
     * store id.
     */
    public static void findById(long id, final ResultCallback<findById> callback){
        ApiService.create(baseUrl).findStoreById(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findById findById=JSON.parseObject(result, findById.class);
                    callback.onResult(findById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The 13 values go to the service's addShopCart by position; price is a Double and count an
     * int, with no check here that count is positive.
     */
    public static void addShopCartItem(Long userId, String goodsName, String goodsImage, Long goodsId, Long specId, Long storeId,
                                       String specName, Double price, int count, String unit, int type, int status, Long shopId,
                                       final ResultCallback<shopCartAdd_2> callback){
        ApiService.create(baseUrl).addShopCart(userId, goodsName, goodsImage, goodsId, specId, storeId, specName, price,
                count, unit, type, status, shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    shopCartAdd_2 shopCartAdd=JSON.parseObject(result, shopCartAdd_2.class);
                    callback.onResult(shopCartAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls findGoodsSpec with goodsId and parses into FindGoodsSpecByGoodsId.
     */
    public static void findGoodsSpecByGoodsId(Long goodsId, final ResultCallback<FindGoodsSpecByGoodsId> callback){
        ApiService.create(baseUrl).findGoodsSpec(goodsId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsSpecByGoodsId findGoodsSpecByGoodsId=JSON.parseObject(result, FindGoodsSpecByGoodsId.class);
                    callback.onResult(findGoodsSpecByGoodsId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Built on apiUrl, not baseUrl. Every argument is a String, paging included, so a caller
     * converts numbers itself, for example String.valueOf(2) for page two.
     */
    public static void getGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                    String page, String pageSize, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).listGoodsByMerchant(storeId, categoryId, keyword, sort, order, page, pageSize).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same argument list as getGoodsList plus status, sent to listGoodsByName on apiUrl.
     */
    public static void searchGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                       String page, String pageSize, String status, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).listGoodsByName(storeId, categoryId, keyword, sort, order, page, pageSize, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same arguments as searchGoodsList, sent to listGoodsByBrand instead.
     */
    public static void filterGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                       String page, String pageSize, String status, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).listGoodsByBrand(storeId, categoryId, keyword, sort, order, page, pageSize, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same arguments again, routed to listGoodsByManufactor on apiUrl.
     */
    public static void listGoods(String storeId, String categoryId, String keyword, String sort, String order,
                                 String page, String pageSize, String status, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).listGoodsByManufactor(storeId, categoryId, keyword, sort, order, page, pageSize, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Adds type after status and calls listGoodsByType; all nine values are Strings, so their
     * order is not checked by the compiler.
     */
    public static void queryGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                      String page, String pageSize, String status, String type, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).listGoodsByType(storeId, categoryId, keyword, sort, order, page, pageSize, status, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends storeId as a String to getGoodsCategory on apiUrl.
     */
    public static void getGoodsCategory(String storeId, final ResultCallback<GetGoodsCategory> callback){
        ApiService.create(apiUrl).getGoodsCategory(storeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    GetGoodsCategory getGoodsCategory=JSON.parseObject(result, GetGoodsCategory.class);
                    callback.onResult(getGoodsCategory);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //回调直接收到未解析的响应字符串
    public static void fetchRawResult(String storeId, String itemId, String value, final ResultCallback<String> callback){
        // Calls payOrder on apiUrl and gives the body text to the callback without parsing, so the
        // caller gets the text even if it is not JSON. A null body still throws, is printed, and
        // gives no callback.
        ApiService.create(apiUrl).payOrder(storeId, itemId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    callback.onResult(response.body().string());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * userId and token are Strings sent with the request through goodsDetail on apiUrl; this
     * wrapper adds nothing to the token.
     */
    public static void getGoodsDetail(String storeId, String goodsId, String userId, String token, String type,
                                      final ResultCallback<goodsDetail> callback){
        ApiService.create(apiUrl).goodsDetail(storeId, goodsId, userId, token, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    goodsDetail goodsDetail=JSON.parseObject(result, goodsDetail.class);
                    callback.onResult(goodsDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls listAddresses with (offset, limit, userId) on baseUrl; every address wrapper parses
     * into findAddressList.
     */
    public static void findAddressList(int offset, int limit, Long userId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).listAddresses(offset, limit, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //店铺的收货地址（第一页，默认地址在最前）
    public static void findAddressListByUser(Long storeId, final ResultCallback<findAddressList> callback){
        // Passes 10 and 1 in the first two positions of listAddresses, the positions
        // findAddressList fills with offset and limit; storeId takes the userId position.
        ApiService.create(baseUrl).listAddresses(10, 1, storeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends addressId to findAddressById; the reply uses the list bean, findAddressList.
     */
    public static void findAddressById(Long addressId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).findAddressById(addressId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends userId and addressId to deleteAddress; userId comes first.
     */
    public static void deleteAddress(Long userId, Long addressId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).deleteAddress(userId, addressId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The three address strings come first and userId last, the reverse of deleteAddress's order;
     * all go to saveAddress.
     */
    public static void addAddress(String name, String phone, String address, Long userId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).saveAddress(name, phone, address, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls setDefault with userId then addressId, the same order as deleteAddress.
     */
    public static void setDefaultAddress(Long userId, Long addressId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).setDefault(userId, addressId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * isDefault is an int and goes first, before the three strings and addressId, to
     * updateAddress.
     */
    public static void updateAddress(int isDefault, String name, String phone, String address, Long addressId,
                                     final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).updateAddress(isDefault, name, phone, address, addressId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Ten Strings to listOrders on apiUrl; startTime and endTime are sent in whatever text format
     * the caller builds.
     */
    public static void getOrderList(String storeId, String userId, String status, String type, String keyword,
                                    String startTime, String endTime, String sort, String page, String pageSize,
                                    final ResultCallback<orderList> callback){
        ApiService.create(apiUrl).listOrders(storeId, userId, status, type, keyword, startTime, endTime, sort, page,
                pageSize).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    orderList orderList=JSON.parseObject(result, orderList.class);
                    callback.onResult(orderList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Overloaded with getOrderDetail(Integer, Long, ...); Java picks this String version when the
     * first argument is a String, and it calls orderDetail on apiUrl.
     */
    public static void getOrderDetail(String storeId, String userId, String orderId, String orderSn, String type,
                                      final ResultCallback<orderDetail> callback){
        ApiService.create(apiUrl).orderDetail(storeId, userId, orderId, orderSn, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    orderDetail orderDetail=JSON.parseObject(result, orderDetail.class);
                    callback.onResult(orderDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The caller's map goes to createOrder on apiUrl as is; which keys it needs is decided by the
     * caller and the service.
     */
    public static void createOrder(Map<String, String> params, final ResultCallback<Createdao> callback){
        ApiService.create(apiUrl).createOrder(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    Createdao createdao=JSON.parseObject(result, Createdao.class);
                    callback.onResult(createdao);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Ten Strings, including time and token, go to changeOrderPay on apiUrl; the reply is the
     * changeOrderStatus bean shared by the next four wrappers.
     */
    public static void changeOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark, String time, String token,
                                         final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).changeOrderPay(storeId, userId, orderId, orderSn, status, type, reason, remark, time,
                token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends eight Strings to changePayStatusDevice. This is not the service's
     * updateOrderStatus(Long, int) that shopOrderDetail uses.
     */
    public static void updateOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark,
                                         final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).changePayStatusDevice(storeId, userId, orderId, orderSn, status, type, reason, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Like updateOrderStatus but without reason, calling changeOrderStatusDevice with seven
     * Strings.
     */
    public static void setOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                      String type, String remark, final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).changeOrderStatusDevice(storeId, userId, orderId, orderSn, status, type, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same eight arguments as updateOrderStatus, sent to changePayType instead.
     */
    public static void modifyOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark,
                                         final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).changePayType(storeId, userId, orderId, orderSn, status, type, reason, remark).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Adds amount as a String to the changeOrderStatus argument list and calls submitPurchase on
     * apiUrl.
     */
    public static void submitOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark, String time, String token,
                                         String amount, final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).submitPurchase(storeId, userId, orderId, orderSn, status, type, reason, remark, time,
                token, amount).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends only the int type to notifyAliPay and parses into NotifyUrlBean.
     */
    public static void getNotifyUrl(int type, final ResultCallback<NotifyUrlBean> callback){
        ApiService.create(baseUrl).notifyAliPay(type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    NotifyUrlBean notifyUrlBean=JSON.parseObject(result, NotifyUrlBean.class);
                    callback.onResult(notifyUrlBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * All five values are Strings forwarded to createWechatOrder; totalFee is sent as whatever
     * text the caller builds.
     */
    public static void getWXPayInfo(String orderSn, String body, String totalFee, String ip, String notifyUrl,
                                    final ResultCallback<WXPayInfo> callback){
        ApiService.create(baseUrl).createWechatOrder(orderSn, body, totalFee, ip, notifyUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    WXPayInfo wxPayInfo=JSON.parseObject(result, WXPayInfo.class);
                    callback.onResult(wxPayInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same findOrderDetail(type, orderId) request and OrderDetail bean as getOrderDetail(Integer,
     * Long), so the two give identical results.
     */
    public static void getOrderDetailById(Integer type, Long orderId, final ResultCallback<OrderDetail> callback){
        ApiService.create(baseUrl).findOrderDetail(type, orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    OrderDetail orderDetail=JSON.parseObject(result, OrderDetail.class);
                    callback.onResult(orderDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * This overload takes Integer and Long and calls findOrderDetail on baseUrl, unlike the String
     * overload, which uses apiUrl.
     */
    public static void getOrderDetail(Integer type, Long orderId, final ResultCallback<OrderDetail> callback){
        ApiService.create(baseUrl).findOrderDetail(type, orderId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    OrderDetail orderDetail=JSON.parseObject(result, OrderDetail.class);
                    callback.onResult(orderDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls createRecOrder on legacyApiUrl with 16 values; the list of types matches the one
     * sendDeliveryOrder uses, so both resolve to the same service method.
     */
    public static void submitRecOrder(Long storeId, String userId, String orderSn, String name, String phone, String address,
                                      String goods, String amount, String payType, String remark, String time, String token,
                                      int count, String lat, String lng, String sign,
                                      final ResultCallback<RecOrder> callback){
        ApiService.create(legacyApiUrl).createRecOrder(storeId, userId, orderSn, name, phone, address, goods, amount, payType,
                remark, time, token, count, lat, lng, sign).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends the 16 delivery values to createRecOrder in the same positions submitRecOrder fills,
     * for example isReservation where submitRecOrder puts count.
     */
    public static void sendDeliveryOrder(Long orderNumber, String mobile, String cityName, String reciMobile, String reciAddress,
                                         String reciLatit, String reciLongit, String remark, String sendMobile, String sendAddress,
                                         String sendLatit, String sendLongit, int isReservation, String reservationTime,
                                         String recName, String shopName, final ResultCallback<RecOrder> callback){
        ApiService.create(legacyApiUrl).createRecOrder(orderNumber, mobile, cityName, reciMobile, reciAddress, reciLatit,
                reciLongit, remark, sendMobile, sendAddress, sendLatit, sendLongit, isReservation, reservationTime, recName, shopName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Identical to sendDeliveryOrder: same service call, same arguments, same bean.
     */
    public static void createDeliveryOrder(Long orderNumber, String mobile, String cityName, String reciMobile, String reciAddress,
                                           String reciLatit, String reciLongit, String remark, String sendMobile, String sendAddress,
                                           String sendLatit, String sendLongit, int isReservation, String reservationTime,
                                           String recName, String shopName, final ResultCallback<RecOrder> callback){
        ApiService.create(legacyApiUrl).createRecOrder(orderNumber, mobile, cityName, reciMobile, reciAddress, reciLatit,
                reciLongit, remark, sendMobile, sendAddress, sendLatit, sendLongit, isReservation, reservationTime, recName, shopName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Seven Strings to submitShopRecord on legacyApiUrl; bindDelivery calls the same method with
     * seven Strings of its own.
     */
    public static void queryRecOrder(String storeId, String userId, String orderSn, String status, String page,
                                     String pageSize, String token, final ResultCallback<RecOrder> callback){
        ApiService.create(legacyApiUrl).submitShopRecord(storeId, userId, orderSn, status, page, pageSize, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //绑定配送链接: retCode 1 bound now, 0 already bound
    public static void bindDelivery(String userName, String mobile, String cityName, String shopName, String shopAddress,
                                    String shopLatit, String shopLongit, final ResultCallback<RecOrder> callback){
        // Sends the seven shop values through submitShopRecord, the service call queryRecOrder
        // uses; the existing comment's retCode meanings are read from the parsed RecOrder.
        ApiService.create(legacyApiUrl).submitShopRecord(userName, mobile, cityName, shopName, shopAddress, shopLatit, shopLongit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls findListByStoreId(shopId, offset, limit) and parses into ServiceOrderBean.
     */
    public static void findServiceOrder(Long shopId, int offset, int limit, final ResultCallback<ServiceOrderBean> callback){
        ApiService.create(baseUrl).findListByStoreId(shopId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    ServiceOrderBean serviceOrderBean=JSON.parseObject(result, ServiceOrderBean.class);
                    callback.onResult(serviceOrderBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * findListByShopId, the call findGoodsPage also makes, parsed here into FindserviceShopid.
     */
    public static void findServiceByShopId(Long shopId, int offset, int limit, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).findListByShopId(shopId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends the eight service fields to addServeGoods; price is a Float and time a String, both
     * forwarded as is.
     */
    public static void addService(Long shopId, String name, String image, String description, String unit, String category,
                                  Float price, String time, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).addServeGoods(shopId, name, image, description, unit, category, price, time).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same field list as addService but keyed by serviceId and sent to updateServeGoods.
     */
    public static void updateService(Long serviceId, String name, String image, String description, String unit, String category,
                                     Float price, String time, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).updateServeGoods(serviceId, name, image, description, unit, category, price, time).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * 删除服务
     */
    public static void findServiceShopIdByOwner(Long goodId, final ResultCallback<FindserviceShopid> callback){
        // Sends goodId to delGoodsById and parses into FindserviceShopid.
        ApiService.create(baseUrl).delGoodsById(goodId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Calls findGoodsById(serviceId) and parses into FindserviceShopid, while the findGoodsById
     * wrapper parses the same call into FindGoodsById.
     */
    public static void findServiceById(Long serviceId, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).findGoodsById(serviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same service call as findServiceById, parsed into FindGoodsById, the bean the goods and
     * service-store update wrappers below also use.
     */
    public static void findGoodsById(Long goodsId, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).findGoodsById(goodsId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * value goes to updateGoodsName as given; the value-taking goods update wrappers all share the
     * (goodsId, String) form.
     */
    public static void updateGoodsName(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsName(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The price is a String here, so formatting such as decimal places is the caller's choice; it
     * is sent to updateGoodsPrice.
     */
    public static void updateGoodsPrice(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsPrice(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Stock is also a String, sent to updateGoodsStock without any check that it is a number.
     */
    public static void updateGoodsStock(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsStock(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends the image value to updateGoodsImage; the image suffix constants are not added.
     */
    public static void updateGoodsImage(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsImage(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * value goes to updateGoodsUnit after goodsId.
     */
    public static void updateGoodsUnit(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsUnit(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Description text is sent to updateGoodsDescription without trimming or a length check.
     */
    public static void updateGoodsDescription(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsDescription(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * status is an int here, unlike the String value of the goods update wrappers above.
     */
    public static void updateGoodsStatus(Long goodsId, int status, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsStatus(goodsId, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：营业时间 (the order-taking screen's name for updateJiedanSet)
    public static void jiedanSet(Long storeId, String startTime, String endTime, final ResultCallback<JiedanSetBean> callback){
        // Only passes its arguments to updateJiedanSet, so both names send the same request.
        updateJiedanSet(storeId, startTime, endTime, callback);
    }

    /**
     * startTime and endTime are Strings sent to updateServeStoreHours; nothing here checks their
     * format or that start comes before end.
     */
    public static void updateJiedanSet(Long storeId, String startTime, String endTime, final ResultCallback<JiedanSetBean> callback){
        ApiService.create(baseUrl).updateServeStoreHours(storeId, startTime, endTime).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    JiedanSetBean jiedanSetBean=JSON.parseObject(result, JiedanSetBean.class);
                    callback.onResult(jiedanSetBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改LOGO
    public static void updateStoreLogo(Long storeId,String logoImg,final ResultCallback<FindGoodsById> callback){
        // The service-store logo call, updateServeStoreLogo, with storeId and logoImg only, unlike
        // updateStore, which also sends open and grab values.
        ApiService.create(baseUrl).updateServeStoreLogo(storeId,logoImg).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改营业状态
    public static void findGoodsByIdAndCount(Long storeId,int openStatus,final ResultCallback<FindGoodsById> callback){
        // Sends openStatus to updateServeStoreOpenStatus without touching the grab value.
        ApiService.create(baseUrl).updateServeStoreOpenStatus(storeId,openStatus).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改抢单状态
    public static void findGoodsByIdAndPage(Long storeId,int grab,final ResultCallback<FindGoodsById> callback){
        // Sends grab alone to updateServeStoreGrab.
        ApiService.create(baseUrl).updateServeStoreGrab(storeId,grab).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：同时修改营业和抢单状态 (the settings hub's name for findGoodsByIdRange)
    public static void updateMallOpenStatus(Long storeId,int openStatus,int grab,final ResultCallback<FindGoodsById> callback){
        // Only passes its arguments to findGoodsByIdRange, so both names send the same request.
        findGoodsByIdRange(storeId, openStatus, grab, callback);
    }

    //服务店铺：同时修改营业和抢单状态
    public static void findGoodsByIdRange(Long storeId,int openStatus,int grab,final ResultCallback<FindGoodsById> callback){
        // Sends openStatus and grab together to updateServeStoreOpen, covering in one request what
        // the two wrappers above do separately.
        ApiService.create(baseUrl).updateServeStoreOpen(storeId,openStatus,grab).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改名称
    public static void updateGoodsStoreName(Long storeId,String name,final ResultCallback<FindGoodsById> callback){
        // The name goes to updateServeStoreName; the reply is parsed into FindGoodsById.
        ApiService.create(baseUrl).updateServeStoreName(storeId,name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改门头照
    public static void updateGoodsStoreBackImg(Long storeId,String backImg1,final ResultCallback<FindGoodsById> callback){
        // backImg1 is sent to updateServeStoreBackImg1 unchanged.
        ApiService.create(baseUrl).updateServeStoreBackImg1(storeId,backImg1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改手机号
    public static void findGoodsByIdAndOrder(Long id,String mobilePhone,final ResultCallback<FindGoodsById> callback){
        // Sends id and mobilePhone to updateServeUserPhone; the id is the user id, not a goods id.
        ApiService.create(baseUrl).updateServeUserPhone(id,mobilePhone).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：绑定邮箱
    public static void findGoodsByIdAndQuery(Long id,String email,final ResultCallback<FindGoodsById> callback){
        // The email is sent to updateServeUserEmail with the user id.
        ApiService.create(baseUrl).updateServeUserEmail(id,email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改绑定手机（账号）
    public static void findGoodsByIdAndPair(Long id,String phone,String username,final ResultCallback<FindGoodsById> callback){
        // phone and username go together to updateServeUser, so both are sent even when only one
        // changes.
        ApiService.create(baseUrl).updateServeUser(id,phone,username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改联系QQ
    public static void updateGoodsStoreQq(Long id,String qq,final ResultCallback<FindGoodsById> callback){
        // qq is sent to updateServeUserQq.
        ApiService.create(baseUrl).updateServeUserQq(id,qq).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //服务店铺：修改联系人
    public static void updateGoodsStoreContact(Long id,String realName,final ResultCallback<FindGoodsById> callback){
        // realName goes to updateServeUserRealName.
        ApiService.create(baseUrl).updateServeUserRealName(id,realName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result = response.body().string();
                    FindGoodsById findGoodsById = JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * type is an int, sent to updateGoodsType.
     */
    public static void updateGoodsType(Long goodsId, int type, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsType(goodsId, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same findListByShopId call as findServiceByShopId, parsed here into FindGoodsById.
     */
    public static void findGoodsPage(Long shopId, int offset, int limit, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).findListByShopId(shopId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The category value is a String sent to updateGoodsCategory.
     */
    public static void updateGoodsCategory(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsCategory(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Barcode text goes to updateGoodsBarcode as a String, so leading zeros are kept.
     */
    public static void updateGoodsBarcode(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsBarcode(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Weight is sent as a String to updateGoodsWeight.
     */
    public static void updateGoodsWeight(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsWeight(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * value goes to updateGoodsLabel after goodsId.
     */
    public static void updateGoodsLabel(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsLabel(goodsId, value).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * specName and specValue are sent together to updateGoodsSpecs.
     */
    public static void updateGoodsSpecs(Long goodsId, String specName, String specValue, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsSpecs(goodsId, specName, specValue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends userType and userId to addAccount and parses into Addcount.
     */
    public static void addcount(int userType,Long userId,final ResultCallback<Addcount> callback){
        ApiService.create(baseUrl).addAccount(userType,userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    Addcount addcount=JSON.parseObject(result,Addcount.class);
                    callback.onResult(addcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询银行卡
    public static void findBanks(int userType,Long storeId,int offset,int limit,final ResultCallback<FindBanks> callback){
        ApiService.create(baseUrl).findBanks(userType, storeId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindBanks findBanks=JSON.parseObject(result,FindBanks.class);
                    callback.onResult(findBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * findAccounts(userType, userId), parsed into FindAccounts.
     */
    public static void findAccounts(int userType,Long userId,final ResultCallback<FindAccounts> callback){
        ApiService.create(baseUrl).findAccounts(userType, userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindAccounts findAccounts=JSON.parseObject(result,FindAccounts.class);
                    callback.onResult(findAccounts);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //结算明细
    public static void bankDetails(int userType,Long userId,int serialItemId,int serialOffset,final ResultCallback<BankDetials> callback){
        ApiService.create(baseUrl).findRecords(userType, userId, serialItemId, serialOffset).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    BankDetials bankDetials=JSON.parseObject(result,BankDetials.class);
                    callback.onResult(bankDetials);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //明细查询
    public static void bankDetailsByAmount(Long userId,int LVTradingType, Double LVAmount,Long shopId,Long settStatus, Double MSTotal,final ResultCallback<BankDetials> callback){
        ApiService.create(baseUrl).cashAccounting(userId, LVTradingType, LVAmount, shopId, settStatus, MSTotal).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    BankDetials bankDetials=JSON.parseObject(result,BankDetials.class);
                    callback.onResult(bankDetials);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The eleven values go to addBank by position; receipt, goodsPrint and foodPrint are boxed
     * Longs, so null can be passed for each.
     */
    public static void addbankFull(int enableStatus,int itemId,Long userId,String currency,String amount,String staffPhone,String gsService,String refund,Long receipt,Long goodsPrint,Long foodPrint,final ResultCallback<Addbank> callback){
        ApiService.create(baseUrl).addBank(enableStatus, itemId, userId, currency, amount, staffPhone, gsService, refund, receipt, goodsPrint, foodPrint).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    Addbank addbank=JSON.parseObject(result,Addbank.class);
                    callback.onResult(addbank);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Uses the service's addbank, spelled with a lowercase b, not addBank, with shopId alone.
     */
    public static void addbank(Long shopId,final ResultCallback<Addbank> callback){
        ApiService.create(baseUrl).addbank(shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    Addbank addbank=JSON.parseObject(result,Addbank.class);
                    callback.onResult(addbank);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends userId to addcountByUser and parses into Addcount, like addcount.
     */
    public static void addcountByUser(Long userId,final ResultCallback<Addcount> callback){
        ApiService.create(baseUrl).addcountByUser(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    Addcount addcount=JSON.parseObject(result,Addcount.class);
                    callback.onResult(addcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Sends keyword to findNoteBanks; searchNoteBanks makes the same call.
     */
    public static void findNoteBanks(String keyword, final ResultCallback<FindNoteBanks> callback){
        ApiService.create(baseUrl).findNoteBanks(keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindNoteBanks findNoteBanks=JSON.parseObject(result,FindNoteBanks.class);
                    callback.onResult(findNoteBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * The paged form: keyword, offset and limit go to findBankBranches.
     */
    public static void findNoteBanksPage(String keyword, int offset, int limit, final ResultCallback<FindNoteBanks> callback){
        ApiService.create(baseUrl).findBankBranches(keyword, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindNoteBanks findNoteBanks=JSON.parseObject(result,FindNoteBanks.class);
                    callback.onResult(findNoteBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    /**
     * Same findNoteBanks request and bean as the findNoteBanks wrapper, so the two send identical
     * requests.
     */
    public static void searchNoteBanks(String keyword, final ResultCallback<FindNoteBanks> callback){
        ApiService.create(baseUrl).findNoteBanks(keyword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    FindNoteBanks findNoteBanks=JSON.parseObject(result,FindNoteBanks.class);
                    callback.onResult(findNoteBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询积分商城现金券比例
    public static void findRatioByStoreId(Long storeId,final ResultCallback<findRatioByStoreId> callback){
        ApiService.create(baseUrl).findRatioByStoreId(storeId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findRatioByStoreId findRatioByStoreId=JSON.parseObject(result,findRatioByStoreId.class);
                    callback.onResult(findRatioByStoreId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询积分商城现金券比例
    public static void findRatioByStoreIdAndRate(Long shopId, Float scoreOffset,final ResultCallback<findRatioByStoreId> callback){
        ApiService.create(baseUrl).updateRecoveryRatio(shopId, scoreOffset).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String result=response.body().string();
                    findRatioByStoreId findRatioByStoreId=JSON.parseObject(result,findRatioByStoreId.class);
                    callback.onResult(findRatioByStoreId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }
}
