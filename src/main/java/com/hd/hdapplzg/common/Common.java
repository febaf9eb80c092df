/*
 * Holds shared app globals and builds the server endpoint addresses other code calls. Most getters
 * join the mutable static base mUrl with a fixed path and a trailing query key such as "?data=",
 * so callers append their own value. Each getter reads mUrl at call time, so reassigning mUrl
 * redirects all of them. wurl, payUrl, downloadAppUrl and getimgsrc keep their own values.
 * userInfo is a shared mutable slot that starts null.
 */
package com.hd.hdapplzg.common;

import io.rong.imlib.model.UserInfo;

public class Common {
    /**
     * Starts null and nothing here assigns it, so any reader must handle null until other code
     * sets it.
     */
    public static UserInfo userInfo = null;
    /**
     * Not final, so a reassignment here is what getmVersionCode returns afterwards.
     */
    public static String versionCode = "Bate s_17.1.3.2.2.1";

    /**
     * Ends in a slash, so each getter appends its path without one; for example, getPhoneCode()
     * yields mUrl + "register/phoneCode?data=".
     */
    public static String mUrl = "https://www.shop-server.example/api/";
    public static String downloadAppUrl = "https://downloadserver.app-files.example/app.apk"; //下载地址

    /**
     * Copies mUrl's value once, at class initialisation; later changes to mUrl do not reach wurl.
     */
    public static String wurl = mUrl;

    /**
     * The result ends in "?data=", so the caller appends the payload value directly; nothing here
     * escapes or encodes it.
     */
    public static String getPhoneCode() {
        return mUrl + "register/phoneCode" + "?data=";
    }

    /**
     * A fixed absolute address that does not use mUrl, so changing mUrl leaves it as is.
     */
    public static String payUrl = "http://procure.shop-server.example//alipay/notifyUrl";

    public static String submitLoginData() {
        return mUrl + "login/in" + "?data=";
    }

    public static String submitRegisterData() {
        return mUrl + "register/regist" + "?data=";
    }
    public static String submitLostResetPassword() {
        return mUrl + "login/lost"+"?data=";
    }
    public static String getUserInfoById() {
        return mUrl + "purchaseInterest/findshopuser"+"?data=";
    }

    public static String getOrdersList() {
        return mUrl+"shop/findShopOrderByShopId"+"?data=";
    }

    public static String getsousuoorderlist() {
        return mUrl+"userCenter/selectListShopOrder"+"?data=";
    }

    public static String updateStatusOrder() {
        return mUrl + "userCenter/updateShopOrderStatus" +"?data=";
    }

    public static String searchad() {
        return mUrl + "userCenter/adListByShopId" +"?data=";
    }

    public static String findgonggao() {
        return mUrl + "shop/findListSysPublicsByShopid" +"?data=";
    }

    public static String updatagonggao(){
        return mUrl+"shopCenter/updatePublics"+"?data=";
    }

    public static String updataAd() {
        return mUrl + "shopCenter/updateAd"+ "?data=";
    }

    public static String getTokenRongyun() {
        return mUrl + "login/getRongToken" + "?data=";
    }

    public static String getShopMallGoods() {
        return mUrl + "products/findShopRawList" + "?data=";
    }
    public static String findShopMallTotal(){
        return mUrl+"shopRawmaterials/findShopMallTotal"+"?data=";
    }

    /**
     * Returns the same path as chaxunShopFanwei, so both hit one endpoint.
     */
    public static String getShopAndInfoById() {
        return mUrl + "shop/findShopAndInfoById" + "?data=";
    }
    public static String updataShopFanwei() {
        return mUrl + "shopCenter/updateShopInfo" + "?data=";
    }
    public static String chaxunShopFanwei() {
        return mUrl + "shop/findShopAndInfoById" + "?data=";
    }

