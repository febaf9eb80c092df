/*
 * Declares the Retrofit endpoints that the merchant app uses to reach its backend. They cover
 * store settings, member records, voice tags, carts, food and convenience-store orders, bank and
 * settlement accounts, coupons and payment signing. Paths are relative, so each one is joined to
 * the base URL of whichever Retrofit instance builds the interface. POST methods send
 * application/x-www-form-urlencoded bodies built from their @Field parameters, and GET methods put
 * their @Query parameters in the URL. Each method returns a Call<ResponseBody> that has not been
 * executed, and the caller parses the response. Many paths are shared by several methods, and
 * those methods differ only in which keys they put in the body.
 */
package com.hd.hdapplzg.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a proxy, and each method call builds a fresh Call
 * holding the URL and body. Nothing is sent until execute() runs the Call on the current thread or
 * enqueue() runs it in the background with a callback. A Call can run only once, so a retry needs
 * clone(). The result is the raw ResponseBody, which the caller must read and close so the
 * connection is released. A boxed parameter (Long, Double, Integer, Float, String) that is null is
 * left out of the body or query. Primitive int and long values are always sent, and 0 is sent as
 * "0".
 */
public interface MallApi {

    /**
     * 支付宝回调处理
     */
    @FormUrlEncoded
    @POST("thirdparty/zhifubao/ZFBPay/notifyUrlAliPay")
    Call<ResponseBody> notifyAliPay(@Field("id") int ret_code);


    /**
     * 商家已发布声音列表
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopVoiceList")
    Call<ResponseBody> listShopVoices(@Field("numPerPage") int num, @Field("pageNum") int page,
                           @Field("status") int status, @Field("storeId") long storeId);

    /**
     * 商家地址列表
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/findAddressList")
    Call<ResponseBody> listAddresses(@Field("numPerPage") int status, @Field("pageNum") int storeId,
                           @Field("storeid") Long shopId);

    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("company/addBank")
    Call<ResponseBody> addBank(@Field("type") int type, @Field("roleType") int roleType,
                           @Field("roleId") Long roleId, @Field("person") String person, @Field("bank") String bank,
                     @Field("bankBranch") String bankBranch, @Field("number") String number ,
                     @Field("province") String province ,@Field("bankCode") Long bankCode ,@Field("bankBranchCode") Long bankBranchCode ,
                     @Field("provinceCode") Long provinceCode);


    /**
     * 根据会员/商家id获取具体信息
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/findUserById")
    Call<ResponseBody> findUserById(@Field("type") int type, @Field("memId") long memId);

    /**
     * 修改原声状态
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopVoiceTagUpdate")
    Call<ResponseBody> updateShopVoiceTag(@Field("status") int status, @Field("id") long id,
                                @Field("reasontype") int reasontype);

    /**
     * Posts to the same shopVoiceTagUpdate path as updateShopVoiceTag and updateVoiceTagStatus,
     * and adds a type key to status, id and reasontype. All four parameters are primitives, so
     * every call carries all four keys; passing 0 sends "0" rather than leaving a key out. Of the
     * three methods on this path, this one sends four keys, updateShopVoiceTag sends three and
     * updateVoiceTagStatus sends two.
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopVoiceTagUpdate")
    Call<ResponseBody> updateShopVoiceTagWithType(@Field("status") int status, @Field("id") long id,
                                @Field("reasontype") int reasontype , @Field("type") int type);


    /**
     * 开启或关闭抢单和接单
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreGrab(@Field("type") int type, @Field("storeId") long storeId,
                             @Field("isgrab") int isgrab
            , @Field("grab") int grab
            , @Field("openStatus") int openStatus);


    /**
     * 修改店铺LOGO
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreLogo(@Field("type") int type, @Field("storeId") long storeId,
                             @Field("isgrab") int isgrab
            , @Field("openStatus") int openStatus
            , @Field("logoImg") String logoImg
    );

    /**
     * 修改店铺坐标
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreLocation(@Field("type") int type, @Field("storeId") long storeId,
                             @Field("isgrab") int isgrab
            , @Field("openStatus") int openStatus
            , @Field("wifiId") String wifiId
            , @Field("latitude") Double latitude
            , @Field("longitude") Double longitude

    );



    /**
     * 添加结算账户
     */
    @FormUrlEncoded
    @POST("company/addAccount")
    Call<ResponseBody> addAccount(@Field("type") int type,  @Field("roleId") Long roleId );



    /**
     * 店铺获取与会员店铺消费信息
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguer")
    Call<ResponseBody> listLeaguers(@Field("status") int status,  @Field("storeId") Long storeId, @Field("numPerPage") int numPerPage,
                          @Field("pageNum") int pageNum);

    /**
     * * 修改QQ
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStoreUser")
    Call<ResponseBody> updateStoreUserQq(@Field("type") int type,
                             @Field("userId") Long id, @Field("qq") String qq);


    /**
     * * 修改手机号码
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStoreUser")
    Call<ResponseBody> updateStoreUserPhone(@Field("type") int type,
                                 @Field("userId") Long id,
                                  @Field("phone") String phone,
                                  @Field("username") String username);

    /**
     * 修改提现银行卡信息
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/modifyWithdrawBankCard")
    Call<ResponseBody> modifyWithdrawBankCard(@Field("type") int type , @Field("shopId") Long shopId ,
                                    @Field("accountName") String realName , @Field("bankName") String openBank ,
                                    @Field("cardNumber") String account ,@Field("payPassword") String mPayPassword
    );


    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateAddress")
    Call<ResponseBody> updateAddress(@Field("isDefault") int isDefault ,@Field("address") String address ,
                                     @Field("phone") String phone , @Field("name") String name ,
                                     @Field("id") Long id);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("store/register/lostPwd")
    Call<ResponseBody> resetPassword(@Field("type") int type ,@Field("phoneCode") String phoneCode ,
                               @Field("repassword") String repassword , @Field("password") String password ,
                               @Field("phone") String phone);

    /**
     * 查询商家帐户信息
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/queryMerchantAccount")
    Call<ResponseBody> queryMerchantAccount(@Field("id") long shopID);


    /**
     * 根据声音id和店铺id查询
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findByVoiceIdStoreId")
    Call<ResponseBody> findByVoiceIdStoreId(@Field("storeId") long storeId, @Field("voiceId") long voiceId);



    /**
     * 推送采购意向
     *
     */
    @FormUrlEncoded
    @POST("member/mall/purchaseInterest/jpush")
    Call<ResponseBody> pushPurchaseInterest(@Field("memberId") long memberId, @Field("userVoiceId") long userVoiceId,@Field("latitude") Double latitude,
                                  @Field("longitude") Double longitude,@Field("distance") Double distance,@Field("pageNum") int pageNum,
                                  @Field("numPerPage") int numPerPage,@Field("num") int num);


