/*
 * Declares the Retrofit service the merchant app calls. It covers registration and login,
 * sub-account permissions, goods, spec names and shop categories, store settings, ads and coupons,
 * restaurant dishes and menu groups, and region lookups. Most methods are form-encoded POSTs whose
 * @Field names become form keys, sent in parameter order. A few send an object through @Body,
 * which goes through the converter factory ApiClient installs, and a few are GETs with @Query.
 * Every method returns Call<ResponseBody>, so the caller gets the raw response and parses it
 * itself. Several methods post to the same path and differ only in which keys they send.
 */
package com.hd.hdapplzg.api2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.hd.hdapplzg.bean.zqbean.AboutFindGoodsBean;
import com.hd.hdapplzg.bean.zqbean.AddStandarsNameBean;
import com.hd.hdapplzg.bean.zqbean.ApiMallGoodsVo;
import com.hd.hdapplzg.bean.zqbean.ChangeGoodsStatsBeans;
import com.hd.hdapplzg.bean.zqbean.DeleteGoodsBeans;
import com.hd.hdapplzg.bean.zqbean.RequestCloudBean;
import com.hd.hdapplzg.bean.zqbean.RequestScamaCold;
import com.hd.hdapplzg.bean.zqbean.SetGoodsIsPatBean;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.bean.zqbean.UpdataStandardNameBean;
import com.hd.hdapplzg.bean.zqbean.UptateInventoryBean;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 商家App端API接口
 */
public interface StoreApi {

    // ==================== 一、商家入住 - 注册登录 ====================

    @FormUrlEncoded
    @POST("member/mall/userRegister/phoneCode")
    Call<ResponseBody> sendPhoneCode(@Field("phone") String phone);

    /**
     * Posts to the same path as sendPhoneCode but sends a proid key and no phone key.
     */
    @FormUrlEncoded
    @POST("member/mall/userRegister/phoneCode")
    Call<ResponseBody> sendPhoneCodeByProId(@Field("proid") long proid);

    @FormUrlEncoded
    @POST("store/register/regist")
    Call<ResponseBody> registStore(
            @Field("realname") String realname,
            @Field("region_id") long regionId,
            @Field("phoneCode") String phoneCode,
            @Field("password") String password,
            @Field("phone") String phone,
            @Field("category_type") int categoryType,
            @Field("city") String city,
            @Field("latitude") Double latitude,
            @Field("longitude") Double longitude
    );

    /**
     * type is sent as its decimal text, for example 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("store/register/storeUserLogin")
    Call<ResponseBody> storeUserLogin(
            @Field("username") String username,
            @Field("password") String password,
            @Field("type") int type
    );

    /**
     * Keys go out exactly as written, including adress and the mix of snake_case and camelCase.
     * linkphone is a long, so the number is sent as plain decimal digits.
     */
    @FormUrlEncoded
    @POST("store/register/registforinfo")
    Call<ResponseBody> registStoreInfo(
            @Field("distributiontype") long distributiontype,
            @Field("paytype") long paytype,
            @Field("linkphone") long linkphone,
            @Field("storename") String storename,
            @Field("categoryId") long categoryId,
            @Field("adress") String adress,
            @Field("storepic") String storepic,
            @Field("store_username") String storeUsername,
            @Field("cardno") String cardno,
            @Field("bankname") String bankname,
            @Field("accountname") String accountname,
            @Field("license") String license,
            @Field("idcard_front") String idcardFront,
            @Field("idcard_back") String idcardBack,
            @Field("idcard_hand") String idcardHand,
            @Field("otherAptitude") String otherAptitude,
            @Field("category_type") int categoryType,
            @Field("id") long id,
            @Field("regionId") long regionId
    );

    /**
     * phoneType and memId are numbers sent as text form values.
     */
    @FormUrlEncoded
    @POST("member/mall/userCenter/addUserFeedback")
    Call<ResponseBody> addUserFeedback(
            @Field("remark") String remark,
            @Field("phone") String phone,
            @Field("phoneType") int phoneType,
            @Field("memId") long memId
    );