    /**
     * Unlike its neighbours, this path has no controller segment before the action name, so it
     * resolves directly under mUrl.
     */
    public static String addShopMallfenlei(){
        return mUrl+"addShopMallTotal"+"?data=";
    }
    public static String searchMenuFenlei(){
        return mUrl+"takeout/findShopMenuSignList"+"?data=";
    }
    public static String getshopAllMessage(){
        return mUrl+"takeout/findShop"+"?data=";
    }
    /**
     * Builds the same string as one(), so both reach the same first-level category endpoint.
     */
    public static String searchFenleiSC(){return mUrl+"shopRawmaterials/findShopMallTotal"+"?data=";}      //商品一级分类查询
    /**
     * Ends without a query key, so callers must supply parameters in another form rather than by
     * appending.
     */
    public static String getAliPayPrivate(){return mUrl+"payController/zhifubaoPay";}
    public static String searchFenleiSC2(){return mUrl+"shopRawmaterials/findShopMallTwo"+"?data=";}        //商品二级分类查询
    public static String searchFenleiSC3(){return mUrl+"shopRawmaterials/findShopMallThree"+"?data=";}      //商品三级分类查询
    public static String UploadGoods(){return mUrl+"shopCenter/addShopRawmaterials"+"?data=";}              //所有商品上架
    public static String UploadFood(){return mUrl+"shopCenter/addShopMenu"+"?data=";}                       //吃的商品上架
    public static String findRawmaterialsByShopid(){return mUrl+"shopRawmaterials/findShopRawmaterialsByshopid"+"?data=";}  //所有货架的商品

    /**
     * Identical to findPaiRawmaterials; the two names share one endpoint.
     */
    public static String findShopRawmaterials(){return mUrl+"shopRawmaterials/findShopRawmaterials"+"?data=";}  //货架 搜索
    public static String findShopSearchRawmaterials(){return mUrl+"shopRawmaterials/findListShopRasmaterials"+"?data=";}  //货架 搜索
    public static String findPaiRawmaterials(){return mUrl+"shopRawmaterials/findShopRawmaterials"+"?data=";}  //货架 搜索
    public static String updateFoodStatus(){return mUrl+"shopCenter/updateShopMenu"+"?data=";}              //商户下架(上架)餐饮产品
    public static String deleteShopRawmater(){return mUrl+"shopCenter/deleteShopRawmater"+"?data=";}        //商户删除商品

    public static String getNearShopMenuBySign(){return mUrl+"takeout/findShopMenuList"+"?data=";}          //筛选最近点餐商品
    public static String getPaiYiPaiServices(){return mUrl+"products/findProductsByShopId"+"?data=";}       //获取约拍服务列表
    public static String getMembersByshopid(){return mUrl+"shopCenter/findShopConcernByShopid"+"?data=";}   //获取关注列表
    public static String updatePrice(){return mUrl+"shopCenter/updateRawPrice"+"?data=";}                   //修改价格和库存