    /**
     * 发起取现
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/launchWithdrawTrans")
    Call<ResponseBody> launchWithdrawTrans(@Field("owerId") long owerId, @Field("payPassword") String voiceId
                                 ,@Field("price") Double price, @Field("type") int type);

    /**
     * * 获取店铺概要,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findshopuser")
    Call<ResponseBody> findShopUser(@Field("type") Integer type, @Field("userId") Long userId);

    /**
     * * 校验验证码
     *
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/checkPhoneAndCode")
    Call<ResponseBody> checkPhoneAndCode(@Field("type") Integer type, @Field("phoneCode") String phoneCode ,@Field("email") String email);

    /**
     * * 获取订单的总金额和总返还金额
     *
     */
    @FormUrlEncoded
    @POST("store/coupon/queryCouponData")
    Call<ResponseBody> queryCouponData(@Field("storeId") Long storeId);

    /**
     * * 更新美食订单状态
     *
     */
    @FormUrlEncoded
    @POST("food/updateFoodOrder")
    Call<ResponseBody> updateFoodOrder(@Field("id") Long id,@Field("orderStatus") int orderStatus);

    /**
     * * 查看当前美食店家的订单信息
     *
     */
    @FormUrlEncoded
    @POST("food/findFoodOrder")
    Call<ResponseBody> findFoodOrder(@Field("storeId") Long storeId,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage);


    /**
     * 福粒回收记录
     *
     */
    @FormUrlEncoded
    @POST("store/coupon/queryCouponDataBatch")
    Call<ResponseBody> queryCouponDataBatch(@Field("storeId") Long storeId,@Field("type") int type,@Field("numPerPage") int numPerPage,@Field("pageNum") int pageNum);

    /**
     * * 美食根据单号或人名查询
     *
     */
    @FormUrlEncoded
    @POST("food/findFoodOrder")
    Call<ResponseBody> findFoodOrderByKeyword(@Field("storeId") Long storeId,@Field("orderStatus") int orderStatus,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage, @Field("keyword") String keyword);

    /**
     * * 美食订单，根据类型查询
     *
     */
    @FormUrlEncoded
    @POST("food/findFoodOrder")
    Call<ResponseBody> findFoodOrderByType(@Field("storeId") Long storeId,@Field("orderStatus") int orderStatus,@Field("orderType") int orderType ,@Field("Keyword") String keyword ,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage );


    /**
     * 余额结算
     *
     */
    @FormUrlEncoded
    @POST("company/cashAccounting")
    Call<ResponseBody> cashAccounting(@Field("storeId") Long storeId,@Field("type") int type ,@Field("payAmount") Double payAmount ,@Field("areaId") Long areaId,@Field("bankId") Long bankId,@Field("presentAmount") Double presentAmount);

    /**
     * 修改银行卡信息
     *
     */
    @FormUrlEncoded
    @POST("company/updateBank")
    Call<ResponseBody> updateBank(@Field("id") Long type ,@Field("type") int pagNum,@Field("person") String numPerPage,@Field("bank") String areaId,@Field("bankBranch") String bankId,@Field("number") String presentAmount);


    /**
     * 设置福粒回收比例修改
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateRecoveryRatio")
    Call<ResponseBody> updateRecoveryRatio(@Field("storeId") Long storeId ,@Field("split") Float split);


    /**
     * 设置默认地址
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/setDefault")
    Call<ResponseBody> setDefault(@Field("id") Long id ,@Field("storeid") Long storeid);


    /**
     * 配送方式
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateSendType(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("sendtype") int sendtype);

    /**
     * 起送价
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateBegingive(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("begingive") Double begingive);

    /**
     * 保存经营记录
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/saveHdMallStoreOperate")
    Call<ResponseBody> saveOperate(@Field("storeId") Long storeId ,@Field("scope") Long scope ,@Field("begingive") Double begingive,@Field("sendtype") int sendtype
                         ,@Field("sendtime") int sendtime ,@Field("packing") Double packing ,@Field("sendcost") int sendcost ,@Field("reduction") Double reduction
                         ,@Field("reductioncost") Double reductioncost ,@Field("sale") Double sale
                         ,@Field("explain") String explain);

    /**
     * 配送范围
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateScope(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("scope") Long scope);


    /**
     * 添加会员
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerAdd")
    Call<ResponseBody> addLeaguer(@Field("storeId") Long id ,@Field("region_id") Long region_id ,@Field("memberNumber") Long memberNumber
                         ,@Field("name") String name ,@Field("phone") String phone ,@Field("phoneCode") String phoneCode ,@Field("address") String address
                         ,@Field("headpath") String headpath ,@Field("birthday") String birthday ,@Field("sex") int sex
                         ,@Field("professional") String professional,@Field("level") int level
                         ,@Field("note") String note,@Field("qq") String qq
                         ,@Field("email") String email
                         ,@Field("points") int points
                         ,@Field("height") int height
                         ,@Field("weight") int weight
                         ,@Field("bloodtype") String bloodtype
                         ,@Field("smoking") String smoking
                         ,@Field("drinking") String drinking
                         ,@Field("marriage") String marriage);

    /**
     * 经营特色
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateExplain(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("explain") String explain);

    /**
     * 姓名机构
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerName(@Field("id") Long id ,@Field("name") String name);

    /**
     * 保存优惠券
     *
     */
    @FormUrlEncoded
    @POST("store/coupon/saveCoupon")
    Call<ResponseBody> saveCoupon(@Field("storeId") Long storeId ,@Field("storeName") String storeName,@Field("couponSum") Double couponSum ,@Field("couponNum") int couponNum
            ,@Field("type") int type ,@Field("kind") int kind ,@Field("probability") Double probability);

