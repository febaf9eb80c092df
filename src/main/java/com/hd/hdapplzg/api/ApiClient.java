package com.hd.hdapplzg.api;

import a.b_2;
import a.d;
import a.l;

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

import okhttp3.ab;

public class ApiClient {

    // Uppercase hex MD5 of the input; null for null or blank input
    public static String md5Hex(String input) {
        if ("".equals(input) || input == null || "".equals(input.trim())) return null;
        StringBuilder builder = null;
        char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            byte[] bytes = input.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();

            builder = new StringBuilder(bytes.length * 2);

            for (byte b: bytes) {
                builder.append(digits[b >>> 4 & 0xF]).append(digits[b & 0xF]);
            }
        } catch (Exception e) {
            // ignore
        }
        return builder == null ? null : builder.toString();
    }


    public static final String imageW200Suffix = "?imageView2/2/w/200";
    public static final String imageH200Suffix = "?imageView2/2/h/200";
    public static final String imageH100Suffix = "?imageView2/2/h/100";

    public static String baseUrl = Common.mUrl;

    public static String apiUrl = "http://api.example/api/";

    public static String legacyApiUrl = "http://legacy.example/index.php/Api/";



    //获取手机验证码
    public static void sendPhoneCode(String phone,final ResultCallback<com.hd.hdapplzg.bean.yzxbean.phonecode> callback){
        ApiService.create(baseUrl).sendPhoneCode(phone).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try {
                    String result = abResponse.f().g();
                    com.hd.hdapplzg.bean.yzxbean.phonecode phonecode = JSON.parseObject(result,com.hd.hdapplzg.bean.yzxbean.phonecode.class);
                    callback.onResult(phonecode);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //获取邮箱验证码
    public static void sendEmailCode(String email, final ResultCallback<sendEmail> callback){
        ApiService.create(baseUrl).sendEmailCode(email).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try {
                    String result = abResponse.f().g();
                    sendEmail sendEmail = JSON.parseObject(result,sendEmail.class);
                    callback.onResult(sendEmail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //邮箱验证
    public static void checkEmailAndCode(Integer type, String email, String verifyCode, final ResultCallback<checkEmailAndCode> callback){
        ApiService.create(baseUrl).checkEmailAndCode(type, email, verifyCode).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try{
                    String result = abResponse.f().g();
                    checkEmailAndCode checkEmailAndCode = JSON.parseObject(result,checkEmailAndCode.class);
                    callback.onResult(checkEmailAndCode);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //邮箱验证
    public static void verifyEmailAndCode(Integer type, String email, String verifyCode, final ResultCallback<checkEmailAndCode> callback){
        ApiService.create(baseUrl).verifyEmailAndCode(type,email,verifyCode).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try{
                    String result = abResponse.f().g();
                    checkEmailAndCode checkEmailAndCode = JSON.parseObject(result,checkEmailAndCode.class);
                    callback.onResult(checkEmailAndCode);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //获取Token
    public static void getRongToken(String userId, String userName, Long userType, final ResultCallback<getRongToken> callback){
        ApiService.create(baseUrl).getRongToken(userId,userName,userType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try{
                    String result = abResponse.f().g();
                    getRongToken getRongToken = JSON.parseObject(result,getRongToken.class);
                    callback.onResult(getRongToken);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //商家登陆
    public static void loginUser(String phone, String password, int loginType, final ResultCallback<login> callback){
        ApiService.create(baseUrl).loginUser(phone,password,loginType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try {
                    String result = abResponse.f().g();
                    login login = JSON.parseObject(result,login.class);
                    callback.onResult(login);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
                Log.v("ApiClient","接口10秒之后请求失败");
            }
        });
    }

    public static void loginShop(String phone, String password, int type, final ResultCallback<loginshop> callback) {
        ApiService.create(baseUrl).loginUser(phone, password, type).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try {
                    String result = abResponse.f().g();
                    loginshop login = JSON.parseObject(result, loginshop.class);
                    callback.onResult(login);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void loginGoods(String staffPhone,String password,int loginType,final ResultCallback<logingoods> callback)
    {
        ApiService.create(baseUrl).loginUser(staffPhone, password, loginType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try
                {
                    String result=response.f().g();
                    logingoods logingoods=JSON.parseObject(result,logingoods.class);
                    callback.onResult(logingoods);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void loginService(String phone, String password, int loginType, final ResultCallback<Loginservice> callback){
        ApiService.create(baseUrl).loginUser(phone,password,loginType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try {
                    String result = abResponse.f().g();
                    Loginservice loginservice = JSON.parseObject(result,Loginservice.class);
                    callback.onResult(loginservice);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //重置登录密码
    public static void resetLostPassword(int type,String phone,String password,String verifyCode,String mark,final ResultCallback<lostPwd> callback) {
        ApiService.create(baseUrl).resetLostPassword(type, phone, password, verifyCode, mark).a(new d<ab>() {
            @Override
            public void a(b_2<ab> abCall, l<ab> abResponse) {
                try {
                    String result = abResponse.f().g();
                    lostPwd lostpwd = JSON.parseObject(result, lostPwd.class);
                    callback.onResult(lostpwd);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> abCall, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询账户
    public static void queryMerchantAccount(long userId,final ResultCallback<queryMerchantAccount> callback){
        ApiService.create(baseUrl).queryMerchantAccount(userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result = response.f().g();
                    queryMerchantAccount queryMerchantAccount = JSON.parseObject(result, queryMerchantAccount.class);
                    callback.onResult(queryMerchantAccount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //设置支付密码
    public static void setupPayPassword(String payPassword,long userId,final ResultCallback<setupPayPassword> callback){
        ApiService.create(baseUrl).setupPayPassword(payPassword,userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result = response.f().g();
                    setupPayPassword setupPayPassword = JSON.parseObject(result, setupPayPassword.class);
                    callback.onResult(setupPayPassword);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //设置支付密码
    public static void setupPayPasswordWithCode(String payPassword,String verifyCode,long userId,final ResultCallback<setupPayPassword> callback){
        ApiService.create(baseUrl).setupPayPasswordWithCode(payPassword,verifyCode,userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result = response.f().g();
                    setupPayPassword setupPayPassword = JSON.parseObject(result,setupPayPassword.class);
                    callback.onResult(setupPayPassword);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //申请结算
    public static void launchWithdraw(long shopId,String payPassword,Double amount,int bankId,final ResultCallback<launchWithdrawTrans> callback){
        ApiService.create(baseUrl).launchWithdraw(shopId,payPassword,amount,bankId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result = response.f().g();
                    launchWithdrawTrans launchWithdrawTrans = JSON.parseObject(result,launchWithdrawTrans.class);
                    callback.onResult(launchWithdrawTrans);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改银行卡
    public static void modifyWithdrawBankCard(int shopId, Long userId, String bank, String branch, String account, String name, final ResultCallback<modifyWithdrawBankCard> callback){
        ApiService.create(baseUrl).modifyWithdrawBankCard(shopId,userId,bank,branch,account,name).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    modifyWithdrawBankCard modifyWithdrawBankCard = JSON.parseObject(result,modifyWithdrawBankCard.class);
                    callback.onResult(modifyWithdrawBankCard);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //经营中的暂停/开启
    public static void updateStoreStatus(int type, long userId, int storeId, int storeType, int status, final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreStatus(type, userId, storeId, storeType, status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店
    public static void updateStoreInfo(int type,long userId,int storeId,int storeType,int status,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreInfo(type,userId,storeId,storeType,status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店名称
    public static void updateStoreName(int type,long userId,int storeId,int storeType,String storeName,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreName(type,userId,storeId,storeType,storeName).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店地址
    public static void updateStoreAddress(int type,long userId,int storeId,int storeType,String address,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreAddress(type,userId,storeId,storeType,address).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改门店折扣
    public static void updateStoreRatio(int type,long userId,int storeId,int storeType,int ratio,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreRatio(type,userId,storeId,storeType,ratio).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改所在区域
    public static void updateStoreLocation(int type,long userId,int storeId,int storeType,String location,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreLocation(type,userId,storeId,storeType,location).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改默认联系方式
    public static void updateStoreContact(int type,long userId,int storeId,int storeType,String contact,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreContact(type,userId,storeId,storeType,contact).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改地理位置
    public static void updateStoreGeo(int type,long userId,int storeId,int storeType,String address,Double lat, Double lon,final ResultCallback<updateStore> callback){
        ApiService.create(baseUrl).updateStoreGeo(type,userId,storeId,storeType,address,lat,lon).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStore updateStore = JSON.parseObject(result, updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改密码
    public static void updateStoreUserPassword(int type,long userId,String userPassword,final ResultCallback<updateStoreUser> callback){
        ApiService.create(baseUrl).updateStoreUserPassword(type,userId,userPassword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改信息
    public static void updateStoreUserInfo(int type,long userId,String userName,String phone,final ResultCallback<updateStoreUser> callback){
        ApiService.create(baseUrl).updateStoreUserInfo(type,userId,userName,phone).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改用户名
    public static void updateStoreUserName(int type,long userId,String realName,final ResultCallback<updateStoreUser> callback){
        ApiService.create(baseUrl).updateStoreUserName(type,userId,realName).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改手机号
    public static void updateStoreUserPhone(int type,long userId,String phone,final ResultCallback<updateStoreUser> callback){
        ApiService.create(baseUrl).updateStoreUserPhone(type,userId,phone).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改邮箱
    public static void updateStoreUserEmail(int type,long userId,String email,final ResultCallback<updateStoreUser> callback){
        ApiService.create(baseUrl).updateStoreUserEmail(type,userId,email).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    updateStoreUser updateStoreUser = JSON.parseObject(result, updateStoreUser.class);
                    callback.onResult(updateStoreUser);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //获取图片
    public static void getImgUrl(String url,final ResultCallback<getImgUrl> callback){
        ApiService.create(baseUrl).getImgUrl(url).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    getImgUrl getImgUrl = JSON.parseObject(result, getImgUrl.class);
                    callback.onResult(getImgUrl);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    public static void zhifubaoPay(String aloneOrderSn,final ResultCallback<zhifubaoPay> callback){
        ApiService.create(baseUrl).zhifubaoPay(aloneOrderSn).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result = response.f().g();
                    zhifubaoPay zhifubaoPay = JSON.parseObject(result, zhifubaoPay.class);
                    callback.onResult(zhifubaoPay);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过ID获得商家信息
    public static void findUserById(int type,long userId,final ResultCallback<findUserById> callback){
        ApiService.create(baseUrl).findUserById(type,userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findUserById findUserById= JSON.parseObject(result,findUserById.class);
                    callback.onResult(findUserById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过ID获得商家信息
    public static void findUserByShopId(int type,long shopId,final ResultCallback<findUserById_shop> callback){
        ApiService.create(baseUrl).findUserById(type,shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findUserById_shop findUserById_shop= JSON.parseObject(result,findUserById_shop.class);
                    callback.onResult(findUserById_shop);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过GoodsID获得商家信息
    public static void findUserByGoodsId(int type,long shopId,final ResultCallback<findUserById_goods> callback){
        ApiService.create(baseUrl).findUserById(type,shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findUserById_goods findUserById_goods= JSON.parseObject(result,findUserById_goods.class);
                    callback.onResult(findUserById_goods);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //通过ServicesID获得商家信息
    public static void findUserByServicesId(int type,long shopId,final ResultCallback<findUserById_services> callback){
        ApiService.create(baseUrl).findUserById(type,shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findUserById_services findUserById_services= JSON.parseObject(result,findUserById_services.class);
                    callback.onResult(findUserById_services);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //消费券查询
    public static void queryCouponData(Long userId, final ResultCallback<queryCouponData> onResult) {

        ApiService.create(baseUrl).queryCouponData(userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    queryCouponData co = JSON.parseObject(result,queryCouponData.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //批量查询现金券数据
    public static void queryCouponDataBatch(Long userId, int offset, int limit, int itemId, final ResultCallback<QueryCouponDataBatch> onResult) {

        ApiService.create(baseUrl).queryCouponDataBatch(userId, offset, limit, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    QueryCouponDataBatch co = JSON.parseObject(result,QueryCouponDataBatch.class);

                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //消费券查询_1
    public static void queryCouponDataByAmount(Long userId, String couponType, Double amount,int itemId, int status, int offset, Double limit, final ResultCallback<queryCouponData> onResult) {

        ApiService.create(baseUrl).queryCouponDataByAmount(userId, couponType, amount,itemId, status, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    queryCouponData co = JSON.parseObject(result,queryCouponData.class);

                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //消费券查询_2
    public static void queryCouponDataByRange(Long userId, String couponType, Double amount, int itemId,int status, int offset, Double minAmount, Double maxAmount, final ResultCallback<queryCouponData> onResult) {

        ApiService.create(baseUrl).queryCouponDataByRange(userId, couponType, amount,itemId, status, offset, minAmount, maxAmount).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    queryCouponData co = JSON.parseObject(result,queryCouponData.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖订单列表
    public static void findFoodOrderByStatus(Long userId, int offset, int limit, String status, int type, int itemId, final ResultCallback<findFoodOrder> onResult) {

        ApiService.create(baseUrl).findFoodOrderByStatus(userId, offset, limit, status, type, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findFoodOrderPage(Long userId, int itemId, int offset, int limit, final ResultCallback<findFoodOrder> onResult) {

        ApiService.create(baseUrl).findFoodOrderPage(userId, itemId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //检索订单 - 根据订单号查询
    public static void findFoodOrderByKeyword(Long userId, int itemId, int offset, int limit, String serialNum, final ResultCallback<findFoodOrder> onResult) {

        ApiService.create(baseUrl).findFoodOrderByKeyword(userId, itemId, offset, limit, serialNum).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //今日订单
    public static void findFoodOrderByDay(Long userId, int offset, int limit, final ResultCallback<findFoodOrder> onResult) {

        ApiService.create(baseUrl).findFoodOrderByDay(userId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    findFoodOrder co = JSON.parseObject(result,findFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //拒单 / 接单
    public static void updateFoodOrder(Long orderId, int status, final ResultCallback<updateFoodOrder> onResult) {

        ApiService.create(baseUrl).updateFoodOrder(orderId, status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    updateFoodOrder co = JSON.parseObject(result,updateFoodOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //首页订单列表
    public static void shopOrderList(Long userId, int itemId, int offset, int limit, final ResultCallback<shopOrder> onResult) {

        ApiService.create(baseUrl).shopOrderList(userId, itemId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    shopOrder co = JSON.parseObject(result,shopOrder.class);
                    onResult.onResult(co);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //首页检索
    public static void shopOrderSearch(Long userId, int itemId, int offset, int limit, String orderSn, final ResultCallback<shopOrder> onResult) {

        ApiService.create(baseUrl).shopOrderSearch(userId, itemId, offset, limit, orderSn).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopOrder co = JSON.parseObject(result,shopOrder.class);
                    onResult.onResult(co);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //首页详情
    public static void shopOrderDetail(Long orderId, int itemId, final ResultCallback<shopOrder> onResult) {

        ApiService.create(baseUrl).shopOrderDetail(orderId, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopOrder co = JSON.parseObject(result,shopOrder.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计_按订单查询
    public static void foodOrderCountByOrder(Long userId, int itemId, final ResultCallback<foodOrderCountorderday> onResult) {

        ApiService.create(baseUrl).foodOrderCountByOrder(userId, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    foodOrderCountorderday co = JSON.parseObject(result,foodOrderCountorderday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计_按天查询
    public static void foodOrderCountByOrderDay(Long userId, int itemId, final ResultCallback<foodOrderCountorderday> onResult) {

        ApiService.create(baseUrl).foodOrderCountByOrderDay(userId, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    foodOrderCountorderday co = JSON.parseObject(result,foodOrderCountorderday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计_按天查询
    public static void foodOrderCountByDay(Long userId, int itemId, final ResultCallback<foodOrderCountday> onResult) {

        ApiService.create(baseUrl).foodOrderCountByDay(userId, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    foodOrderCountday co = JSON.parseObject(result,foodOrderCountday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //外卖统计 - 按周查询
    public static void foodOrderCountByWeek(Long userId, int itemId, final ResultCallback<foodOrderCountday> onResult) {

        ApiService.create(baseUrl).foodOrderCountByWeek(userId, itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    foodOrderCountday co = JSON.parseObject(result,foodOrderCountday.class);
                    onResult.onResult(co);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    public static void getToken(String userId,final ResultCallback<getToken> callback){
        ApiService.create(baseUrl).getToken(userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    getToken getToken=JSON.parseObject(result,getToken.class);
                    callback.onResult(getToken);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    public static void shopGoodsPraise(Long shopId,final ResultCallback<shopGoodsPraiseByShopId> callback){
        ApiService.create(baseUrl).shopGoodsPraise(shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopGoodsPraiseByShopId shopGoodsPraiseByShopId=JSON.parseObject(result,shopGoodsPraiseByShopId.class);
                    callback.onResult(shopGoodsPraiseByShopId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    public static void shopFoodPraise(Long shopId,final ResultCallback<shopFoodPraiseByShopId> callback){
        ApiService.create(baseUrl).shopFoodPraise(shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopFoodPraiseByShopId foodPraiseByShopId=JSON.parseObject(result,shopFoodPraiseByShopId.class);
                    callback.onResult(foodPraiseByShopId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void leaguerInfo(int type,Long userId,int itemId,int status,final ResultCallback<leaguer> callback){
        ApiService.create(baseUrl).leaguerInfo(type,userId,itemId,status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    leaguer leaguer=JSON.parseObject(result,leaguer.class);
                    callback.onResult(leaguer);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBean(Long itemId, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBean(itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByKey(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByKey(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByStatus(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByStatus(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByCode(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByCode(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByType(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByType(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByName(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByName(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByAccount(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByAccount(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByPhone(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByPhone(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByEmail(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByEmail(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByTitle(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByTitle(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByRemark(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByRemark(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByCity(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByCity(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByRegion(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByRegion(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByUrl(Long itemId, String keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByUrl(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByLevel(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByLevel(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByCount(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByCount(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByPage(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByPage(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByIndex(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByIndex(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanBySize(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanBySize(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void fetchTestBeanByOffset(Long itemId, int keyword, final ResultCallback<TestNewBean> onResult) {

        ApiService.create(baseUrl).fetchTestBeanByOffset(itemId, keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    TestNewBean tb = JSON.parseObject(result,TestNewBean.class);
                    onResult.onResult(tb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //标签列表
    public static void labelList(Long userId,final ResultCallback<LabelList> callback){
        ApiService.create(baseUrl).labelList(userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    LabelList labelList=JSON.parseObject(result,LabelList.class);
                    callback.onResult(labelList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //添加标签
    public static void labelAdd(Long userId,String tag_name,final ResultCallback<LabelAdd> callback){
        ApiService.create(baseUrl).labelAdd(userId,tag_name).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    LabelAdd labelAdd=JSON.parseObject(result,LabelAdd.class);
                    callback.onResult(labelAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //修改标签
    public static void labelUpdate(Long tag_id,String tag_name,final ResultCallback<LabelAdd> callback){
        ApiService.create(baseUrl).labelUpdate(tag_id,tag_name).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    LabelAdd labelAdd=JSON.parseObject(result,LabelAdd.class);
                    callback.onResult(labelAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //详情
    public static void labelDetail(Long tag_id,final ResultCallback<LabelAdd> callback){
        ApiService.create(baseUrl).labelDetail(tag_id).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    LabelAdd labelAdd=JSON.parseObject(result,LabelAdd.class);
                    callback.onResult(labelAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void leaguerAddAgo(Long user_id,final ResultCallback<LeaguerAddAgo> callback){
        ApiService.create(baseUrl).leaguerAddAgo(user_id).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    LeaguerAddAgo leaguerAddAgo=JSON.parseObject(result,LeaguerAddAgo.class);
                    callback.onResult(leaguerAddAgo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperate(Long storeId,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperate(storeId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByRange(Long userId,Long storeId,Double lVLatitude,int lVOrderInheritType,int conditionType,Double value,int offset,Double lVAddress,Double lVGoodsCount,Double lVGoodsAmount,String name,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByRange(userId,storeId,lVLatitude,lVOrderInheritType,conditionType,value,offset,lVAddress,lVGoodsCount,lVGoodsAmount,name).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByIds(Long userId,Long storeId,Long conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByIds(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByAmount(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByAmount(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByCount(Long userId,Long storeId,int conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByCount(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByRate(Long userId,Long storeId,int conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByRate(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByTotal(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByTotal(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try {
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByAverage(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByAverage(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByMax(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByMax(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByMin(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByMin(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByValue(Long userId,Long storeId,Double conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByValue(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询门店营业信息
    public static void queryStoreOperateByKeyword(Long userId,Long storeId,String conditionType,final ResultCallback<queryHdMallStoreOperate2> callback){
        ApiService.create(baseUrl).queryStoreOperateByKeyword(userId, storeId, conditionType).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    queryHdMallStoreOperate2 queryHdMallStoreOperate2=JSON.parseObject(result,queryHdMallStoreOperate2.class);
                    callback.onResult(queryHdMallStoreOperate2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //添加会员信息
    public static void addLeaguer(Long userId,Long shopId,Long phone,String phoneCode,String email,String emailCode,
                                  String password,String discount,String credit,int money,String note,int region,
                                  String name,String birthday,String qq,int integralBalance,int balance,int couponCount,
                                  String location,String address,String image,String labelIds,final ResultCallback<leaguerAdd> callback){
        ApiService.create(baseUrl).addLeaguer(userId,shopId,phone,phoneCode,email,emailCode,password,discount,credit,
                money,note,region,name,birthday,qq,integralBalance,balance,couponCount,location,address,image,labelIds).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    leaguerAdd leaguerAdd=JSON.parseObject(result,leaguerAdd.class);
                    callback.onResult(leaguerAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //通过语音Id查找语音详情
    public static void findVoiceById(Long shopId,final ResultCallback<findVoiceById> callback){
        ApiService.create(baseUrl).findVoiceById(shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findVoiceById findVoiceById=JSON.parseObject(result,findVoiceById.class);
                    callback.onResult(findVoiceById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }


    //C端用户信息
    public static void getCUserInfo(Integer userType,Long userId,final ResultCallback<CUserInfo> callback){
        ApiService.create(baseUrl).getCUserInfo(userType,userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    CUserInfo cUserInfo=JSON.parseObject(result,CUserInfo.class);
                    callback.onResult(cUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //B端用户信息
    public static void getBUserInfo(Integer userType,Long storeId,final ResultCallback<BUserInfo> callback){
        ApiService.create(baseUrl).getBUserInfo(userType, storeId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    BUserInfo bUserInfo=JSON.parseObject(result,BUserInfo.class);
                    callback.onResult(bUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //B端用户信息
    public static void getBUserInfoByShop(Integer userType,Long shopId,final ResultCallback<BUserInfo> callback){
        ApiService.create(baseUrl).getBUserInfoByShop(userType, shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    BUserInfo bUserInfo=JSON.parseObject(result,BUserInfo.class);
                    callback.onResult(bUserInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //shopVoiceList
    public static void shopVoiceList(int offset, int limit, int itemId, long tag, final ResultCallback<shopVoiceList> callback){
        ApiService.create(baseUrl).shopVoiceList(offset,limit,itemId,tag).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopVoiceList shopVoiceList=JSON.parseObject(result,shopVoiceList.class);
                    callback.onResult(shopVoiceList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //findVoiceByIds
    public static void findVoiceByIds(long itemId, final ResultCallback<findVoiceByIds> callback){
        ApiService.create(baseUrl).findVoiceByIds(itemId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findVoiceByIds findVoiceByIds=JSON.parseObject(result,findVoiceByIds.class);
                    callback.onResult(findVoiceByIds);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //创建下单消息推送
    public static void pushJpush(long userId, long itemId, Double offset, Double hours,Double limit,int from,int str2int,int orders,final ResultCallback<jpush> callback){
        ApiService.create(baseUrl).pushJpush(userId, itemId, offset, hours,limit,from,str2int,orders).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    jpush jpush=JSON.parseObject(result,jpush.class);
                    callback.onResult(jpush);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void  findVoiceByIdStoreId(long itemId, long storeId, final ResultCallback<findByVoiceIdStoreId> callback){
        ApiService.create(baseUrl).findVoiceByIdStoreId(itemId, storeId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findByVoiceIdStoreId voiceIdStoreId=JSON.parseObject(result, findByVoiceIdStoreId.class);
                    callback.onResult(voiceIdStoreId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //shopVoiceTag
    public static void updateShopVoiceTag(int itemId,Long voiceId,int voicePrice,final ResultCallback<shopVoiceTagUpdate> callback){
        ApiService.create(baseUrl).updateShopVoiceTag(itemId,voiceId,voicePrice).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopVoiceTagUpdate shopVoiceTagUpdate=JSON.parseObject(result,shopVoiceTagUpdate.class);
                    callback.onResult(shopVoiceTagUpdate);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //商家语音更新
    public static void updateShopVoiceTagCount(int itemId,Long voiceId,int updateType,int updateValue, final ResultCallback<shopVoiceTagUpdate> callback){
        ApiService.create(baseUrl).updateShopVoiceTagCount(itemId,voiceId,updateType,updateValue).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopVoiceTagUpdate updateShopVoiceTagCount=JSON.parseObject(result,shopVoiceTagUpdate.class);
                    callback.onResult(updateShopVoiceTagCount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //语音状态更新
    public static void updateShopVoiceTagStatus(int itemId,Long voiceId, final ResultCallback<shopVoiceTagUpdate> callback){
        ApiService.create(baseUrl).updateShopVoiceTagStatus(itemId,voiceId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopVoiceTagUpdate updateShopVoiceTagStatus=JSON.parseObject(result,shopVoiceTagUpdate.class);
                    callback.onResult(updateShopVoiceTagStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //语音等级更新
    public static void updateShopVoiceTagLevel(int itemId,Long voiceId, final ResultCallback<shopVoiceTagUpdate> callback){
        ApiService.create(baseUrl).updateShopVoiceTagLevel(itemId,voiceId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopVoiceTagUpdate updateShopVoiceTagLevel=JSON.parseObject(result, shopVoiceTagUpdate.class);
                    callback.onResult(updateShopVoiceTagLevel);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addShopVoiceTag(long itemId, long voiceId, final ResultCallback<shopVoiceTagAdd> callback){
        ApiService.create(baseUrl).addShopVoiceTag(itemId, voiceId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopVoiceTagAdd shopVoiceTagAdd=JSON.parseObject(result, shopVoiceTagAdd.class);
                    callback.onResult(shopVoiceTagAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addShopCart(long userId, long goodsId, Long specId, final ResultCallback<shopCartAdd_2> callback){
        ApiService.create(baseUrl).addShopCart(userId, goodsId, specId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopCartAdd_2 shopCartAdd=JSON.parseObject(result, shopCartAdd_2.class);
                    callback.onResult(shopCartAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findById(long id, final ResultCallback<findById> callback){
        ApiService.create(baseUrl).findById(id).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findById findById=JSON.parseObject(result, findById.class);
                    callback.onResult(findById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addShopCartItem(Long userId, String goodsName, String goodsImage, Long goodsId, Long specId, Long storeId,
                                       String specName, Double price, int count, String unit, int type, int status, Long shopId,
                                       final ResultCallback<shopCartAdd_2> callback){
        ApiService.create(baseUrl).addShopCartItem(userId, goodsName, goodsImage, goodsId, specId, storeId, specName, price,
                count, unit, type, status, shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    shopCartAdd_2 shopCartAdd=JSON.parseObject(result, shopCartAdd_2.class);
                    callback.onResult(shopCartAdd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findGoodsSpecByGoodsId(Long goodsId, final ResultCallback<FindGoodsSpecByGoodsId> callback){
        ApiService.create(baseUrl).findGoodsSpecByGoodsId(goodsId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsSpecByGoodsId findGoodsSpecByGoodsId=JSON.parseObject(result, FindGoodsSpecByGoodsId.class);
                    callback.onResult(findGoodsSpecByGoodsId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                    String page, String pageSize, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).getGoodsList(storeId, categoryId, keyword, sort, order, page, pageSize).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void searchGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                       String page, String pageSize, String status, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).searchGoodsList(storeId, categoryId, keyword, sort, order, page, pageSize, status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void filterGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                       String page, String pageSize, String status, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).filterGoodsList(storeId, categoryId, keyword, sort, order, page, pageSize, status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void listGoods(String storeId, String categoryId, String keyword, String sort, String order,
                                 String page, String pageSize, String status, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).listGoods(storeId, categoryId, keyword, sort, order, page, pageSize, status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void queryGoodsList(String storeId, String categoryId, String keyword, String sort, String order,
                                      String page, String pageSize, String status, String type, final ResultCallback<goodsList> callback){
        ApiService.create(apiUrl).queryGoodsList(storeId, categoryId, keyword, sort, order, page, pageSize, status, type).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    goodsList goodsList=JSON.parseObject(result, goodsList.class);
                    callback.onResult(goodsList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getGoodsCategory(String storeId, final ResultCallback<GetGoodsCategory> callback){
        ApiService.create(apiUrl).getGoodsCategory(storeId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    GetGoodsCategory getGoodsCategory=JSON.parseObject(result, GetGoodsCategory.class);
                    callback.onResult(getGoodsCategory);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //回调直接收到未解析的响应字符串
    public static void fetchRawResult(String storeId, String itemId, String value, final ResultCallback<String> callback){
        ApiService.create(apiUrl).fetchRawResult(storeId, itemId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    callback.onResult(response.f().g());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getGoodsDetail(String storeId, String goodsId, String userId, String token, String type,
                                      final ResultCallback<goodsDetail> callback){
        ApiService.create(apiUrl).getGoodsDetail(storeId, goodsId, userId, token, type).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    goodsDetail goodsDetail=JSON.parseObject(result, goodsDetail.class);
                    callback.onResult(goodsDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findAddressList(int offset, int limit, Long userId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).findAddressList(offset, limit, userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findAddressById(Long addressId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).findAddressById(addressId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void deleteAddress(Long userId, Long addressId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).deleteAddress(userId, addressId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addAddress(String name, String phone, String address, Long userId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).addAddress(name, phone, address, userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void setDefaultAddress(Long userId, Long addressId, final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).setDefaultAddress(userId, addressId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateAddress(int isDefault, String name, String phone, String address, Long addressId,
                                     final ResultCallback<findAddressList> callback){
        ApiService.create(baseUrl).updateAddress(isDefault, name, phone, address, addressId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findAddressList findAddressList=JSON.parseObject(result, findAddressList.class);
                    callback.onResult(findAddressList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getOrderList(String storeId, String userId, String status, String type, String keyword,
                                    String startTime, String endTime, String sort, String page, String pageSize,
                                    final ResultCallback<orderList> callback){
        ApiService.create(apiUrl).getOrderList(storeId, userId, status, type, keyword, startTime, endTime, sort, page,
                pageSize).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    orderList orderList=JSON.parseObject(result, orderList.class);
                    callback.onResult(orderList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getOrderDetail(String storeId, String userId, String orderId, String orderSn, String type,
                                      final ResultCallback<orderDetail> callback){
        ApiService.create(apiUrl).getOrderDetail(storeId, userId, orderId, orderSn, type).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    orderDetail orderDetail=JSON.parseObject(result, orderDetail.class);
                    callback.onResult(orderDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void createOrder(Map<String, String> params, final ResultCallback<Createdao> callback){
        ApiService.create(apiUrl).createOrder(params).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    Createdao createdao=JSON.parseObject(result, Createdao.class);
                    callback.onResult(createdao);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void changeOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark, String time, String token,
                                         final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).changeOrderStatus(storeId, userId, orderId, orderSn, status, type, reason, remark, time,
                token).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark,
                                         final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).updateOrderStatus(storeId, userId, orderId, orderSn, status, type, reason, remark).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void setOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                      String type, String remark, final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).setOrderStatus(storeId, userId, orderId, orderSn, status, type, remark).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void modifyOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark,
                                         final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).modifyOrderStatus(storeId, userId, orderId, orderSn, status, type, reason, remark).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void submitOrderStatus(String storeId, String userId, String orderId, String orderSn, String status,
                                         String type, String reason, String remark, String time, String token,
                                         String amount, final ResultCallback<changeOrderStatus> callback){
        ApiService.create(apiUrl).submitOrderStatus(storeId, userId, orderId, orderSn, status, type, reason, remark, time,
                token, amount).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    changeOrderStatus changeOrderStatus=JSON.parseObject(result, changeOrderStatus.class);
                    callback.onResult(changeOrderStatus);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getNotifyUrl(int type, final ResultCallback<NotifyUrlBean> callback){
        ApiService.create(baseUrl).getNotifyUrl(type).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    NotifyUrlBean notifyUrlBean=JSON.parseObject(result, NotifyUrlBean.class);
                    callback.onResult(notifyUrlBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getWXPayInfo(String orderSn, String body, String totalFee, String ip, String notifyUrl,
                                    final ResultCallback<WXPayInfo> callback){
        ApiService.create(baseUrl).getWXPayInfo(orderSn, body, totalFee, ip, notifyUrl).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    WXPayInfo wxPayInfo=JSON.parseObject(result, WXPayInfo.class);
                    callback.onResult(wxPayInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void getOrderDetailById(Integer type, Long orderId, final ResultCallback<OrderDetail> callback){
        ApiService.create(baseUrl).getOrderDetailById(type, orderId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    OrderDetail orderDetail=JSON.parseObject(result, OrderDetail.class);
                    callback.onResult(orderDetail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void submitRecOrder(Long storeId, String userId, String orderSn, String name, String phone, String address,
                                      String goods, String amount, String payType, String remark, String time, String token,
                                      int count, String lat, String lng, String sign,
                                      final ResultCallback<RecOrder> callback){
        ApiService.create(legacyApiUrl).submitRecOrder(storeId, userId, orderSn, name, phone, address, goods, amount, payType,
                remark, time, token, count, lat, lng, sign).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void queryRecOrder(String storeId, String userId, String orderSn, String status, String page,
                                     String pageSize, String token, final ResultCallback<RecOrder> callback){
        ApiService.create(legacyApiUrl).queryRecOrder(storeId, userId, orderSn, status, page, pageSize, token).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    RecOrder recOrder=JSON.parseObject(result, RecOrder.class);
                    callback.onResult(recOrder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findServiceOrder(Long shopId, int offset, int limit, final ResultCallback<ServiceOrderBean> callback){
        ApiService.create(baseUrl).findServiceOrder(shopId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    ServiceOrderBean serviceOrderBean=JSON.parseObject(result, ServiceOrderBean.class);
                    callback.onResult(serviceOrderBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findServiceByShopId(Long shopId, int offset, int limit, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).findServiceByShopId(shopId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addService(Long shopId, String name, String image, String description, String unit, String category,
                                  Float price, String time, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).addService(shopId, name, image, description, unit, category, price, time).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateService(Long serviceId, String name, String image, String description, String unit, String category,
                                     Float price, String time, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).updateService(serviceId, name, image, description, unit, category, price, time).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findServiceById(Long serviceId, final ResultCallback<FindserviceShopid> callback){
        ApiService.create(baseUrl).findServiceById(serviceId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindserviceShopid findserviceShopid=JSON.parseObject(result, FindserviceShopid.class);
                    callback.onResult(findserviceShopid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findGoodsById(Long goodsId, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).findGoodsById(goodsId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsName(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsName(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsPrice(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsPrice(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsStock(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsStock(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsImage(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsImage(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsUnit(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsUnit(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsDescription(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsDescription(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsStatus(Long goodsId, int status, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsStatus(goodsId, status).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateJiedanSet(Long storeId, String startTime, String endTime, final ResultCallback<JiedanSetBean> callback){
        ApiService.create(baseUrl).updateJiedanSet(storeId, startTime, endTime).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    JiedanSetBean jiedanSetBean=JSON.parseObject(result, JiedanSetBean.class);
                    callback.onResult(jiedanSetBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsType(Long goodsId, int type, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsType(goodsId, type).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findGoodsPage(Long shopId, int offset, int limit, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).findGoodsPage(shopId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsCategory(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsCategory(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsBarcode(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsBarcode(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsWeight(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsWeight(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsLabel(Long goodsId, String value, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsLabel(goodsId, value).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void updateGoodsSpecs(Long goodsId, String specName, String specValue, final ResultCallback<FindGoodsById> callback){
        ApiService.create(baseUrl).updateGoodsSpecs(goodsId, specName, specValue).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindGoodsById findGoodsById=JSON.parseObject(result, FindGoodsById.class);
                    callback.onResult(findGoodsById);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addcount(int userType,Long userId,final ResultCallback<Addcount> callback){
        ApiService.create(baseUrl).addcount(userType,userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    Addcount addcount=JSON.parseObject(result,Addcount.class);
                    callback.onResult(addcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询银行卡
    public static void findBanks(int userType,Long storeId,int offset,int limit,final ResultCallback<FindBanks> callback){
        ApiService.create(baseUrl).findBanks(userType, storeId, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindBanks findBanks=JSON.parseObject(result,FindBanks.class);
                    callback.onResult(findBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findAccounts(int userType,Long userId,final ResultCallback<FindAccounts> callback){
        ApiService.create(baseUrl).findAccounts(userType, userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindAccounts findAccounts=JSON.parseObject(result,FindAccounts.class);
                    callback.onResult(findAccounts);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //结算明细
    public static void bankDetails(int userType,Long userId,int serialItemId,int serialOffset,final ResultCallback<BankDetials> callback){
        ApiService.create(baseUrl).bankDetails(userType, userId, serialItemId, serialOffset).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    BankDetials bankDetials=JSON.parseObject(result,BankDetials.class);
                    callback.onResult(bankDetials);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //明细查询
    public static void bankDetailsByAmount(Long userId,int LVTradingType, Double LVAmount,Long shopId,Long settStatus, Double MSTotal,final ResultCallback<BankDetials> callback){
        ApiService.create(baseUrl).bankDetailsByAmount(userId, LVTradingType, LVAmount, shopId, settStatus, MSTotal).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    BankDetials bankDetials=JSON.parseObject(result,BankDetials.class);
                    callback.onResult(bankDetials);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addbankFull(int enableStatus,int itemId,Long userId,String currency,String amount,String staffPhone,String gsService,String refund,Long receipt,Long goodsPrint,Long foodPrint,final ResultCallback<Addbank> callback){
        ApiService.create(baseUrl).addbankFull(enableStatus, itemId, userId, currency, amount, staffPhone, gsService, refund, receipt, goodsPrint, foodPrint).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    Addbank addbank=JSON.parseObject(result,Addbank.class);
                    callback.onResult(addbank);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addbank(Long shopId,final ResultCallback<Addbank> callback){
        ApiService.create(baseUrl).addbank(shopId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    Addbank addbank=JSON.parseObject(result,Addbank.class);
                    callback.onResult(addbank);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void addcountByUser(Long userId,final ResultCallback<Addcount> callback){
        ApiService.create(baseUrl).addcountByUser(userId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    Addcount addcount=JSON.parseObject(result,Addcount.class);
                    callback.onResult(addcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findNoteBanks(String keyword, final ResultCallback<FindNoteBanks> callback){
        ApiService.create(baseUrl).findNoteBanks(keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindNoteBanks findNoteBanks=JSON.parseObject(result,FindNoteBanks.class);
                    callback.onResult(findNoteBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void findNoteBanksPage(String keyword, int offset, int limit, final ResultCallback<FindNoteBanks> callback){
        ApiService.create(baseUrl).findNoteBanksPage(keyword, offset, limit).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindNoteBanks findNoteBanks=JSON.parseObject(result,FindNoteBanks.class);
                    callback.onResult(findNoteBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    public static void searchNoteBanks(String keyword, final ResultCallback<FindNoteBanks> callback){
        ApiService.create(baseUrl).searchNoteBanks(keyword).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    FindNoteBanks findNoteBanks=JSON.parseObject(result,FindNoteBanks.class);
                    callback.onResult(findNoteBanks);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询积分商城现金券比例
    public static void findRatioByStoreId(Long storeId,final ResultCallback<findRatioByStoreId> callback){
        ApiService.create(baseUrl).findRatioByStoreId(storeId).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findRatioByStoreId findRatioByStoreId=JSON.parseObject(result,findRatioByStoreId.class);
                    callback.onResult(findRatioByStoreId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }

    //查询积分商城现金券比例
    public static void findRatioByStoreIdAndRate(Long shopId, Float scoreOffset,final ResultCallback<findRatioByStoreId> callback){
        ApiService.create(baseUrl).findRatioByStoreIdAndRate(shopId, scoreOffset).a(new d<ab>() {
            @Override
            public void a(b_2<ab> call, l<ab> response) {
                try{
                    String result=response.f().g();
                    findRatioByStoreId findRatioByStoreId=JSON.parseObject(result,findRatioByStoreId.class);
                    callback.onResult(findRatioByStoreId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void a(b_2<ab> call, Throwable throwable) {
                ErrorReporter.getInstance().getReporter().report(throwable);
            }
        });
    }
}