    // ==================== 二、商家子账号与权限管理 ====================

    @FormUrlEncoded
    @POST("store/register/findPower")
    Call<ResponseBody> findStorePower(@Field("storeId") long storeId);

    /**
     * Uses a different path from findStorePower and also sends a username, giving a lookup keyed
     * by store and sub-account.
     */
    @FormUrlEncoded
    @POST("store/register/findPower1")
    Call<ResponseBody> findStorePower1(
            @Field("storeId") long storeId,
            @Field("username") String username
    );

    /**
     * Creates a sub-account under storeId. powerString carries its permissions in whatever text
     * format the server expects.
     */
    @FormUrlEncoded
    @POST("store/register/addPower")
    Call<ResponseBody> addStorePower(
            @Field("storeId") long storeId,
            @Field("category_type") int categoryType,
            @Field("powerString") String powerString,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Identifies the sub-account by storeId plus username and replaces its powerString. No
     * password is sent.
     */
    @FormUrlEncoded
    @POST("store/register/updatePower")
    Call<ResponseBody> updateStorePower(
            @Field("storeId") long storeId,
            @Field("username") String username,
            @Field("powerString") String powerString
    );

    /**
     * Identifies the sub-account to remove by the same storeId and username pair used in
     * updateStorePower.
     */
    @FormUrlEncoded
    @POST("store/register/delPower")
    Call<ResponseBody> deleteStorePower(
            @Field("storeId") long storeId,
            @Field("username") String username
    );

    // ==================== 三、商品与店铺商品分类 ====================

    @FormUrlEncoded
    @POST("mall/mall/hdMall/findGoodsList")
    Call<ResponseBody> findMallGoodsList(
            @Field("storeId") long storeId,
            @Field("storeCategoryId") long storeCategoryId,
            @Field("pageNum") long pageNum,
            @Field("numPerPage") long numPerPage
    );

    /**
     * id is a boxed Long, so passing null leaves the id key out of the form.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/findCategoryById")
    Call<ResponseBody> findCategoryById(@Field("id") Long id);

    /**
     * parentId is boxed, so a null value sends no parentId key at all.
     */
    @FormUrlEncoded
    @POST("mall/serve/hdServeStore/findCategoryList")
    Call<ResponseBody> findCategoryList(@Field("parentId") Long parentId);

    @POST("goods/updategoods")
    Call<ResponseBody> updateGoods(@Body ApiMallGoodsVo goodsVo);

    /**
     * Four parameters all map to primary_image, so the form repeats that key once for each
     * non-null argument, in parameter order. A null image adds no entry. Prices and inventory are
     * doubles, and status and isoutshop are ints.
     */
    @FormUrlEncoded
    @POST("goods/create")
    Call<ResponseBody> createGoods(
            @Field("store_category_id") long storeCategoryId,
            @Field("name") String name,
            @Field("description") String description,
            @Field("primary_image") String primaryImage,
            @Field("primary_image") String primaryImage2,
            @Field("primary_image") String primaryImage3,
            @Field("primary_image") String primaryImage4,
            @Field("nospec_platform_price") double nospecPlatformPrice,
            @Field("inventory") double inventory,
            @Field("status") int status,
            @Field("isoutshop") int isoutshop,
            @Field("bussId") long bussId
    );

    /**
     * Same path as createGoods, but it sends the goods as one converted body instead of form keys.
     */
    @POST("goods/create")
    Call<ResponseBody> createGoodsByVo(@Body ApiMallGoodsVo goodsVo);

    /**
     * The search criteria travel as a converted body, not form fields.
     */
    @POST("mall/mall/hdMall/findGoodsFuzzy")
    Call<ResponseBody> findGoodsFuzzy(@Body AboutFindGoodsBean bean);

    /**
     * Looks up the cloud goods catalogue by name. The criteria are a RequestCloudBean body.
     */
    @POST("cloudgoods/findGoodsByName")
    Call<ResponseBody> findCloudGoodsByName(@Body RequestCloudBean cloudBean);

    /**
     * Barcode lookup against the same cloudgoods path family as findCloudGoodsByName. The request
     * is a RequestScamaCold body.
     */
    @POST("cloudgoods/findGoodsByBarCode")
    Call<ResponseBody> findCloudGoodsByBarCode(@Body RequestScamaCold scamaCold);

    /**
     * Single goods lookup keyed by id in a form field.
     */
    @FormUrlEncoded
    @POST("goods/findGoodsById")
    Call<ResponseBody> findGoodsById(@Field("id") long id);

    /**
     * Shares the UpGoodsListBean request shape with findMallGoodsByPage but hits the sold-out
     * path.
     */
    @POST("mall/mall/hdMall/findGoodsSellOut")
    Call<ResponseBody> findSellOutGoods(@Body UpGoodsListBean bean);

    /**
     * Same path as findMallGoodsList, but the paging and filter values come from a converted body
     * instead of form keys.
     */
    @POST("mall/mall/hdMall/findGoodsList")
    Call<ResponseBody> findMallGoodsByPage(@Body UpGoodsListBean bean);

    /**
     * The path is spelled batchUpdateStaus and is requested exactly as written.
     */
    @POST("goods/batchUpdateStaus")
    Call<ResponseBody> batchUpdateGoodsStatus(@Body ChangeGoodsStatsBeans changeBeans);

    /**
     * The ispat flag for several goods goes in one SetGoodsIsPatBean body.
     */
    @POST("goods/batchUpdateIsPat")
    Call<ResponseBody> batchUpdateGoodsIsPat(@Body SetGoodsIsPatBean patBean);

    /**
     * The goods to delete are described by a DeleteGoodsBeans body, not by form fields.
     */
    @POST("goods/deletegoods")
    Call<ResponseBody> deleteGoods(@Body DeleteGoodsBeans deleteBeans);

    /**
     * Update and add of spec names both send converted bodies. Only deletion and lookup below use
     * form fields.
     */
    @POST("goods/updateSpecName")
    Call<ResponseBody> updateSpecName(@Body UpdataStandardNameBean updateBean);

    @POST("goods/addSpecName")
    Call<ResponseBody> addSpecName(@Body AddStandarsNameBean addBean);

    /**
     * Despite the plural key name ids, exactly one long is sent.
     */
    @FormUrlEncoded
    @POST("goods/deleteSpecName")
    Call<ResponseBody> deleteSpecName(@Field("ids") long ids);

    /**
     * Looks up one spec name by id.
     */
    @FormUrlEncoded
    @POST("goods/findSpecNameById")
    Call<ResponseBody> findSpecNameById(@Field("id") long id);

    /**
     * Lists spec names for a whole store.
     */
    @FormUrlEncoded
    @POST("goods/findSpecNameList")
    Call<ResponseBody> findSpecNameList(@Field("storeId") long storeId);

    /**
     * The body is a list, so the converter writes an array of ListBean items rather than a single
     * object.
     */
    @POST("goods/updateInventory")
    Call<ResponseBody> updateInventory(@Body List<UptateInventoryBean.ListBean> list);

    /**
     * Targets an existing category by id. saveShopGoodsCategory below sends the same name, sortNo
     * and storeId without an id.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateShopGoodsCategory")
    Call<ResponseBody> updateShopGoodsCategory(
            @Field("id") long id,
            @Field("name") String name,
            @Field("sortNo") int sortNo,
            @Field("storeId") long storeId
    );

    /**
     * No id is sent, unlike updateShopGoodsCategory. The category is identified only by its name,
     * sortNo and storeId.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/saveShopGoodsCategory")
    Call<ResponseBody> saveShopGoodsCategory(
            @Field("name") String name,
            @Field("sortNo") int sortNo,
            @Field("storeId") long storeId
    );

    /**
     * The key here is storeCategoryId, not id as in updateShopGoodsCategory.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/delShopGoodsCategory")
    Call<ResponseBody> deleteShopGoodsCategory(@Field("storeCategoryId") long storeCategoryId);

    /**
     * Sends the store as shopId rather than storeId.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/queryShopGoodsCategory")
    Call<ResponseBody> queryShopGoodsCategory(@Field("shopId") long shopId);

    /**
     * Member labels come from the member service path, keyed by shopId.
     */
    @FormUrlEncoded
    @POST("member/mall/StoreMember/labelList")
    Call<ResponseBody> findMemberLabelList(@Field("shopId") long shopId);

    // ==================== 四、店铺设置 ====================

    @FormUrlEncoded
    @POST("mall/mall/hdMall/findAppVersion")
    Call<ResponseBody> findAppVersion(@Field("flag") long flag);

    /**
     * One of several methods posting to store/mall/shopCenter/updateStore. They differ only in
     * which keys they include, so the server sees just the fields each variant sends.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateMallStoreOperate(
            @Field("type") int type,
            @Field("isgrab") int isgrab,
            @Field("grab") int grab,
            @Field("storeId") long storeId
    );

    /**
     * Same path as updateMallStoreOperate but omits grab, so only isgrab, type and storeId reach
     * the server.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreGrabFlag(
            @Field("isgrab") int isgrab,
            @Field("type") int type,
            @Field("storeId") long storeId
    );

    /**
     * Posts to a different path from the updateStore variants and identifies the record by both id
     * and storeId.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateHdMallStoreOperate")
    Call<ResponseBody> updateHdMallStoreOperate(
            @Field("orderlevel") int orderlevel,
            @Field("scope") int scope,
            @Field("id") long id,
            @Field("storeId") long storeId
    );

    /**
     * Adds openStatus to the type, isgrab and grab keys the other updateStore variants send.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreOpenStatus(
            @Field("type") int type,
            @Field("storeId") long storeId,
            @Field("isgrab") int isgrab,
            @Field("openStatus") int openStatus,
            @Field("grab") int grab
    );

    /**
     * Sends storeId alone to updateStore, with no type, isgrab or grab keys.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreById(@Field("storeId") long storeId);

    /**
     * updateStoreBackImg1 through updateStoreBackImg4 are identical apart from the key backImg1 to
     * backImg4. The method picks which image slot is written.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreBackImg1(
            @Field("type") int type,
            @Field("storeId") long storeId,
            @Field("isgrab") int isgrab,
            @Field("grab") int grab,
            @Field("backImg1") String backImg1
    );

    /**
     * Same as updateStoreBackImg1 but writes the backImg2 slot.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreBackImg2(
            @Field("type") int type,
            @Field("storeId") long storeId,
            @Field("isgrab") int isgrab,
            @Field("grab") int grab,
            @Field("backImg2") String backImg2
    );

    /**
     * Same as updateStoreBackImg1 but writes the backImg3 slot.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreBackImg3(
            @Field("type") int type,
            @Field("storeId") long storeId,
            @Field("isgrab") int isgrab,
            @Field("grab") int grab,
            @Field("backImg3") String backImg3
    );

    /**
     * Same as updateStoreBackImg1 but writes the backImg4 slot.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreBackImg4(
            @Field("type") int type,
            @Field("storeId") long storeId,
            @Field("isgrab") int isgrab,
            @Field("grab") int grab,
            @Field("backImg4") String backImg4
    );

    /**
     * opentime and closetime are passed through as strings, so the caller must format them the way
     * the server parses them.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/updateStore")
    Call<ResponseBody> updateStoreOpenHours(
            @Field("type") int type,
            @Field("storeId") long storeId,
            @Field("isgrab") int isgrab,
            @Field("grab") int grab,
            @Field("opentime") String opentime,
            @Field("closetime") String closetime
    );

    /**
     * Reads back the settings written by updateHdMallStoreOperate, keyed by shopId.
     */
    @FormUrlEncoded
    @POST("store/mall/shopCenter/queryHdMallStoreOperate")
    Call<ResponseBody> queryHdMallStoreOperate(@Field("shopId") long shopId);

    // ==================== 五、营销工具 ====================

    @FormUrlEncoded
    @POST("ad/deleteAd")
    Call<ResponseBody> deleteAd(@Field("id") long id);

    /**
     * position is text here, while createAdVo sends position as a long.
     */
    @FormUrlEncoded
    @POST("ad/search")
    Call<ResponseBody> searchAd(
            @Field("position") String position,
            @Field("status") int status,
            @Field("storeId") long storeId
    );

    /**
     * Same path as searchAd but omits the position key, so only status and storeId filter.
     */
    @FormUrlEncoded
    @POST("ad/search")
    Call<ResponseBody> searchAdByStatus(
            @Field("status") int status,
            @Field("storeId") long storeId
    );

    /**
     * Keys carry dotted prefixes that group them under advertisement, rule and cost. The two send
     * times are top-level keys. All are sent literally as written. type and status are strings
     * here, while updateAdStatus sends status as an int.
     */
    @FormUrlEncoded
    @POST("ad/createAdVo")
    Call<ResponseBody> createAdVo(
            @Field("hdMallAdvertisement.areaId") long areaId,
            @Field("hdMallAdvertisement.name") String name,
            @Field("hdMallAdvertisement.picurl") String picurl,
            @Field("hdMallAdvertisement.content") String content,
            @Field("sendstarttime") String sendstarttime,
            @Field("sendendtime") String sendendtime,
            @Field("hdMallAdvertisementRule.associatorNumber1") String associatorNumber1,
            @Field("hdMallAdvertisementRule.associatorNumber2") String associatorNumber2,
            @Field("hdMallAdvertisementRule.associatortag1") long associatortag1,
            @Field("hdMallAdvertisement.position") long position,
            @Field("hdMallAdvertisementCost.money") double money,
            @Field("hdMallAdvertisement.remark") String remark,
            @Field("hdMallAdvertisement.storeId") long storeId,
            @Field("hdMallAdvertisement.type") String type,
            @Field("hdMallAdvertisement.status") String status,
            @Field("hdMallAdvertisement.count") int count
    );

    /**
     * Posts to updateAdVo with only id and status, so no other ad fields are sent.
     */
    @FormUrlEncoded
    @POST("ad/updateAdVo")
    Call<ResponseBody> updateAdStatus(
            @Field("id") long id,
            @Field("status") int status
    );

    /**
     * Looks up ad standards by areacode.
     */
    @FormUrlEncoded
    @POST("ad/searchStandard")
    Call<ResponseBody> searchAdStandard(@Field("areacode") long areacode);

    /**
     * A GET, so id goes into the URL query string and there is no request body.
     */
    @GET("ad/view")
    Call<ResponseBody> viewAd(@Query("id") long id);

    /**
     * The path is spelled cancalCoupon and is requested exactly as written. Both the coupon id and
     * storeId are sent.
     */
    @FormUrlEncoded
    @POST("store/coupon/cancalCoupon")
    Call<ResponseBody> cancelCoupon(@Field("id") long id, @Field("storeId") long storeId);

    // ==================== 六、吃喝 - 店铺经营与菜品 ====================

    @FormUrlEncoded
    @POST("food/findStoreOperate")
    Call<ResponseBody> findStoreOperate(@Field("storeId") long storeId);

    /**
     * Sends the full set of operating fields in one form. Some amounts are doubles and others are
     * strings. opesendrange is a string here but an int in updateStoreOperateSendRange.
     */
    @FormUrlEncoded
    @POST("food/updateStoreOperate")
    Call<ResponseBody> updateStoreOperate(
            @Field("opemethod") int opemethod,
            @Field("opeavgcost") double opeavgcost,
            @Field("opereserve") String opereserve,
            @Field("opeseatcount") int opeseatcount,
            @Field("opeseatcost") double opeseatcost,
            @Field("opeallseat") int opeallseat,
            @Field("operoompersoncount") int operoompersoncount,
            @Field("operoomcost") double operoomcost,
            @Field("opeallroomcount") int opeallroomcount,
            @Field("opesendrange") String opesendrange,
            @Field("opesendstartmoney") String opesendstartmoney,
            @Field("opepackagecost") String opepackagecost,
            @Field("opesendcost") String opesendcost,
            @Field("opelimittime") String opelimittime,
            @Field("id") long id,
            @Field("bussId") long bussId
    );

    /**
     * Same path as updateStoreOperate but sends only orderlevel, an integer opesendrange, id and
     * bussId.
     */
    @FormUrlEncoded
    @POST("food/updateStoreOperate")
    Call<ResponseBody> updateStoreOperateSendRange(
            @Field("orderlevel") int orderlevel,
            @Field("opesendrange") int opesendrange,
            @Field("id") long id,
            @Field("bussId") long bussId
    );

    /**
     * Lives under user/food rather than food, and sends type together with storeId.
     */
    @FormUrlEncoded
    @POST("user/food/findFoodShopByshopId")
    Call<ResponseBody> findFoodShopByShopId(@Field("type") int type, @Field("storeId") long storeId);

    /**
     * Honors are looked up by storeId.
     */
    @FormUrlEncoded
    @POST("food/findStoreHonor")
    Call<ResponseBody> findStoreHonor(@Field("storeId") long storeId);

    /**
     * One of several variants of food/findCookBook. This one filters by ispat and status.
     */
    @FormUrlEncoded
    @POST("food/findCookBook")
    Call<ResponseBody> findCookBookPage(
            @Field("pageNum") int pageNum,
            @Field("numPerPage") int numPerPage,
            @Field("ispat") int ispat,
            @Field("status") int status,
            @Field("bussId") long bussId
    );

    /**
     * Filters by belongtype and status instead of ispat.
     */
    @FormUrlEncoded
    @POST("food/findCookBook")
    Call<ResponseBody> findCookBookByBelongType(
            @Field("pageNum") int pageNum,
            @Field("numPerPage") int numPerPage,
            @Field("belongtype") long belongtype,
            @Field("status") int status,
            @Field("bussId") long bussId
    );

    /**
     * Sends the same five keys as findCookBookByBelongType, only in a different order in the form.
     */
    @FormUrlEncoded
    @POST("food/findCookBook")
    Call<ResponseBody> findCookBookByBussType(
            @Field("bussId") long bussId,
            @Field("belongtype") long belongtype,
            @Field("status") int status,
            @Field("pageNum") int pageNum,
            @Field("numPerPage") int numPerPage
    );

    /**
     * Sends belongType with a capital T, unlike the belongtype key of the other variants, and adds
     * a name filter with no status key.
     */
    @FormUrlEncoded
    @POST("food/findCookBook")
    Call<ResponseBody> findCookBookByName(
            @Field("pageNum") int pageNum,
            @Field("numPerPage") int numPerPage,
            @Field("belongType") long belongType,
            @Field("bussId") long bussId,
            @Field("name") String name
    );

    /**
     * isoutshop is a string here, while createGoods sends it as an int.
     */
    @FormUrlEncoded
    @POST("food/saveCookBook")
    Call<ResponseBody> saveCookBook(
            @Field("ispackagecost") int ispackagecost,
            @Field("ispat") int ispat,
            @Field("name") String name,
            @Field("belongtype") long belongtype,
            @Field("maining") String maining,
            @Field("accessories") String accessories,
            @Field("imgpath") String imgpath,
            @Field("price") double price,
            @Field("status") int status,
            @Field("bussId") long bussId,
            @Field("isoutshop") String isoutshop
    );

    /**
     * Identifies the dish by id and resends all of its editable fields.
     */
    @FormUrlEncoded
    @POST("food/updateCookBook")
    Call<ResponseBody> updateCookBookDetail(
            @Field("name") String name,
            @Field("belongtype") long belongtype,
            @Field("maining") String maining,
            @Field("accessories") String accessories,
            @Field("imgpath") String imgpath,
            @Field("price") double price,
            @Field("status") int status,
            @Field("isoutshop") String isoutshop,
            @Field("ispackagecost") int ispackagecost,
            @Field("id") long id
    );

    /**
     * id is a boxed Long, so a null id leaves the key out and only status is posted.
     */
    @FormUrlEncoded
    @POST("food/updateCookBook")
    Call<ResponseBody> updateCookBookStatus(
            @Field("status") int status,
            @Field("id") Long id
    );

    /**
     * The path carries a literal query part that Retrofit appends to the URL, while id and ispat
     * go in the form body.
     */
    @FormUrlEncoded
    @POST("food/updateCookBook?hdFoodCookbook")
    Call<ResponseBody> updateCookBookIsPat(@Field("id") long id, @Field("ispat") int ispat);

    /**
     * Shares the updateCookbookList path with deleteCookBookList. This variant sets status, the
     * other sets deleted. ids is one string whose list format is left to the caller.
     */
    @FormUrlEncoded
    @POST("food/updateCookbookList")
    Call<ResponseBody> updateCookBookListStatus(
            @Field("status") int status,
            @Field("ids") String ids
    );

    /**
     * Same path and ids string as updateCookBookListStatus, but it sends a deleted flag instead of
     * status.
     */
    @FormUrlEncoded
    @POST("food/updateCookbookList")
    Call<ResponseBody> deleteCookBookList(
            @Field("deleted") int deleted,
            @Field("ids") String ids
    );

    /**
     * Removes a single dish by id through its own path, unlike the list-based deleted flag.
     */
    @FormUrlEncoded
    @POST("food/deleteCookBook")
    Call<ResponseBody> deleteCookBook(@Field("id") long id);

    /**
     * findMenuTypeByStore below sends the same request to the same path.
     */
    @FormUrlEncoded
    @POST("food/findMenuType")
    Call<ResponseBody> findMenuType(@Field("storeId") long storeId);

    /**
     * Any object is accepted and serialized as the body by the installed converter. The shape is
     * unchecked here.
     */
    @POST("food/saveMenuType")
    Call<ResponseBody> saveMenuType(@Body Object menuTypeParam);

    /**
     * Form variant of food/updateMenuType. updateMenuTypeByObject sends the same update as a
     * converted body.
     */
    @FormUrlEncoded
    @POST("food/updateMenuType")
    Call<ResponseBody> updateMenuType(
            @Field("id") long id,
            @Field("groupname") String groupname,
            @Field("sort") int sort,
            @Field("bussId") long bussId
    );

    /**
     * Body variant of food/updateMenuType, taking any object.
     */
    @POST("food/updateMenuType")
    Call<ResponseBody> updateMenuTypeByObject(@Body Object menuTypeParam);

    /**
     * POST form variant. deleteMenuTypeByGet hits the same path with id in the query string.
     */
    @FormUrlEncoded
    @POST("food/deleteMenuType")
    Call<ResponseBody> deleteMenuType(@Field("id") long id);

    /**
     * A GET, so id travels in the URL and there is no body.
     */
    @GET("food/deleteMenuType")
    Call<ResponseBody> deleteMenuTypeByGet(@Query("id") long id);

    /**
     * Form counterpart of saveMenuType, sending groupname, isdisplay, sort and bussId as separate
     * keys.
     */
    @FormUrlEncoded
    @POST("food/saveMenuType")
    Call<ResponseBody> saveMenuTypeByName(
            @Field("groupname") String groupname,
            @Field("isdisplay") int isdisplay,
            @Field("sort") int sort,
            @Field("bussId") long bussId
    );

    /**
     * Sends the same storeId request to the same path as findMenuType.
     */
    @FormUrlEncoded
    @POST("food/findMenuType")
    Call<ResponseBody> findMenuTypeByStore(@Field("storeId") long storeId);

    /**
     * Looks up one menu group by id.
     */
    @FormUrlEncoded
    @POST("food/findMenuTypeById")
    Call<ResponseBody> findMenuTypeById(@Field("id") long id);

    // ==================== 七、吃喝营销与地区 ====================

    @FormUrlEncoded
    @POST("adfood/createAdVo")
    Call<ResponseBody> createFoodAdVo(
            @Field("hdFoodAdvertisement.areaId") long areaId,
            @Field("hdFoodAdvertisement.name") String name,
            @Field("hdFoodAdvertisement.picurl") String picurl,
            @Field("hdFoodAdvertisement.content") String content,
            @Field("sendstarttime") String sendstarttime,
            @Field("sendendtime") String sendendtime,
            @Field("hdFoodAdvertisementRule.associatorNumber1") String associatorNumber1,
            @Field("hdFoodAdvertisementRule.associatorNumber2") String associatorNumber2,
            @Field("hdFoodAdvertisementRule.associatortag1") long associatortag1,
            @Field("hdFoodAdvertisement.position") long position,
            @Field("hdFoodAdvertisementCost.money") double money,
            @Field("hdFoodAdvertisement.remark") String remark,
            @Field("hdFoodAdvertisement.storeId") long storeId,
            @Field("hdFoodAdvertisement.type") String type,
            @Field("hdFoodAdvertisement.status") String status,
            @Field("hdFoodAdvertisement.count") int count
    );

    /**
     * Mirrors updateAdStatus under the adfood path, sending only id and status.
     */
    @FormUrlEncoded
    @POST("adfood/updateAdVo")
    Call<ResponseBody> updateFoodAdStatus(@Field("id") long id, @Field("status") int status);

    /**
     * Mirrors deleteAd under the adfood path.
     */
    @FormUrlEncoded
    @POST("adfood/deleteAd")
    Call<ResponseBody> deleteFoodAd(@Field("id") long id);

    /**
     * Mirrors searchAd under adfood, with position as text.
     */
    @FormUrlEncoded
    @POST("adfood/search")
    Call<ResponseBody> searchFoodAd(
            @Field("position") String position,
            @Field("status") int status,
            @Field("storeId") long storeId
    );

    /**
     * Mirrors searchAdByStatus under adfood and omits position.
     */
    @FormUrlEncoded
    @POST("adfood/search")
    Call<ResponseBody> searchFoodAdByStatus(
            @Field("status") int status,
            @Field("storeId") long storeId
    );

    /**
     * Mirrors searchAdStandard under adfood, keyed by areacode.
     */
    @FormUrlEncoded
    @POST("adfood/searchStandard")
    Call<ResponseBody> searchFoodAdStandard(@Field("areacode") long areacode);

    /**
     * findDistrictList and findCityList take the parent region's id as parentId.
     */
    @FormUrlEncoded
    @POST("member/mall/userRegister/findDistrictList")
    Call<ResponseBody> findDistrictList(@Field("parentId") long parentId);

    /**
     * Same key and form as findDistrictList, on a different path.
     */
    @FormUrlEncoded
    @POST("member/mall/userRegister/findCityList")
    Call<ResponseBody> findCityList(@Field("parentId") long parentId);

    /**
     * The path is spelled findProviceList and is requested as written. It sends storeId rather
     * than parentId.
     */
    @FormUrlEncoded
    @POST("member/mall/userRegister/findProviceList")
    Call<ResponseBody> findProvinceList(@Field("storeId") long storeId);
}