    /**
     * 保存优惠券
     *
     */
    @FormUrlEncoded
    @POST("store/coupon/saveCoupon")
    Call<ResponseBody> saveCouponWithMaxSum(@Field("storeId") Long storeId ,@Field("storeName") String storeName,@Field("couponSum") Double couponSum ,@Field("couponNum") int couponNum
            ,@Field("type") int type ,@Field("kind") int kind ,@Field("probability") Double probability,@Field("couponMaxSum") Double couponMaxSum);


    /**
     * 更新便民时间
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreHours(@Field("storeId") Long storeId ,@Field("opentime") String opentime,@Field("closetime") String closetime);


    /**
     * 朝声划单入购物车
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopCartAdd")
    Call<ResponseBody> addShopCart(@Field("storeId") Long storeId ,@Field("storeName") String storeName,@Field("storeLogo") String storeLogo ,@Field("memId") Long memId
            ,@Field("pubvoiceId") Long pubvoiceId ,@Field("goodsId") Long goodsId ,@Field("name") String name
            ,@Field("price") Double price ,@Field("num") int num
            ,@Field("proimg") String proimg,@Field("shopcartygory") int shopcartygory
            ,@Field("pattern") int pattern
            ,@Field("goodsSpecId") Long goodsSpecId);

    /**
     * 修改会员信息
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguer(@Field("id") Long id ,@Field("name") String name ,@Field("phone") String phone
            ,@Field("address") String address ,@Field("birthday") String birthday ,@Field("sex") int sex
            ,@Field("professional") String professional ,@Field("level") int level
            ,@Field("note") int note ,@Field("qq") String qq
            ,@Field("email") String email
            ,@Field("points") int points
            ,@Field("height") int height
            ,@Field("weight") int weight
            ,@Field("bloodtype") int bloodtype
            ,@Field("smoking") int smoking
            ,@Field("drinking") int drinking
            ,@Field("marriage") int marriage);

    /**
     * 便民，添加商品
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/addServeGoods")
    Call<ResponseBody> addServeGoods(@Field("storeid") Long storeid ,@Field("name") String name,@Field("img") String img ,@Field("img1") String img1
            ,@Field("img2") String img2 ,@Field("img3") String img3 ,@Field("price") Float price
            ,@Field("content") String content);

    /**
     * 获取物流签名
     * @param order_number 商家订单号
     */
    @GET("V1/recOrder")
    Call<ResponseBody> createRecOrder(@Query("order_number") Long order_number,
                             @Query("mobile") String mobile,
                             @Query("city_name") String city_name,
                             @Query("reci_mobile") String reci_mobile,
                             @Query("reci_address") String reci_address,
                             @Query("reci_latit") String reci_latit,
                             @Query("reci_longit") String reci_longit,
                             @Query("remark") String remark,
                             @Query("send_mobile") String send_mobile,
                             @Query("send_address") String send_address,
                             @Query("send_latit") String send_latit,
                             @Query("send_longit") String send_longit,
                             @Query("is_reservation") int is_reservation,
                             @Query("reservation_time") String reservation_time,
                             @Query("rec_name") String rec_name,
                             @Query("shop_name") String shop_name);


    /**
     * 获取验证码
     * @param phone 手机号
     */
    @FormUrlEncoded
    @POST("member/mall/userRegister/phoneCode")
    Call<ResponseBody> sendPhoneCode(@Field("phone") String phone);


    /**
     * 获取支行
     * @param bank 银行名
     */
    @FormUrlEncoded
    @POST("company/findBankBranchs")
    Call<ResponseBody> findBankBranches (@Field("bank") String bank ,@Field("numPerPage") int numPerPage ,@Field("pageNum") int pageNum);


    /**
     * 设置支付密码
     * @param newPassword 支付密码
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/setupPayPassword")
    Call<ResponseBody> setupPayPassword (@Field("newPassword") String newPassword, @Field("shopId") long shopId);


    /**
     * 商家登录
     * @param username 昵称
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("store/register/storeUserLogin")
    Call<ResponseBody> storeUserLogin (@Field("password") String password,@Field("username") String username,@Field("type") int type );

    /**
     * 修改支付密码
     * @param oldPassword 支付密码
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/setupPayPassword")
    Call<ResponseBody> changePayPassword (@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("shopId") long shopId);


    /**
     * 获取融云token
     */
    @FormUrlEncoded
    @POST("member/mall/purchaseInterest/getRongToken")
    Call<ResponseBody> getRongToken (@Field("avatar") String avatar ,@Field("nickName") String nickName ,@Field("id") Long id);


    /**
     * 生成支付宝签名
     *
     */
    @GET("payOrder")
    Call<ResponseBody> payOrder(
            @Query("subject") String title,
            @Query("outTradeNo") String outTradeNo,
            @Query("totalAmount") String totalAmount);

    /**
     * 保存地址
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/saveAddress")
    Call<ResponseBody> saveAddress(@Field("name") String name,@Field("phone") String phone,@Field("address") String address,@Field("storeid") Long storeid);

    /**
     * Looks up one goods item by goodsCode with a GET request. It puts the province, city, area
     * and industry strings in the query, as goodsList, orderList and orderDetail also do. All five
     * values are Strings, so any one passed as null is dropped from the URL entirely. Retrofit
     * percent-encodes each value, so a goods code that contains spaces or non-ASCII characters
     * arrives encoded in the query string.
     */
    @GET("goodsDetail")
    Call<ResponseBody> goodsDetail(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("goodsCode") String goodsCode
    );