    public static String getNeededInfo(){return mUrl+"purchaseInterest/findVoiceById"+"?data=";}                //获取灵蛋详情页面消息
    public static String submitVoiceToServerAndPush(){return mUrl+"purchaseInterest/jpush"+"?data=";}           //通过指定灵蛋ID给用户推送灵蛋详情
    public static String submitAddLingdan(){return mUrl+"purchaseInterest/shopVoiceTagAdd"+"?data=";}           //添加灵蛋
    public static String updateLingdanStatus(){return mUrl+"purchaseInterest/shopVoiceTagUpdate"+"?data=";}         //更改灵蛋的状态
    public static String updateFeedBackNum(){return mUrl+"purchaseInterest/updateNumById"+"?data=";}                 //更新灵蛋反馈需求数量
    /**
     * Has no "?data=" suffix, so appending a payload would run straight into the path.
     */
    public static String findTotalCate(){return mUrl+"mall/findTotalCaList";} //查询所有一级分类
    public static String findOneCate(){return mUrl+"mall/findMallTotal"+"?data=";} //通过一级查询所有二级分类
    public static String findTwoCate(){return mUrl+"mall/findMallTwo"+"?data=";} //通过二级找到三级分类
    public static String findThreeCate(){return mUrl+"mall/findMallThree"+"?data=";} //通过三级查询商品
    public static String submitAddFeedBcakProd(){return mUrl+"purchaseInterest/shopCartAdd"+"?data=";} //添加商品到灵蛋
    /**
     * Same path as update(), so the two getters are interchangeable.
     */
    public static String submitShopStatus(){return mUrl+"shopCenter/shopUpdate"+"?data=";}
    public static String getHuilingList(){return mUrl+"purchaseInterest/shopVoiceList"+"?data=";}  //获取灵蛋列表
    public static String submitAlertMyuser(){return mUrl+"purchaseInterest/shopCartJpush"+"?data=";} //给用户推送我已经来联系你了
    public static String update(){return mUrl+"shopCenter/shopUpdate"+"?data=";}
    //以下是钱包
    public static String getUploadToken(){return mUrl+"purchaseInterest/getToken"+"?fileName=null";}
    public static String getEWalletDatas(){return mUrl+"shopCenter/queryMerchantAccount"+"?data=";} //得到钱包数据里面所有数据
    /**
     * Same path as submitMyPayPassword, so both set up the pay password through one endpoint.
     */
    public static String shezhimima(){return mUrl+"shopCenter/setupPayPassword"+"?data=";}
    public static String getOutMoneyResrult(){return mUrl+"userCenter/launchWithdrawTrans"+"?data=";}//  用户提现
    public static String submitMyPayPassword(){return mUrl+"shopCenter/setupPayPassword"+"?data=";} //设置钱包密码
    public static String submitMyBankCardInfo(){return mUrl+"shopCenter/modifyWithdrawBankCard"+"?data=";}
    public static String updateShopRawmater(){return mUrl+"shopCenter/updateShopRawmater"+"?data=";}  //更新
    public static String caigouShopid(){return mUrl+"shopCenter/findRfpsByShopId"+"?data=";}   //查询采购
    /**
     * Uses the key factoryProductId instead of data, so the caller appends a bare id;
     * dingdanshangpingxinxi builds the identical string.
     */
    public static String caigouxiangqi(){return mUrl+"shopCenter/findFactoryProductById"+"?factoryProductId=";}   //查询采购详情
    public static String tijiaodingdan(){return mUrl+"shopCenter/purchaseOrder"+"?data=";}
    /**
     * Independent of mUrl; callers join an image path onto this prefix, which ends in a slash.
     */
    public static String getimgsrc(){return "http://images.shop-cdn.example/";}  //图片前缀
    public static String deleteFoodInShop(){return mUrl+"shopCenter/deleteShopMenu"+"?data=";} //删除吃的商品
    public static String findShopMenuPageList(){return mUrl+"takeout/findShopMenuPageList"+"?data=";}
    public static String caigoudingdan(){return mUrl+"shopCenter/findPurchaseOrderList"+"?data=";}
    /**
     * The query key here is param, so a payload sent under data would not match this endpoint's
     * parameter name.
     */
    public static String caigougai(){return mUrl+"shopCenter/updatePurchaseOrder"+"?param=";}
    public static String dingdanshangpingxinxi(){return mUrl+"shopCenter/findFactoryProductById"+"?factoryProductId=";}
    /**
     * one, two and three mirror searchFenleiSC, searchFenleiSC2 and searchFenleiSC3 path for path.
     */
    public static String one(){return mUrl+"shopRawmaterials/findShopMallTotal"+"?data=";}
    public static String two(){return mUrl+"shopRawmaterials/findShopMallTwo"+"?data=";}
    public static String three(){return mUrl+"shopRawmaterials/findShopMallThree"+"?data=";}
    /**
     * Same string as UploadGoods.
     */
    public static String shangchu(){return mUrl+"shopCenter/addShopRawmaterials"+"?data=";}
    public static String tijiaocaigouyixiang(){return mUrl+"shopCenter/PurchaseIntentionAdd"+"?data=";}
    public static String loselogin(){return mUrl+"login/lose"+"?data=";}
    public static String Setfankui(){return mUrl+"userCenter/addUserFeedback"+"?data=";}
    /**
     * No query key; the caller must add its own id parameter.
     */
    public static String searchgoods(){return mUrl+"shopRawmaterials/shopRawmaterialsDetailById";}
    /**
     * Same string as cearchdaynumber, so both query one order-count endpoint.
     */
    public static String jiaoyijine(){return mUrl+"shopCenter/findShopOrderCount"+"?data=";}
    public static String cearchdaynumber(){return mUrl+"shopCenter/findShopOrderCount"+"?data=";}
    public static String yukuna(){return mUrl+"shopRawmaterials/findCloudlibraryList"+"?data=";}                //云库列表
    /**
     * Uses the key cloudproductId, so the caller appends a bare product id.
     */
    public static String yunkuxiangqi(){return mUrl+"shopRawmaterials/findCloudlibrary"+"?cloudproductId=";}    //云库详情
    public static String useridfind(){return mUrl+"login/findUserById"+"?data=";}

    /**
     * Reads the mutable versionCode field on each call, so it reflects any reassignment.
     */
    public static String getmVersionCode() {
        return versionCode;
    }

    /**
     * A compile-time constant, so its value is inlined into callers when they compile.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Also a compile-time constant, inlined the same way; a change needs callers rebuilt to take
     * effect.
     */
    public static final String IMAGE_FILE_NAME = "LZG_";
}