    /**
     * 根据商家查询商品信息
     */
    @GET("goodsList")
    Call<ResponseBody> listGoodsByMerchant(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("page") String page,
            @Query("size") String size,
            @Query("merchantId") String merchantId
    );

    /**
     * 根据商品名称查询商品信息
     */
    @GET("goodsList")
    Call<ResponseBody> listGoodsByName(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("page") String page,
            @Query("size") String size,
            @Query("goodsName") String goodsName,
            @Query("merchantId") String merchantId
    );

    /**
     * 根据商品类别查询商品信息
     */
    @GET("goodsList")
    Call<ResponseBody> listGoodsByType(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("page") String page,
            @Query("size") String size,
            @Query("GoodsTypeF") String goodsTypeF,
            @Query("GoodsTypeS") String goodsTypeS,
            @Query("merchantId") String merchantId
    );



    /**
     * 查询订单信息
     * page 分页参数
     * size 分页参数
     * provinceId 省
     * cityId 市
     * areaId 区
     * industry 行业
     * merchantId 商家id
     * payStatus 支付状态
     * orderStatus 订单状态
     * deliveryStatus 收货状态
     */
    @GET("orderList")
    Call<ResponseBody> listOrders(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("merchantId") String merchantId,
            @Query("payStatus") String payStatus,
            @Query("orderStatus") String orderStatus,
            @Query("deliveryStatus") String deliveryStatus,
            @Query("page") String page,
            @Query("size") String size
    );


    /**
     * 根据商品品牌查询商品信息
     */
    @GET("goodsList")
    Call<ResponseBody> listGoodsByBrand(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("page") String page,
            @Query("size") String size,
            @Query("goodsBrand") String goodsBrand,
            @Query("merchantId") String merchantId
    );

    /**
     * 提交采购清单信息
     */
    @FormUrlEncoded
    @POST("purchase")
    Call<ResponseBody> submitPurchase(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("industry") String industry,
            @Field("purchase") String purchase,
            @Field("shopId") String shopId,
            @Field("shopName") String shopName,
            @Field("shopMan") String shopMan,
            @Field("linkPhone") String linkPhone,
            @Field("deviceId") String deviceId,
            @Field("SIGN") String SIGN
    );


    /**
     * 更新订单信息
     */
    @FormUrlEncoded
    @POST("changeOrderStatus")
    Call<ResponseBody> changePayStatusDevice(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("industry") String industry,
            @Field("deviceId") String deviceId,
            @Field("orderCode") String orderCode,
            @Field("payStatus") String payStatus,
            @Field("SIGN") String SIGN
    );




    /**
     * 更新支付方式
     */
    @FormUrlEncoded
    @POST("changePayType")
    Call<ResponseBody> changePayType(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("industry") String industry,
            @Field("deviceId") String deviceId,
            @Field("orderCode") String orderCode,
            @Field("payType") String payType,
            @Field("SIGN") String SIGN
    );


    /**
     * 商户创建售卖信息
     */
    @FormUrlEncoded
    @POST("createOrder")
    Call<ResponseBody> createOrder(
            @FieldMap Map<String, String> map
    );


    /**
     * The shortest of the three posts to shopVoiceTagUpdate. Only status and id go into the body,
     * so no reasontype or type key is sent at all. That is not the same as the longer variants
     * sending 0 for those keys. Both parameters are primitives and are present in every request.
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopVoiceTagUpdate")
    Call<ResponseBody> updateVoiceTagStatus(@Field("status") int status, @Field("id") long id);



    /**
     * Carries the same five keys as updateStoreGrab (type, storeId, isgrab, openStatus and grab)
     * but declares grab last, so grab comes last in the encoded body. Each updateStore variant
     * sends type, storeId, isgrab and openStatus as primitives. A caller that changes only one
     * store setting must therefore still supply a value for all four, because this interface has
     * no way to leave any of them out.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreOpenGrab(@Field("type") int type, @Field("storeId") long storeId,
                                 @Field("isgrab") int isgrab, @Field("openStatus") int openStatus,
                                 @Field("grab") int grab);

    /**
     * Renames a mall store through the shared updateStore path, sending the four fixed keys plus
     * name. name is a String, so a null name drops that key and the body carries only the four
     * fixed keys. updateStoreLogo, updateStoreInfo and updateStoreDomain produce that same shape
     * when their own String argument is null.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreName(@Field("type") int type, @Field("storeId") long storeId,
                             @Field("isgrab") int isgrab, @Field("openStatus") int openStatus,
                             @Field("name") String name);

    /**
     * Queries settlement accounts using the same type and roleId key names that addAccount posts
     * when it creates an account. roleId is a boxed Long, so passing null leaves only type in the
     * body. type is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("company/findAccounts")
    Call<ResponseBody> findAccounts(@Field("type") int type,  @Field("roleId") Long roleId);

    /**
     * Pages through bank cards for a role using roleType and roleId, the key names addBank also
     * posts. findAccounts pairs roleId with a key named type instead, so the same role number
     * travels under a different key depending on which call is used. numPerPage and pageNum are
     * primitives, so every request carries both paging keys.
     */
    @FormUrlEncoded
    @POST("company/findBanks")
    Call<ResponseBody> findBanks(@Field("roleType") int roleType,  @Field("roleId") Long roleId,@Field("numPerPage") int numPerPage, @Field("pageNum") int pageNum);

    /**
     * One of five methods that post to updateStoreUser. Each sends type and userId plus its own
     * field: qq, phone with username, email, realName or mobilePhone. The Java parameter id is
     * posted under the key userId. If id is null that key is omitted, and the body holds only type
     * and email.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStoreUser")
    Call<ResponseBody> updateStoreUserEmail(@Field("type") int type,
                                  @Field("userId") Long id, @Field("email") String email);

    /**
     * Fetches the goods categories for a shop by posting a single primitive shopId, which every
     * request carries. The relative path is joined to the base URL exactly as written. Because
     * Retrofit requires a base URL that ends in a slash, the request goes to that base followed by
     * shopCenter/queryShopGoodsCategory.
     */
    @FormUrlEncoded
    @POST("shopCenter/queryShopGoodsCategory")
    Call<ResponseBody> shopGoodsCategory(@Field("shopId") long shopId);

    /**
     * Creates a voice tag linking a voice to a shop. Both ids are primitive longs and are always
     * posted, under voiceId and shopId. findByVoiceIdStoreId sends the shop id under the key
     * storeId instead, so the same shop number travels under a different key depending on which of
     * the two calls is used.
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopVoiceTagAdd")
    Call<ResponseBody> addShopVoiceTag(@Field("voiceId") long voiceId, @Field("shopId") long shopId);


    /**
     * * 获取店铺概要,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findshopuser")
    Call<ResponseBody> findShopUserInfo(@Field("type") Integer type, @Field("userId") Long userId);


    /**
     * * 校验验证码
     *
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/checkPhoneAndCode")
    Call<ResponseBody> checkPhoneAndCodeForPhone(@Field("type") Integer type, @Field("phoneCode") String phoneCode ,@Field("phone") String phone);


    /**
     * * 获取店铺评分,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/shopGoodsPraiseByShopId")
    Call<ResponseBody> shopGoodsPraiseByShopId(@Field("shopId") Long shopId);


    /**
     * * 更新商品订单状态
     *
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/orderUpdate")
    Call<ResponseBody> updateOrderStatus(@Field("id") Long id, @Field("orderStatus") int orderStatus);


    /**
     * * 根据id查询该便民店家是否有订单信息,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/findListByStoreId")
    Call<ResponseBody> findListByStoreId(@Field("storeid") Long storeId,@Field("pageNum") int pageNum ,@Field("numPerPage") int numPerPage);


    /**
     * * 查看当前美食店家的订单信息
     *
     */
    @FormUrlEncoded
    @POST("food/findFoodOrder")
    Call<ResponseBody> findFoodOrderByStatus(@Field("storeId") Long storeId,@Field("orderStatus") int orderStatus,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage);



    /**
     * * 根据符合条件获取商品订单的总金额、库存和销量,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/shopOrder")
    Call<ResponseBody> shopOrder(@Field("storeId") Long storeId,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage,@Field("status") int status,@Field("keyword") String keyword);


    /**
     * 删除地址
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/deleteAddress")
    Call<ResponseBody> deleteAddress(@Field("id") Long id ,@Field("storeid") Long storeId);

    /**
     * 送货时间
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateSendTime(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("sendtime") int sendtime);

    /**
     * 打包费
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperatePacking(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("packing") Double packing);

    /**
     * 购物车推送
     *
     */
    @FormUrlEncoded
    @POST("member/mall/purchaseInterest/shopCartJpush")
    Call<ResponseBody> shopCartJpush(@Field("userVoiceId") Long userVoiceId ,@Field("storeId") Long storeId ,@Field("memberId") Long memberId);

    /**
     * 会员的备注
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerNote(@Field("id") Long id ,@Field("note") String note);

    /**
     * 便民，修改联系人和电话
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeUser")
    Call<ResponseBody> updateServeUser(@Field("id") Long id ,@Field("phone") String phone, @Field("username") String username);

    /**
     * 便民，修改商品
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateServeGoods(@Field("id") Long id ,@Field("name") String name,@Field("img") String img ,@Field("img1") String img1
            ,@Field("img2") String img2 ,@Field("img3") String img3 ,@Field("price") Float price
            ,@Field("content") String content);


    /**
     * * 获取验证码
     *
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/sendEmail")
    Call<ResponseBody> sendEmail(@Field("email") String email);

    /**
     * 查询订单详情
     *
     */
    @GET("orderDetail")
    Call<ResponseBody> orderDetail(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("orderCode") String orderCode
    );



    /**
     * 更新订单信息
     */
    @FormUrlEncoded
    @POST("changeOrderStatus")
    Call<ResponseBody> changeOrderStatusDevice(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("industry") String industry,
            @Field("deviceId") String deviceId,
            @Field("orderNo") String orderNo,
            @Field("status") String status
    );


    /**
     * 更新订单信息
     */
    @FormUrlEncoded
    @POST("changeOrderStatus")
    Call<ResponseBody> changeOrderPay(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("areaId") String areaId,
            @Field("industry") String industry,
            @Field("deviceId") String deviceId,
            @Field("orderCode") String orderCode,
            @Field("payStatus") String payStatus,
            @Field("payType") String payType,
            @Field("resultPayOrder") String resultPayOrder,
            @Field("SIGN") String SIGN
    );


    /**
     * 修改购物车商品数量
     * @param memId 购物车id
     * @param num 购物车内的商品数量
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopCartUpdate")
    Call<ResponseBody> updateCartNum(@Field("num") int num, @Field("id") long memId);


    /**
     * 开启或关闭店铺活动
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreActivity(@Field("type") int type, @Field("storeId") long storeId,
                                 @Field("isgrab") int isgrab, @Field("openStatus") int openStatus,
                                 @Field("isactivity") int isactivity);

    /**
     * The updateStore variant for the store domain, sending the four fixed keys plus domain. For
     * example, type 1, storeId 42, isgrab 0, openStatus 1 and domain "shop" encode as
     * type=1&storeId=42&isgrab=0&openStatus=1&domain=shop. If domain is null, the body ends after
     * openStatus=1.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreDomain(@Field("type") int type, @Field("storeId") long storeId,
                               @Field("isgrab") int isgrab, @Field("openStatus") int openStatus,
                               @Field("domain") String domain);

    /**
     * 结算记录查询
     */
    @FormUrlEncoded
    @POST("company/findRecords")
    Call<ResponseBody> findRecords(@Field("storeType") int status,  @Field("storeId") Long storeId ,@Field("numPerPage") int numperPage,@Field("pageNum") int pageNum);


    /**
     * The realName variant of updateStoreUser: type, userId and realName. updateServeUserRealName
     * writes the same kind of value to a different path, mall/serve/hdServeStore/updateServeUser,
     * under the lowercase key realname with id in place of userId. The two methods are not
     * interchangeable. A null realName leaves only type and userId in the body.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStoreUser")
    Call<ResponseBody> updateStoreUserRealName(@Field("type") int type,
                                 @Field("userId") Long id, @Field("realName") String realName);


    /**
     * 声音详情
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findVoiceById")
    Call<ResponseBody> findVoiceById(@Field("id") long memId);


    /**
     * * 获取店铺概要,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findshopuser")
    Call<ResponseBody> findShopUserDetail(@Field("type") Integer type, @Field("userId") Long userId);


    /**
     * * 获取美食评价
     *
     */
    @FormUrlEncoded
    @POST("food/shopFoodPraiseByShopId")
    Call<ResponseBody> shopFoodPraiseByShopId(@Field("shopId") Long shopId);


    /**
     * * 美食订单总数和总营业额
     *
     */
    @FormUrlEncoded
    @POST("food/foodOrderCount")
    Call<ResponseBody> foodOrderCount(@Field("storeId") Long storeId,@Field("orderDay") int orderDay);


    /**
     * * 便民商品
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/findListByShopId")
    Call<ResponseBody> findListByShopId(@Field("storeId") Long storeId,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage);


    /**
     * * 获取会员店铺消费信息概要,通过shopId
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/shopOrder")
    Call<ResponseBody> shopOrderByStatus(@Field("storeId") Long storeId,@Field("pageNum") int pageNum,@Field("numPerPage") int numPerPage ,@Field("status") int status);


    /**
     * 配送费
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateSendCost(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("sendcost") Double sendcost);

    /**
     * 会员的手机号码
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerPhone(@Field("id") Long id ,@Field("phone") String phone);


    /**
     * * 七牛获取token
     *
     */
    @FormUrlEncoded
    @POST("member/mall/purchaseInterest/getToken")
    Call<ResponseBody> getToken(@Field("fileName") String fileName);

    /**
     * 添加微信支付订单
     * @param amount 总数
     * @param orderSn 订单号
     * @param goodSn 商品编号
     * @param desc 描述
     * @param detail 详情
     */
    @FormUrlEncoded
    @POST("wechatPay/appOrder")
    Call<ResponseBody> createWechatOrder(
            @Field("amount") String amount,
            @Field("orderSn") String orderSn,
            @Field("goodSn") String goodSn,
            @Field("desc") String desc,
            @Field("detail") String detail
    );

    /**
     * 采购记录
     */
    @GET("V1/recive")
    Call<ResponseBody> submitShopRecord (@Query("user_name") String user_name ,@Query("mobile") String mobile
            ,@Query("city_name") String city_name,@Query("shop_name") String shop_name
            ,@Query("shop_address") String shop_address,@Query("shop_latit") String shop_latit
            ,@Query("shop_longit") String shop_longit);


    /**
     * Filters goodsList by manufacturer name. It shares provinceId, cityId, areaId, industry,
     * page, size and merchantId with the merchant, name, type and brand lookups. The type lookup
     * adds two filter keys, the name and brand lookups add one, and the merchant lookup adds none.
     * page and size are Strings, so the caller converts numbers itself: page 2 with 20 items per
     * page is passed as "2" and "20" and appears as page=2&size=20. A null manufactorName is
     * dropped, which leaves exactly the query that listGoodsByMerchant sends.
     */
    @GET("goodsList")
    Call<ResponseBody> listGoodsByManufactor(
            @Query("provinceId") String provinceId,
            @Query("cityId") String cityId,
            @Query("areaId") String areaId,
            @Query("industry") String industry,
            @Query("page") String page,
            @Query("size") String size,
            @Query("manufactorName") String manufactorName,
            @Query("merchantId") String merchantId
    );


    /**
     * The updateStore variant for the store's info text, sending the four fixed keys plus info.
     * Because info is a String, a null value removes the key. That call then posts only type,
     * storeId, isgrab and openStatus.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreInfo(@Field("type") int type, @Field("storeId") long storeId,
                             @Field("isgrab") int isgrab, @Field("openStatus") int openStatus,
                             @Field("info") String info);


    /**
     * Posts the new number under mobilePhone. updateStoreUserPhone, on the same path, sends phone
     * together with username, so the two calls put different keys in the body and are not
     * substitutes for each other. As with the other updateStoreUser calls, the Java id is sent as
     * userId.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStoreUser")
    Call<ResponseBody> updateStoreUserMobile(@Field("type") int type,
                                 @Field("userId") Long id, @Field("mobilePhone") String mobilePhone);

    /**
     * Reads one order's detail by posting type and orderId to member/mall/userCenter/orderDetail.
     * This form post is separate from the GET orderDetail call, which takes region strings and an
     * orderCode. The second argument is the value sent as orderId. Both parameters are boxed, so
     * passing null for either drops that key from the body.
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/orderDetail")
    Call<ResponseBody> findOrderDetail(@Field("type") Integer type, @Field("orderId") Long userId);

    /**
     * Loads a single store member record by id. Every leaguerUpdate method posts this same id key
     * alongside the one field it changes, so the id read here is the one those calls need. A null
     * id produces a body with no keys.
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerOne")
    Call<ResponseBody> leaguerOne( @Field("id") Long id);


    /**
     * 获取mall订单总数和总营业额
     */
    @GET("store/mall/shopCenter/mallOrderCount")
    Call<ResponseBody> getMallOrderCount(@Query("storeId") Long memberId,
                             @Query("orderDay") int page);



    /**
     * Posts openStatus and grab together to updateServeStore. updateServeStoreOpenStatus and
     * updateServeStoreGrab each send only one of them. Here both keys are always present because
     * both are primitives. storeId is a boxed Long and is left out of the body when null.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreOpen(@Field("storeId") Long storeId, @Field("openStatus") int openStatus
            ,@Field("grab") int grab);

    /**
     * 返现满减金额
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateReduction(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("reduction") Double reduction);

    /**
     * 会员的地址
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerAddress(@Field("id") Long id ,@Field("address") String address);

    /**
     * * 七牛批量上传获取地址
     *
     */
    @FormUrlEncoded
    @POST("member/mall/purchaseInterest/getImgUrl")
    Call<ResponseBody> getImgUrl(@Field("") String imgUrl);


    /**
     * 会员标签
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/labelList")
    Call<ResponseBody> labelList( @Field("shopId") Long shopId);


    /**
     * 根据天数获取美食订单总数和总营业额
     */
    @FormUrlEncoded
    @POST("food/foodOrderCount")
    Call<ResponseBody> foodOrderCountDay(@Field("storeId") Long  memberId,
                               @Field("day") int day);


    /**
     * 返现满减金额
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateReductionCost(@Field("storeId") Long storeId ,@Field("id") Long id
            ,@Field("reductioncost") Double reductioncost);


    /**
     * 会员的出生日期
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerBirthday(@Field("id") Long id,@Field("birthday") String birthday);









    /**
     * * 生成支付宝签名
     *
     */
    @FormUrlEncoded
    @POST("thirdparty/zhifubao/ZFBPay/zhifubaoPay")
    Call<ResponseBody> zhifubaoPay(@Field("a") String amount);


    /**
     * 删除会员标签
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/labelDel")
    Call<ResponseBody> labelDel(@Field("id") Long id);

    /**
     * 获取商城订单总数和总营业额
     *
     */
    @GET("store/mall/shopCenter/mallOrderCount")
    Call<ResponseBody> getMallOrderCountByDay(@Query("storeId") Long shopId,
                               @Query("day") int day);

    /**
     * 满减
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateOperateSale(@Field("storeId") Long storeId ,@Field("id") Long id ,@Field("sale") Double sale);


    /**
     * 会员的qq
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerQq(@Field("id") Long id,@Field("qq") String qq);


    /**
     * 查询商品分类
     *
     */
    @GET("getGoodsCategory")
    Call<ResponseBody> getGoodsCategory(@Query("parentId") String parentId);

    /**
     * 添加会昨天接口
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerAddAgo")
    Call<ResponseBody> leaguerAddAgo( @Field("shopId") Long shopId);


    /**
     * 会员状态
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerStatus(@Field("id") Long id,@Field("status") int status );


    /**
     * 会员的头像
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerHeadpath(@Field("id") Long id,@Field("headpath") String headpath);


    /**
     * 查询银行
     */
    @FormUrlEncoded
    @POST("company/findNoteBanks")
    Call<ResponseBody> findNoteBanks(@Field("bank") String name);

    /**
     * 查询经营记录
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/queryHdMallStoreOperate")
    Call<ResponseBody> queryOperate(@Field("shopId") Long shopId);


    /**
     * 会员的性别
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerSex(@Field("id") Long id,@Field("sex") int sex);

    /**
     * 会员的邮箱
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerEmail(@Field("id") Long id,@Field("email") String email);

    /**
     * 省份查询
     *
     */
    @FormUrlEncoded
    @POST("company/findProvinces")
    Call<ResponseBody> findProvinces(@Field("name") String name);

    /**
     * 声音详情
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findVoiceById")
    Call<ResponseBody> findVoiceDetail(@Field("id") Long id);


    /**
     * 会员的等级
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerLevel(@Field("id") Long id,@Field("level") int level);

    /**
     * 会员的职业
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerProfession(@Field("id") Long id,@Field("professional") String professional);

    /**
     * 根据声音获取规格
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/findGoodsSpecByGoodsId")
    Call<ResponseBody> findGoodsSpec(@Field("id") Long id);


    /**
     * 会员的积分
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerPoints(@Field("id") Long id,@Field("points") int points);


    /**
     * 会员的抽烟
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerSmoking(@Field("id") Long id,@Field("smoking") String smoking);


    /**
     * 切换默认地址
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/selectDefault")
    Call<ResponseBody> selectDefault(@Field("storeid") Long shopId);

    /**
     * 会员的身高
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerHeight(@Field("id") Long id,@Field("height") int height);


    /**
     * 会员的血型
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerBloodType(@Field("id") Long id,@Field("bloodtype") String bloodtype);

    /**
     * 获取店铺详情
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/findById")
    Call<ResponseBody> findStoreById(@Field("id") Long id);


    /**
     * 会员的体重
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerWeight(@Field("id") Long id,@Field("weight") int weight);

    /**
     * 会员的喝酒情况
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerDrinking(@Field("id") Long id,@Field("drinking") String drinking);


    /**
     * 便民删除商品
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/delGoodsById")
    Call<ResponseBody> delGoodsById(@Field("goodId") Long  goodId);

    /**
     * 修改购物车数量
     *
     */
    @FormUrlEncoded
    @POST("mall/mall/hdPubVoice/shopCartUpdate")
    Call<ResponseBody> updateShopCartNum(@Field("id") Long id,@Field("num") int num);

    /**
     * 会员的婚姻情况
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/leaguerUpdate")
    Call<ResponseBody> updateLeaguerMarriage(@Field("id") Long id,@Field("marriage") String marriage);


    /**
     * 根据id获取商品信息
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/findGoodsById")
    Call<ResponseBody> findGoodsById(@Field("goodId") Long  goodId);


    /**
     *  * 设置便民是否库存检测
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreOpenStatus(@Field("storeId") Long  storeId ,@Field("openStatus") int openStatus);


    /**
     *  * 添加标签
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/labelAdd")
    Call<ResponseBody> addLabel(@Field("storeId") Long  storeId ,@Field("name") String name);

    /**
     *  *银行卡查询
     *
     */
    @FormUrlEncoded
    @POST("company/findAcconut")
    Call<ResponseBody> findAccountById(@Field("id") Long id);


    /**
     *  * 设置便民是否开启返单
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreGrab(@Field("storeId") Long  storeId ,@Field("grab") int open);


    /**
     * 修改标签
     *
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/labelUpdate")
    Call<ResponseBody> updateLabel(@Field("id") Long id,@Field("name") String name);



    /**
     *  * 删除银行卡
     *
     */
    @FormUrlEncoded
    @POST("company/delBank")
    Call<ResponseBody> delBank(@Field("id") Long id);


    /**
     *  * 设置便民店铺LOGO
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreLogo(@Field("storeId") Long  storeId ,@Field("logoImg") String logoImg);


    /**
     *  * 根据便民店铺id查询是否设置福粒比例
     *
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/findRatioByStoreId")
    Call<ResponseBody> findRatioByStoreId(@Field("storeId") Long id);


    /**
     *  * 设置便民店铺名
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreName(@Field("storeId") Long  storeId ,@Field("name") String name);

    /**
     *  * 设置便民轮播图1
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreBackImg1(@Field("storeId") Long  storeId ,@Field("backImg1") String backImg1);

    /**
     *  * 设置便民轮播图2
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreBackImg2(@Field("storeId") Long  storeId ,@Field("backImg2") String backImg2);

    /**
     *  * 设置便民轮播图3
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreBackImg3(@Field("storeId") Long  storeId ,@Field("backImg3") String backImg3);

    /**
     *  * 设置便民轮播图4
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeStore")
    Call<ResponseBody> updateServeStoreBackImg4(@Field("storeId") Long  storeId ,@Field("backImg4") String backImg4);

    /**
     * update qq
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeUser")
    Call<ResponseBody> updateServeUserQq(@Field("id") Long id,@Field("qq") String qq);


    /**
     * update phone
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeUser")
    Call<ResponseBody> updateServeUserPhone(@Field("id") Long id,@Field("mobilePhone") String phone);


    /**
     * update realName
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeUser")
    Call<ResponseBody> updateServeUserRealName(@Field("id") Long id,@Field("realname") String realName);

    /**
     * update email
     *
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/updateServeUser")
    Call<ResponseBody> updateServeUserEmail(@Field("id") Long id,@Field("email") String email);

    /**
     * 查询地址详情
     * The path is a guess from the method name; the other address calls live under the same prefix.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/findAddressById")
    Call<ResponseBody> findAddressById(@Field("id") Long id);

    /**
     * 添加结算账户, sending only roleId. addAccount sends type as well.
     */
    @FormUrlEncoded
    @POST("company/addAccount")
    Call<ResponseBody> addcountByUser(@Field("roleId") Long roleId);

    /**
     * 添加银行卡, sending only roleId. addBank sends the full card details.
     */
    @FormUrlEncoded
    @POST("company/addBank")
    Call<ResponseBody> addbank(@Field("roleId") Long roleId);

    /**
     * The updateGoods* setters below post one field of a convenience-store goods item to the
     * updateServeGoods path. The path is a guess. name, price, img and content are keys that
     * path is known to take; the other keys are guessed from the method names.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsName(@Field("id") Long id, @Field("name") String name);

    /**
     * price is a String here, whereas addServeGoods and updateServeGoods post a Float. The caller
     * decides the exact text: "12.50" is sent as typed, but a Float of 12.5f would be converted by
     * its toString and sent as "12.5". A null price drops the key and leaves only id.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsPrice(@Field("id") Long id, @Field("price") String price);

    /**
     * stock travels as a String, so any number formatting is up to the caller, and the value is
     * posted exactly as given. A null stock removes the key, and the request then carries only id.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsStock(@Field("id") Long id, @Field("stock") String stock);

    /**
     * img is the same key that addServeGoods and updateServeGoods use for the first image. img1,
     * img2 and img3 have no single-field setter in this interface, so changing them alone takes
     * the full updateServeGoods call.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsImage(@Field("id") Long id, @Field("img") String img);

    /**
     * unit is posted as a String under its own key beside id. Passing null drops the key and
     * leaves a body with only id.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsUnit(@Field("id") Long id, @Field("unit") String unit);

    /**
     * content is the key that addServeGoods and updateServeGoods use for the description text.
     * This call posts that one field with id and leaves every other goods field out of the body.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsDescription(@Field("id") Long id, @Field("content") String content);

    /**
     * status is a primitive int, so it is always sent. A status of 0 is posted as "0" rather than
     * being omitted, which the boxed setters in this group would do with null.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsStatus(@Field("id") Long id, @Field("status") int status);

    /**
     * type is a primitive int, so the key is present in every request and 0 is sent as "0". The
     * body is always exactly id (when it is not null) and type.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsType(@Field("id") Long id, @Field("type") int type);

    /**
     * category is posted as a String beside id. A null value drops the key.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsCategory(@Field("id") Long id, @Field("category") String category);

    /**
     * barcode is sent as a String, so leading zeros survive. For example, "0012345" is posted
     * unchanged, whereas a numeric type would be sent as 12345. A null barcode removes the key.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsBarcode(@Field("id") Long id, @Field("barcode") String barcode);

    /**
     * weight is a String, so the caller's formatting is kept: "1.50" is posted as "1.50", not
     * reduced to 1.5. A null weight leaves only id in the body.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsWeight(@Field("id") Long id, @Field("weight") String weight);

    /**
     * label is posted as a String beside id. Passing null omits the key.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsLabel(@Field("id") Long id, @Field("label") String label);

    /**
     * Posts specName and specValue together with id. Each String is dropped on its own when null.
     * For example, a null specValue with specName "color" sends only id and specName=color.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeGoods/updateServeGoods")
    Call<ResponseBody> updateGoodsSpecs(@Field("id") Long id, @Field("specName") String specName,
                                @Field("specValue") String specValue);

}
