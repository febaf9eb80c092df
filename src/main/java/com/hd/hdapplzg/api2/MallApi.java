/*
 * Wraps the shop back-office endpoints in static methods, each of which starts an asynchronous
 * request and hands the parsed reply to a ResultCallback. Every method gets a service object from
 * ApiClient.createApi(Common.wurl), calls one endpoint with its arguments in the order given, and
 * enqueues the call. In all but getGoods, a received reply has its whole body read as a string,
 * parsed with fastjson into the callback's type, and passed to onResult. A transport failure goes
 * instead to the handler held by ErrorReporter. The class keeps no state between calls, and the
 * later methods route the same steps through the private send helper.
 */
package com.hd.hdapplzg.api2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.bean.PowerBean;
import com.hd.hdapplzg.bean.PowerUpdateBean;
import com.hd.hdapplzg.bean.yzxbean.Findcate;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.bean.zqbean.AboutFindGoodsBean;
import com.hd.hdapplzg.bean.zqbean.AdBean;
import com.hd.hdapplzg.bean.zqbean.AdPositionBean;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.bean.zqbean.AddStandarsNameBean;
import com.hd.hdapplzg.bean.zqbean.ApiMallGoodsVo;
import com.hd.hdapplzg.bean.zqbean.ChangeGoodsStatsBeans;
import com.hd.hdapplzg.bean.zqbean.CloudBaseBean;
import com.hd.hdapplzg.bean.zqbean.DeleteGoodsBeans;
import com.hd.hdapplzg.bean.zqbean.FindClassNameByid;
import com.hd.hdapplzg.bean.zqbean.Findcateid;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.GetRegistUserIdBean;
import com.hd.hdapplzg.bean.zqbean.GetVersionCodeBean;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.GoodsShopSetBean;
import com.hd.hdapplzg.bean.zqbean.JiedanSetBean;
import com.hd.hdapplzg.bean.zqbean.MemberLabelBean;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.bean.zqbean.OderShopSetBean;
import com.hd.hdapplzg.bean.zqbean.PhoneCode;
import com.hd.hdapplzg.bean.zqbean.ProDetileBean;
import com.hd.hdapplzg.bean.zqbean.ProviceBean;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.bean.zqbean.RequestCloudBean;
import com.hd.hdapplzg.bean.zqbean.RequestScamaCold;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.bean.zqbean.ScamaClodGoodsBean;
import com.hd.hdapplzg.bean.zqbean.SetAssignBean;
import com.hd.hdapplzg.bean.zqbean.SetGoodsIsPatBean;
import com.hd.hdapplzg.bean.zqbean.ShangyujihusBean;
import com.hd.hdapplzg.bean.zqbean.ShopBean;
import com.hd.hdapplzg.bean.zqbean.ShopBeanV2;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.bean.zqbean.SpecNameByIdBean;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.bean.zqbean.UpdataAdStatus;
import com.hd.hdapplzg.bean.zqbean.UpdataStandardNameBean;
import com.hd.hdapplzg.bean.zqbean.UpdateMallclass;
import com.hd.hdapplzg.bean.zqbean.UptateInventoryBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.error.ErrorReporter;
import com.hd.hdapplzg.domain.Goods;
import com.hd.hdapplzg.domain.StandarNameBean;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Holds only static methods and no fields. A result reaches the caller only through onResult, and
 * only when the body could be read and parsed and onResult itself did not throw. Several endpoints
 * are reached through two or three wrappers whose parameter names differ, so arguments are matched
 * to the endpoint by position, not by name.
 */
public class MallApi {


    /**
     * Sends id to deleteCookBook and parses the outcome as RemoveMallclass.
     * removeMallclassByIdAlternate further down issues the same request with the same single
     * argument.
     */
    public static void removeMallclass(long id, final ResultCallback<RemoveMallclass> callback){
        // A new service object is requested from ApiClient on every call. Anything thrown while
        // building or enqueuing the call propagates straight to the caller, because only the reply
        // handling inside the callback is wrapped in try.
        ApiClient.createApi(Common.wurl).deleteCookBook(id).enqueue(new Callback<ResponseBody>() {
            // Retrofit calls this for every HTTP reply that arrived, including error statuses. For
            // a non-2xx status, and for 204 or 205, body() is null, so the string() call below
            // throws and the catch keeps the caller's callback from running.
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Logs the response summary (protocol, status code, message and URL) under the tag
                // WWWWW before the body is touched. A failed status therefore still shows up in
                // the log even though no result follows.
                Log.i("WWWWW", response.toString());
                try {
                    // string() reads the entire body into memory and closes it, so the body can be
                    // consumed only once in this handler.
                    String body = response.body().string();
                    // fastjson fills RemoveMallclass from the JSON by field name. Text that is not
                    // valid JSON throws here and ends in the catch below.
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    // onResult runs inside the same try, so an exception thrown by the caller's
                    // own callback is also caught here and only printed.
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    // Read, parse and callback errors all end here. The caller is not told, and
                    // ErrorReporter is not used for them.
                    e.printStackTrace();
                }
            }

            // Runs when no reply was obtained, for example on a network error, a timeout or
            // cancellation. The caller's callback is not invoked on this path.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable goes to the handler returned by the ErrorReporter singleton, not
                // to the caller.
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes the RequestScamaCold object as the sole argument of findCloudGoodsByBarCode and
     * parses the reply as ScamaClodGoodsBean. requestCloud reaches the sibling endpoint
     * findCloudGoodsByName with its own request and reply types.
     */
    public static void requestScamaClodGoods(RequestScamaCold requestScamaCold,final ResultCallback<ScamaClodGoodsBean> callback){
        ApiClient.createApi(Common.wurl).findCloudGoodsByBarCode(requestScamaCold).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ScamaClodGoodsBean scamaClodGoodsBean = JSON.parseObject(body, ScamaClodGoodsBean.class);
                    callback.onResult(scamaClodGoodsBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes kind and then id to the cancelCoupon endpoint and parses the reply as
     * FindClassNameByid. findClassNameByIdVariant yields the same type from findMenuTypeById given
     * only an id.
     */
    public static void findClassNameById(long kind,long id, final ResultCallback<FindClassNameByid> callback){
        ApiClient.createApi(Common.wurl).cancelCoupon(kind,id).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    FindClassNameByid findClassNameByid = JSON.parseObject(body, FindClassNameByid.class);
                    callback.onResult(findClassNameByid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes userId and then kind to updateAdStatus and parses UpdataAdStatus.
     * updateAdStatusVariant has the identical signature and result type and differs only in
     * calling updateFoodAdStatus.
     */
    public static void updateAdStatus(long  userId,int kind, final ResultCallback<UpdataAdStatus> callback){
        ApiClient.createApi(Common.wurl).updateAdStatus(userId,kind).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    UpdataAdStatus findClassNameByid = JSON.parseObject(body, UpdataAdStatus.class);
                    callback.onResult(findClassNameByid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Same two arguments and the same UpdataAdStatus reply as updateAdStatus, sent to
     * updateFoodAdStatus instead.
     */
    public static void updateAdStatusVariant(long  userId,int kind, final ResultCallback<UpdataAdStatus> callback){
        ApiClient.createApi(Common.wurl).updateFoodAdStatus(userId,kind).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    UpdataAdStatus findClassNameByid = JSON.parseObject(body, UpdataAdStatus.class);
                    callback.onResult(findClassNameByid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * This method and the next three share one signature and forward kind, userId, count, type and
     * name in that order. They go to updateStoreBackImg1 through updateStoreBackImg4 respectively,
     * so which wrapper is called decides the endpoint, while the arguments travel unchanged.
     */
    public static void updateStoreInfo( int kind, long userId,int count,int type,String name,final ResultCallback<updateStore> callback){
        ApiClient.createApi(Common.wurl).updateStoreBackImg1( kind, userId, count, type, name ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This group does not log the response before reading it, unlike most methods in
                // the class, so a failed status leaves no WWWWW line.
                try{
                    String body=response.body().string();
                    // The local variable reuses the class name. updateStore.class still names the
                    // type, because a class literal can only be formed from a type name.
                    updateStore updateStore=JSON.parseObject(body,updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }





    /**
     * Same five arguments and updateStore reply as updateStoreInfo, sent to updateStoreBackImg2.
     */
    public static void updateStoreByType( int kind, long userId,int count,int type,String name,final ResultCallback<updateStore> callback){
        ApiClient.createApi(Common.wurl).updateStoreBackImg2( kind, userId, count, type, name ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    updateStore updateStore=JSON.parseObject(body,updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Same five arguments and updateStore reply as updateStoreInfo, sent to updateStoreBackImg3.
     */
    public static void updateStoreByMode( int kind, long userId,int count,int type,String name,final ResultCallback<updateStore> callback){
        ApiClient.createApi(Common.wurl).updateStoreBackImg3( kind, userId, count, type, name ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    updateStore updateStore=JSON.parseObject(body,updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Same five arguments and updateStore reply as updateStoreInfo, sent to updateStoreBackImg4,
     * the last of the four numbered endpoints.
     */
    public static void updateStoreByKind( int kind, long userId,int count,int type,String name,final ResultCallback<updateStore> callback){
        ApiClient.createApi(Common.wurl).updateStoreBackImg4( kind, userId, count, type, name ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    updateStore updateStore=JSON.parseObject(body,updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }




    /**
     * Sends the whole list of UptateInventoryBean.ListBean entries as one argument to
     * updateInventory and reports the outcome as RemoveMallclass. Nothing here checks the list, so
     * an empty list is still sent as a request.
     */
    public static void updateInventory( List<UptateInventoryBean.ListBean> Mp,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).updateInventory( Mp ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    RemoveMallclass updateInventory=JSON.parseObject(body,RemoveMallclass.class);
                    callback.onResult(updateInventory);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }






    /**
     * Forwards kind, count, type and userId to updateMallStoreOperate and parses JiedanSetBean.
     * queryJiedanTime calls the same endpoint with type, isgrab, grab and storeId in these four
     * slots. For example, getJiedanSet(1, 0, 2, 5L) and queryJiedanTime(1, 0, 2, 5L) produce
     * identical requests.
     */
    public static void getJiedanSet( int kind,int count,int type,long userId,final ResultCallback<JiedanSetBean> callback){
        ApiClient.createApi(Common.wurl).updateMallStoreOperate( kind, count, type, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    JiedanSetBean jiedanSetBean=JSON.parseObject(body,JiedanSetBean.class);
                    callback.onResult(jiedanSetBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }




    /**
     * Forwards kind, userId, count, type and the strings version and Durationtout to
     * updateStoreOpenHours. updateShopTime reaches the same endpoint, with type, storeId, isgrab,
     * grab, opentime and closetime filling the same six positions.
     */
    public static void getJiedanSetByText( int kind,long userId,int count,int type,String version,String Durationtout,final ResultCallback<JiedanSetBean> callback){
        ApiClient.createApi(Common.wurl).updateStoreOpenHours( kind, userId, count, type,version,Durationtout ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    JiedanSetBean jiedanSetBean=JSON.parseObject(body,JiedanSetBean.class);
                    callback.onResult(jiedanSetBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes the RequestCloudBean to findCloudGoodsByName and parses the matches as CloudBaseBean.
     * The request is logged before parsing.
     */
    public static void requestCloud(RequestCloudBean requestCloudBean,final ResultCallback<CloudBaseBean> callback){
        ApiClient.createApi(Common.wurl).findCloudGoodsByName(requestCloudBean).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    CloudBaseBean cloudBaseBean=JSON.parseObject(body,CloudBaseBean.class);
                    callback.onResult(cloudBaseBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards kind, count, cloudGoodsId and userId to updateHdMallStoreOperate and parses
     * UpdateMallclass. updateGoodsShopSet passes orderlevel, scope, id and storeId in the same
     * slots, so the value given here as count lands where that method puts scope.
     */
    public static void updateMallclass( int kind, int count, long cloudGoodsId, long userId, final ResultCallback<UpdateMallclass> callback){
        ApiClient.createApi(Common.wurl).updateHdMallStoreOperate( kind, count, cloudGoodsId, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    UpdateMallclass updateMallclass=JSON.parseObject(body,UpdateMallclass.class);
                    callback.onResult(updateMallclass);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Same shape as updateMallclass but sent to updateStoreOperateSendRange. updateOrderShopSet
     * calls that endpoint with orderlevel, opesendrange, id and bussId in these four positions.
     */
    public static void updateMallclassVariant( int kind, int count, long cloudGoodsId, long userId, final ResultCallback<UpdateMallclass> callback){
        ApiClient.createApi(Common.wurl).updateStoreOperateSendRange( kind, count, cloudGoodsId, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    UpdateMallclass updateMallclass=JSON.parseObject(body,UpdateMallclass.class);
                    callback.onResult(updateMallclass);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Forwards kind and userId to findFoodShopByShopId and parses JiedanSetBean. queryShopTime
     * issues the same request with parameters named type and storeId.
     */
    public static void getJiedanSetByIds( int kind,long userId,final ResultCallback<JiedanSetBean> callback){
        ApiClient.createApi(Common.wurl).findFoodShopByShopId( kind, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    JiedanSetBean jiedanSetBean=JSON.parseObject(body,JiedanSetBean.class);
                    callback.onResult(jiedanSetBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Single-argument lookup: userId goes to findStoreHonor and the reply is parsed as
     * ShangyujihusBean.
     */
    public static void getShangyujihus( long userId,final ResultCallback<ShangyujihusBean> callback){
        ApiClient.createApi(Common.wurl).findStoreHonor(userId).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ShangyujihusBean shangyujihusBean=JSON.parseObject(body,ShangyujihusBean.class);
                    callback.onResult(shangyujihusBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes the SetGoodsIsPatBean to batchUpdateGoodsIsPat. The reply uses the shared ResultColed
     * type, which the status, delete and spec-name calls below also use, so a caller tells these
     * outcomes apart only by which method it called.
     */
    public static void setGoodsIsPat( SetGoodsIsPatBean setGoodsIsPatBean,final ResultCallback<ResultColed> callback){
        ApiClient.createApi(Common.wurl).batchUpdateGoodsIsPat( setGoodsIsPatBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes ApiMallGoodsVo to updateGoods and reports the outcome as RemoveMallclass.
     * submitMallGoodsVariant sends the same request type to createGoodsByVo with the same reply
     * type.
     */
    public static void submitMallGoods( ApiMallGoodsVo apiMallGoodsVo,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).updateGoods( apiMallGoodsVo ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    RemoveMallclass removeMallclass=JSON.parseObject(body,RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes AboutFindGoodsBean to findGoodsFuzzy and parses the matches as GoodsBean, the same
     * type that upGoodsList and upGoodsListVariant produce.
     */
    public static void findAboutGoods( AboutFindGoodsBean aboutFindGoodsBean,final ResultCallback<GoodsBean> callback){
        ApiClient.createApi(Common.wurl).findGoodsFuzzy( aboutFindGoodsBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    GoodsBean goodsBean=JSON.parseObject(body,GoodsBean.class);
                    callback.onResult(goodsBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes UpGoodsListBean to findSellOutGoods and parses GoodsBean. The same request class is
     * also sent to findMallGoodsByPage by upGoodsListV2 and upGoodsListVariant.
     */
    public static void upGoodsList( UpGoodsListBean upGoodsListBean,final ResultCallback<GoodsBean> callback){
        ApiClient.createApi(Common.wurl).findSellOutGoods( upGoodsListBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    GoodsBean goodsBean=JSON.parseObject(body,GoodsBean.class);
                    callback.onResult(goodsBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes cloudGoodsId to findGoodsById and parses the detail reply as ProDetileBean. This
     * method writes no log line.
     */
    public static void getProDetile( long cloudGoodsId,final ResultCallback<ProDetileBean> callback){
        ApiClient.createApi(Common.wurl).findGoodsById( cloudGoodsId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ProDetileBean proDetileBean=JSON.parseObject(body,ProDetileBean.class);
                    callback.onResult(proDetileBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes ChangeGoodsStatsBeans to batchUpdateGoodsStatus and hands back ResultColed. No status
     * value is checked on the client side before sending.
     */
    public static void changeGoodsStats( ChangeGoodsStatsBeans changeGoodsStatsBeans,final ResultCallback<ResultColed> callback){
        ApiClient.createApi(Common.wurl).batchUpdateGoodsStatus( changeGoodsStatsBeans ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes DeleteGoodsBeans to deleteGoods and reports the outcome as ResultColed.
     */
    public static void deleteGoods( DeleteGoodsBeans deleteGoodsBeans,final ResultCallback<ResultColed> callback){
        ApiClient.createApi(Common.wurl).deleteGoods( deleteGoodsBeans ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Sends the single long to deleteSpecName and reports the outcome as ResultColed.
     */
    public static void removeResultById( long cloudGoodsId,final ResultCallback<ResultColed> callback){
        ApiClient.createApi(Common.wurl).deleteSpecName( cloudGoodsId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes UpdataStandardNameBean to updateSpecName and reports the outcome as ResultColed.
     */
    public static void updateStandardName( UpdataStandardNameBean updataStandardNameBean,final ResultCallback<ResultColed> callback){
        ApiClient.createApi(Common.wurl).updateSpecName( updataStandardNameBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes standardId to findSpecNameById and parses SpecNameByIdBean. getStandarNameById sends
     * the same kind of value to findSpecNameList and parses StandarNameBean from the domain
     * package instead.
     */
    public static void getSpecNameById( long standardId,final ResultCallback<SpecNameByIdBean> callback){
        ApiClient.createApi(Common.wurl).findSpecNameById( standardId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    SpecNameByIdBean specNameByIdBean=JSON.parseObject(body,SpecNameByIdBean.class);
                    callback.onResult(specNameByIdBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes standardId to findSpecNameList and parses the list reply as StandarNameBean.
     */
    public static void getStandarNameById( long standardId,final ResultCallback<StandarNameBean> callback){
        ApiClient.createApi(Common.wurl).findSpecNameList( standardId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    StandarNameBean standarNameBean=JSON.parseObject(body,StandarNameBean.class);
                    callback.onResult(standarNameBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes AddStandarsNameBean to addSpecName. The reply is a ResultColed, like the other
     * spec-name calls.
     */
    public static void addStandardName( AddStandarsNameBean addStandarsNameBean,final ResultCallback<ResultColed> callback){
        ApiClient.createApi(Common.wurl).addSpecName( addStandarsNameBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes ApiMallGoodsVo to createGoodsByVo. It shares the request and reply types with
     * submitMallGoods, which targets updateGoods.
     */
    public static void submitMallGoodsVariant( ApiMallGoodsVo apiMallGoodsVo,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).createGoodsByVo( apiMallGoodsVo ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    RemoveMallclass removeMallclass=JSON.parseObject(body,RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes facilitatorId to queryHdMallStoreOperate and parses GoodsShopSetBean.
     * queryGoodsShopSet and getGoodsShopSettings send the same request and parse the same type;
     * they differ only in taking a boxed Long and in writing no log line.
     */
    public static void getGoodsShopSet( long facilitatorId,final ResultCallback<GoodsShopSetBean> callback){
        ApiClient.createApi(Common.wurl).queryHdMallStoreOperate( facilitatorId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    GoodsShopSetBean goodsShopSetBean=JSON.parseObject(body,GoodsShopSetBean.class);
                    callback.onResult(goodsShopSetBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards kind, userId, count, type and discount to updateStoreOpenStatus. updateStoreGrab
     * fills the same five slots with type, storeId, isgrab, openStatus and grab, so discount here
     * sits where that method passes grab.
     */
    public static void updateStoreByCount( int kind, long userId,int count,int type,int discount,final ResultCallback<updateStore> callback){
        ApiClient.createApi(Common.wurl).updateStoreOpenStatus( kind, userId, count, type, discount ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    updateStore updateStore=JSON.parseObject(body,updateStore.class);
                    callback.onResult(updateStore);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes type to findAppVersion and parses GetVersionCodeBean.
     */
    public static void getVersionCode( int type,final ResultCallback<GetVersionCodeBean> callback){
        ApiClient.createApi(Common.wurl).findAppVersion( type ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    GetVersionCodeBean getVersionCodeBean=JSON.parseObject(body,GetVersionCodeBean.class);
                    callback.onResult(getVersionCodeBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Sends UpGoodsListBean to findMallGoodsByPage and parses ShopBeanV2. upGoodsListVariant sends
     * the identical request but parses GoodsBean, so the choice of method decides only which class
     * the same JSON is read into.
     */
    public static void upGoodsListV2( UpGoodsListBean upGoodsListBean,final ResultCallback<ShopBeanV2> callback){
        ApiClient.createApi(Common.wurl).findMallGoodsByPage( upGoodsListBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    ShopBeanV2 shopBeanV2=JSON.parseObject(body,ShopBeanV2.class);
                    callback.onResult(shopBeanV2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Forwards DanjuUserId, goodsId, priceType, kind and count to findCookBookByBussType and
     * parses FoodsBean. Three other cookbook queries below return the same result type.
     */
    public static void getFoods( long DanjuUserId, long goodsId, int priceType, int kind, int count,final ResultCallback<FoodsBean> callback){
        ApiClient.createApi(Common.wurl).findCookBookByBussType( DanjuUserId, goodsId, priceType, kind, count ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    FoodsBean foodsBean=JSON.parseObject(body,FoodsBean.class);
                    callback.onResult(foodsBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes only id to findMenuTypeById and parses FindClassNameByid, the reply type
     * findClassNameById also uses.
     */
    public static void findClassNameByIdVariant(long id, final ResultCallback<FindClassNameByid> callback){
        ApiClient.createApi(Common.wurl).findMenuTypeById(id).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    FindClassNameByid findClassNameByid = JSON.parseObject(body, FindClassNameByid.class);
                    callback.onResult(findClassNameByid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards ten values to updateCookBookDetail in the order shown and parses AddMallclass. Here
     * bar_code is a long and goodsPrice a double, and several neighbours are Strings, so swapping
     * two of those Strings still compiles and sends the values in the wrong slots.
     */
    public static void addMallclass( String memo, long bar_code, String enableStandard, String enablePoint, String enableRegiste, double goodsPrice, int goodsTags,  String imgUrl, int priceType, long upUserId, final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).updateCookBookDetail( memo, bar_code, enableStandard, enablePoint, enableRegiste, goodsPrice, goodsTags, imgUrl, priceType, upUserId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass = JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards priceType, kind, count, page and goodsId to findCookBookPage. page is passed
     * unchanged, and nothing here adjusts or checks it.
     */
    public static void getFoodsByIds( int priceType, int kind, int count,int page,long goodsId,final ResultCallback<FoodsBean> callback){
        ApiClient.createApi(Common.wurl).findCookBookPage( priceType, kind, count, page, goodsId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    FoodsBean foodsBean=JSON.parseObject(body,FoodsBean.class);
                    callback.onResult(foodsBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards goodsId and goodsPrice, an int here, to updateCookBookIsPat and parses
     * AddMallclass.
     */
    public static void addMallclassByCode( long goodsId, int goodsPrice,final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).updateCookBookIsPat( goodsId, goodsPrice ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass = JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards priceType, kind, DanjuUserId, cate_id and goods_name to findCookBookByName.
     * goods_name is passed as given, with no trimming or empty check.
     */
    public static void getFoodsByText( int priceType, int kind, long DanjuUserId ,long cate_id,String goods_name,final ResultCallback<FoodsBean> callback){
        ApiClient.createApi(Common.wurl).findCookBookByName( priceType, kind, DanjuUserId, cate_id, goods_name ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try{
                    String body=response.body().string();
                    FoodsBean foodsBean=JSON.parseObject(body,FoodsBean.class);
                    callback.onResult(foodsBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Passes type and the boxed remoteid to updateCookBookStatus. removeMallclassByName sends type
     * with a String id to updateCookBookListStatus instead.
     */
    public static void removeMallclassByType(int type, Long remoteid,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).updateCookBookStatus(type,remoteid).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }




    /**
     * String-id form of the status update: type and remoteId go to updateCookBookListStatus.
     * removeMallclassByNameVariant sends the same pair to deleteCookBookList.
     */
    public static void removeMallclassByName( int type, String remoteId,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).updateCookBookListStatus( type, remoteId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Passes type and the String remoteId to deleteCookBookList and reports the outcome as
     * RemoveMallclass.
     */
    public static void removeMallclassByNameVariant( int type, String remoteId,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).deleteCookBookList( type, remoteId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards bar_code, memo, goodsTags and upUserId to addUserFeedback. submitFeedback calls the
     * same endpoint with remark, phone, phoneType and memId in these positions, so its phone
     * string occupies the slot named memo here.
     */
    public static void addMallclassByStrings( String bar_code, String memo,int goodsTags,long upUserId,final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).addUserFeedback( bar_code, memo, goodsTags, upUserId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass = JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Passes the boxed memberId to findMemberLabelList and parses MemberLabelBean.
     */
    public static void getMemberLabel( Long memberId,final ResultCallback<MemberLabelBean> callback){
        ApiClient.createApi(Common.wurl).findMemberLabelList( memberId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    MemberLabelBean memberLabelBean = JSON.parseObject(body, MemberLabelBean.class);
                    callback.onResult(memberLabelBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards nineteen values to registStoreInfo in the order shown. Most of the enable flags are
     * adjacent Strings, so shifting one of them compiles cleanly and moves every later flag into
     * the wrong slot. The reply is parsed as AddMallclass.
     */
    public static void addMallclassFull( int bst, int payType, long csid, String exType, long storeId, String basicPrice, String enableConsume, String enableMember, String enableRegist, String enableJiesuan,String enablePrinter,String enableShangcheng,String enableShoucang,String enableYouhui,String enableXiadan, String enableYuyue, int mallUnitPrice,long addUserId, long DanjuUserId, final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).registStoreInfo( bst, payType, csid, exType, storeId, basicPrice, enableConsume, enableMember, enableRegist, enableJiesuan,enablePrinter,enableShangcheng,enableShoucang,enableYouhui,enableXiadan,enableYuyue, mallUnitPrice, addUserId, DanjuUserId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass = JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Sends UpGoodsListBean to findMallGoodsByPage, as upGoodsListV2 does, but reads the reply
     * into GoodsBean.
     */
    public static void upGoodsListVariant( UpGoodsListBean upGoodsListBean,final ResultCallback<GoodsBean> callback){
        ApiClient.createApi(Common.wurl).findMallGoodsByPage( upGoodsListBean ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    GoodsBean goodsBean = JSON.parseObject(body, GoodsBean.class);
                    callback.onResult(goodsBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Passes the single long to deleteAd and reports the outcome as RemoveMallclass.
     */
    public static void removeMallclassByKind( long kind,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).deleteAd( kind ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Same single long and RemoveMallclass reply as removeMallclassByKind, sent to deleteFoodAd.
     */
    public static void removeMallclassByKindVariant( long kind,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).deleteFoodAd( kind ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes store_id to searchAdStandard and parses AdPositionBean.
     */
    public static void getAdPosition(long store_id,final ResultCallback<AdPositionBean> callback){
        ApiClient.createApi(Common.wurl).searchAdStandard( store_id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AdPositionBean adPositionBean = JSON.parseObject(body, AdPositionBean.class);
                    callback.onResult(adPositionBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes card_id to searchFoodAdStandard and parses the same AdPositionBean type as
     * getAdPosition.
     */
    public static void getAdPositionVariant(long card_id,final ResultCallback<AdPositionBean> callback){
        ApiClient.createApi(Common.wurl).searchFoodAdStandard( card_id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AdPositionBean adPositionBean = JSON.parseObject(body, AdPositionBean.class);
                    callback.onResult(adPositionBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Forwards nine values to registStore in the order shown and parses GetRegistUserIdBean. lng
     * and lat are boxed Doubles, so this signature also accepts null for them.
     */
    public static void getRegistUserId(String merchant_name,long user_id,String pwd,String region_id,
                                       String shopname, int recomm_id,
                                       String imgurl,Double lng, Double lat, final ResultCallback<GetRegistUserIdBean> callback){
        ApiClient.createApi(Common.wurl).registStore( merchant_name,user_id,pwd,region_id,shopname, recomm_id,imgurl,lng, lat ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    GetRegistUserIdBean getRegistUserIdBean = JSON.parseObject(body, GetRegistUserIdBean.class);
                    callback.onResult(getRegistUserIdBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes region_id to findDistrictList. getProvinceVariant sends it to findCityList and
     * getCity sends it to findProvinceList, and all three parse ProviceBean, so only the endpoint
     * tells the region levels apart.
     */
    public static void getProvince(long region_id,final ResultCallback<ProviceBean> callback){
        ApiClient.createApi(Common.wurl).findDistrictList( region_id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ProviceBean proviceBean = JSON.parseObject(body, ProviceBean.class);
                    callback.onResult(proviceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Passes region_id to findCityList and parses ProviceBean.
     */
    public static void getProvinceVariant(long region_id,final ResultCallback<ProviceBean> callback){
        ApiClient.createApi(Common.wurl).findCityList( region_id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ProviceBean proviceBean = JSON.parseObject(body, ProviceBean.class);
                    callback.onResult(proviceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Passes region_id to findProvinceList and parses ProviceBean.
     */
    public static void getCity(long region_id,final ResultCallback<ProviceBean> callback){
        ApiClient.createApi(Common.wurl).findProvinceList( region_id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ProviceBean proviceBean = JSON.parseObject(body, ProviceBean.class);
                    callback.onResult(proviceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards sixteen values to updateStoreOperate in the order shown. Several neighbours share a
     * type: the four enable_ Strings, and id and store_id as longs. Swapping two of them compiles
     * and updates the wrong field. The reply is parsed as UpdateMallclass.
     */
    public static void updateMallclassFull( int kind,double basic_price,String bst,int consumePrintPayType,double consumePrintType,int countPrice,
                                            int csid,double goods_price,int preference,String enable_jiesuan,String enable_member,String enable_printer,
                                            String enable_regist,String exType,long id,long store_id,final ResultCallback<UpdateMallclass> callback){
        ApiClient.createApi(Common.wurl).updateStoreOperate( kind, basic_price, bst, consumePrintPayType, consumePrintType, countPrice,
                csid, goods_price, preference, enable_jiesuan, enable_member, enable_printer,
                enable_regist, exType, id, store_id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    UpdateMallclass updateMallclass = JSON.parseObject(body, UpdateMallclass.class);
                    callback.onResult(updateMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes facilitatorId to findStoreOperate and parses OderShopSetBean. queryOrderShopSet and
     * getFoodShopSettings issue the same request through send.
     */
    public static void getOderShopSet( long facilitatorId,final ResultCallback<OderShopSetBean> callback){
        ApiClient.createApi(Common.wurl).findStoreOperate( facilitatorId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    OderShopSetBean oderShopSetBean = JSON.parseObject(body, OderShopSetBean.class);
                    callback.onResult(oderShopSetBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Eleven values are forwarded in the order shown. goods_price is a double.
     */
    public static void addMallclassWithPrice( int bst, int consumePrintPayType, String enable_consume, long card_id,
                                              String memo,String enable_printer,String enable_member,  double goods_price,int consumePrintType,
                                              long store_id,String isoutshop,final ResultCallback<AddMallclass> callback){
        // The reply is parsed as AddMallclass, like the other create calls in this class.
        ApiClient.createApi(Common.wurl).saveCookBook( bst, consumePrintPayType, enable_consume, card_id, memo, enable_printer, enable_member, goods_price, consumePrintType, store_id, isoutshop ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass = JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes id to deleteMenuType and reports the outcome as RemoveMallclass. removeFoodsClass
     * issues the same request.
     */
    public static void removeMallclassById( long id,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).deleteMenuType( id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass = JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Forwards priceType, kind, DanjuUserId, page and count to findCookBookByBelongType. count is
     * a long here, unlike the int count in the other cookbook queries.
     */
    public static void getFoodsByCount( int priceType, int kind, long DanjuUserId, int page, long count ,final ResultCallback<FoodsBean> callback){
        ApiClient.createApi(Common.wurl).findCookBookByBelongType( priceType, kind, DanjuUserId, page, count ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    FoodsBean foodsBean = JSON.parseObject(body, FoodsBean.class);
                    callback.onResult(foodsBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Takes an untyped Object and passes it to saveMenuType, so the compiler checks nothing about
     * the request's shape. The reply is parsed as ShopBean.
     */
    public static void getShop(Object object,final ResultCallback<ShopBean> callback){
        ApiClient.createApi(Common.wurl).saveMenuType( object ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ShopBean shopBean = JSON.parseObject(body, ShopBean.class);
                    callback.onResult(shopBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes id to findMenuType and parses ShopBean.
     */
    public static void getShopById(long id,final ResultCallback<ShopBean> callback){
        ApiClient.createApi(Common.wurl).findMenuType( id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ShopBean shopBean = JSON.parseObject(body, ShopBean.class);
                    callback.onResult(shopBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes an untyped Object to updateMenuTypeByObject and parses ShopBean, mirroring getShop
     * for the update endpoint.
     */
    public static void getShopByObject(Object object,final ResultCallback<ShopBean> callback){
        ApiClient.createApi(Common.wurl).updateMenuTypeByObject( object ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ShopBean shopBean = JSON.parseObject(body, ShopBean.class);
                    callback.onResult(shopBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes id to deleteMenuTypeByGet and reads the outcome into ShopBean.
     */
    public static void getShopByVersion(long id,final ResultCallback<ShopBean> callback){
        ApiClient.createApi(Common.wurl).deleteMenuTypeByGet( id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ShopBean shopBean = JSON.parseObject(body, ShopBean.class);
                    callback.onResult(shopBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Forwards preference, chainType and chainId to updateStoreGrabFlag and parses SetAssignBean.
     */
    public static void setAssign(int preference,int chainType,  long chainId,final ResultCallback<SetAssignBean> callback){
        ApiClient.createApi(Common.wurl).updateStoreGrabFlag( preference, chainType, chainId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    SetAssignBean setAssignBean= JSON.parseObject(body, SetAssignBean.class);
                    callback.onResult(setAssignBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Forwards sixteen values to createAdVo in the order shown and parses AddMallclass.
     * addMallclassLongVariant has the identical parameter list and sends it to createFoodAdVo.
     */
    public static void addMallclassLong( long userId, String memo, String enable_consume, String enable_member,
                                         String enable_printer,  String enable_regist,String enable_shangcheng,String enable_shoucang,
                                         long cardId,long store_id,double basic_price,String bst, long csid,String enable_jiesuan, String enable_xiadan,
                                         int preference,final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).createAdVo( userId, memo, enable_consume, enable_member, enable_printer, enable_regist,enable_shangcheng,enable_shoucang,cardId,store_id, basic_price, bst,csid,enable_jiesuan,enable_xiadan,preference ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass= JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }



    /**
     * Same sixteen arguments and AddMallclass reply as addMallclassLong, sent to createFoodAdVo.
     */
    public static void addMallclassLongVariant( long userId, String memo, String enable_consume, String enable_member,
                                                String enable_printer,  String enable_regist,String enable_shangcheng,String enable_shoucang,
                                                long cardId,long store_id,double basic_price,String bst, long csid,String enable_jiesuan, String enable_xiadan,
                                                int preference,final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).createFoodAdVo( userId, memo, enable_consume, enable_member, enable_printer, enable_regist,enable_shangcheng,enable_shoucang,cardId,store_id, basic_price, bst,csid,enable_jiesuan,enable_xiadan,preference ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass= JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes kind and userId to searchAdByStatus and parses AdBean. getAdById sends the same pair
     * to searchFoodAdByStatus.
     */
    public static void getAdByKind( int kind, long userId,final ResultCallback<AdBean> callback){
        ApiClient.createApi(Common.wurl).searchAdByStatus( kind, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AdBean adBean= JSON.parseObject(body, AdBean.class);
                    callback.onResult(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Adds a leading search string to the kind and userId pair and sends all three to searchAd.
     * getAdByNameKind does the same against searchFoodAd.
     */
    public static void getAdByName( String versionName, int kind, long userId ,final ResultCallback<AdBean> callback){
        ApiClient.createApi(Common.wurl).searchAd( versionName, kind, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AdBean adBean= JSON.parseObject(body, AdBean.class);
                    callback.onResult(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes kind and userId to searchFoodAdByStatus and parses the same AdBean type as
     * getAdByKind.
     */
    public static void getAdById( int kind, long userId,final ResultCallback<AdBean> callback){
        ApiClient.createApi(Common.wurl).searchFoodAdByStatus( kind, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AdBean adBean= JSON.parseObject(body, AdBean.class);
                    callback.onResult(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes adName, kind and userId to searchFoodAd and parses AdBean.
     */
    public static void getAdByNameKind( String adName,int kind, long userId,final ResultCallback<AdBean> callback){
        ApiClient.createApi(Common.wurl).searchFoodAd( adName, kind, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AdBean adBean= JSON.parseObject(body, AdBean.class);
                    callback.onResult(adBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }




    /**
     * Passes id to deleteShopGoodsCategory and reports the outcome as RemoveMallclass.
     * removeGoodsClass issues the same request without logging.
     */
    public static void removeMallclassByIdVariant( long id,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).deleteShopGoodsCategory( id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass= JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes id to deleteCookBook, exactly as removeMallclass does.
     */
    public static void removeMallclassByIdAlternate( long id,final ResultCallback<RemoveMallclass> callback){
        ApiClient.createApi(Common.wurl).deleteCookBook( id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    RemoveMallclass removeMallclass= JSON.parseObject(body, RemoveMallclass.class);
                    callback.onResult(removeMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards sids, goods_price and id to saveShopGoodsCategory. addFoodClass puts name, sortNo
     * and storeId in these positions, so the int named goods_price here fills the slot that method
     * calls sortNo.
     */
    public static void addMallclassByStr( String sids,int goods_price,long id,final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).saveShopGoodsCategory( sids, goods_price, id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass= JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards the String count, kind, page and userId to saveMenuTypeByName. addMallClass fills
     * the same slots with groupname, isdisplay, sort and bussId.
     */
    public static void addMallclassByCount( String count, int kind, int page, long userId,final ResultCallback<AddMallclass> callback){
        ApiClient.createApi(Common.wurl).saveMenuTypeByName( count, kind, page, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    AddMallclass addMallclass= JSON.parseObject(body, AddMallclass.class);
                    callback.onResult(addMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Forwards id, clock_field, qrcodeStatus and userId to updateShopGoodsCategory.
     * updateFoodClass fills these positions with id, name, sortNo and storeId.
     */
    public static void updateMallclassByName( long id,String clock_field,int qrcodeStatus,long userId,final ResultCallback<UpdateMallclass> callback){
        ApiClient.createApi(Common.wurl).updateShopGoodsCategory( id, clock_field, qrcodeStatus, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    UpdateMallclass updateMallclass= JSON.parseObject(body, UpdateMallclass.class);
                    callback.onResult(updateMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Same four-argument shape, sent to updateMenuType. updateMallClass uses that endpoint with
     * id, groupname, sort and bussId.
     */
    public static void updateMallclassByNameVariant( long id,String clock_field,int qrcodeStatus,long userId,final ResultCallback<UpdateMallclass> callback){
        ApiClient.createApi(Common.wurl).updateMenuType( id, clock_field, qrcodeStatus, userId ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    UpdateMallclass updateMallclass= JSON.parseObject(body, UpdateMallclass.class);
                    callback.onResult(updateMallclass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes id to queryShopGoodsCategory and parses ShopClass.
     */
    public static void getShopClass(long id,final ResultCallback<ShopClass> callback){
        ApiClient.createApi(Common.wurl).queryShopGoodsCategory(id).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    ShopClass shopClass= JSON.parseObject(body, ShopClass.class);
                    callback.onResult(shopClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Passes id to findMenuTypeByStore and parses OderClass.
     */
    public static void getOderClass( long id,final ResultCallback<OderClass> callback){
        ApiClient.createApi(Common.wurl).findMenuTypeByStore( id ).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("WWWWW", response.toString());
                try {
                    String body = response.body().string();
                    OderClass oderClass= JSON.parseObject(body, OderClass.class);
                    callback.onResult(oderClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    /**
     * Sends phone to sendPhoneCode and parses PhoneCode. The string is forwarded without any
     * format check, and no log line is written.
     */
    public static void getPhoneCode(String phone, final ResultCallback<PhoneCode> callback) {
        ApiClient.createApi(Common.wurl).sendPhoneCode(phone).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    PhoneCode phoneCode=JSON.parseObject(body,PhoneCode.class);
                    callback.onResult(phoneCode);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }


    public static void getGoods(long customer_item, final ResultCallback<Goods> callback) {
        // customer_item is sent as the only argument of sendPhoneCodeByProId.
        ApiClient.createApi(Common.wurl).sendPhoneCodeByProId(customer_item).enqueue(new Callback<ResponseBody>() {
            // the response is not handled and the callback is never invoked
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {}

            // Transport failures are still routed to the shared error handler.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Forwards ga_id, id, user_id (a String here), record and tel to addStorePower and reports the
     * outcome as ResultColed.
     */
    public static void saveResultByFields(long ga_id, int id, String user_id, String record,String tel, final ResultCallback<ResultColed> callback) {
        ApiClient.createApi(Common.wurl).addStorePower(ga_id,id,user_id,record,tel).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes id to findStorePower and parses PowerBean. getPowerUpdate queries findStorePower1
     * with a user id and a String storeId and parses a different type.
     */
    public static void getPower(long id, final ResultCallback<PowerBean> callback) {
        ApiClient.createApi(Common.wurl).findStorePower(id).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    PowerBean powerBean=JSON.parseObject(body,PowerBean.class);
                    callback.onResult(powerBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }





    /**
     * Forwards user_id, jsonString and type to updateStorePower. jsonString is sent as a plain
     * String, so building it and checking its content are left to the caller.
     */
    public static void saveResultByTwoStrings(long user_id, String jsonString, String  type, final ResultCallback<ResultColed> callback) {
        ApiClient.createApi(Common.wurl).updateStorePower(user_id,jsonString,type).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Forwards user_id and jsonString to deleteStorePower and reports the outcome as ResultColed.
     */
    public static void saveResultByString(long user_id, String jsonString, final ResultCallback<ResultColed> callback) {
        ApiClient.createApi(Common.wurl).deleteStorePower(user_id,jsonString).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    ResultColed resultColed=JSON.parseObject(body,ResultColed.class);
                    callback.onResult(resultColed);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }





    /**
     * Passes user_id and the String storeId to findStorePower1 and parses PowerUpdateBean.
     */
    public static void getPowerUpdate(long user_id, String storeId,final ResultCallback<PowerUpdateBean> callback) {
        ApiClient.createApi(Common.wurl).findStorePower1(user_id,storeId).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    PowerUpdateBean powerUpdateBean =JSON.parseObject(body, PowerUpdateBean.class);
                    callback.onResult(powerUpdateBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes the boxed id to findCategoryList and parses Findcate from the yzxbean package.
     */
    public static void getFindcate(Long id,final ResultCallback<Findcate> callback) {
        ApiClient.createApi(Common.wurl).findCategoryList(id).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    Findcate findcate = JSON.parseObject(body, Findcate.class);
                    callback.onResult(findcate);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Passes the boxed id to findCategoryById and parses Findcateid from the zqbean package, a
     * different class from Findcate above.
     */
    public static void getFindcateId(Long id,final ResultCallback<Findcateid> callback) {
        ApiClient.createApi(Common.wurl).findCategoryById(id).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String body=response.body().string();
                    Findcateid findcateid = JSON.parseObject(body, Findcateid.class);
                    callback.onResult(findcateid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }

    /**
     * Adds a goods category of a mall shop (店铺类型 1).
     */
    public static void addFoodClass(String name, int sortNo, Long storeId, final ResultCallback<AddMallclass> callback) {
        // Same endpoint and argument positions as addMallclassByStr. Because send does the
        // parsing, no WWWWW log line is written.
        send(ApiClient.createApi(Common.wurl).saveShopGoodsCategory(name, sortNo, storeId), AddMallclass.class, callback);
    }

    /**
     * Renames a goods category of a mall shop (店铺类型 1).
     */
    public static void updateFoodClass(long id, String name, int sortNo, Long storeId, final ResultCallback<UpdateMallclass> callback) {
        // Same call as updateMallclassByName; the String in the second position carries the name.
        send(ApiClient.createApi(Common.wurl).updateShopGoodsCategory(id, name, sortNo, storeId), UpdateMallclass.class, callback);
    }

    /**
     * Adds a dish group of a catering shop (店铺类型 2).
     */
    public static void addMallClass(String groupname, int isdisplay, int sort, Long bussId, final ResultCallback<AddMallclass> callback) {
        // Reaches saveMenuTypeByName exactly as addMallclassByCount does, with groupname in its
        // leading String slot.
        send(ApiClient.createApi(Common.wurl).saveMenuTypeByName(groupname, isdisplay, sort, bussId), AddMallclass.class, callback);
    }

    /**
     * Renames a dish group of a catering shop (店铺类型 2).
     */
    public static void updateMallClass(long id, String groupname, int sort, Long bussId, final ResultCallback<UpdateMallclass> callback) {
        // Same request as updateMallclassByNameVariant, with groupname in the String slot.
        send(ApiClient.createApi(Common.wurl).updateMenuType(id, groupname, sort, bussId), UpdateMallclass.class, callback);
    }

    /**
     * Same request as removeMallclassByIdVariant, sent through send, so nothing is logged.
     */
    public static void removeGoodsClass(long storeCategoryId, final ResultCallback<RemoveMallclass> callback) {
        send(ApiClient.createApi(Common.wurl).deleteShopGoodsCategory(storeCategoryId), RemoveMallclass.class, callback);
    }

    /**
     * Same request as removeMallclassById, without the log line.
     */
    public static void removeFoodsClass(long id, final ResultCallback<RemoveMallclass> callback) {
        send(ApiClient.createApi(Common.wurl).deleteMenuType(id), RemoveMallclass.class, callback);
    }

    /**
     * Order-taking settings of a mall shop (range as scope, level).
     */
    public static void queryGoodsShopSet(Long storeId, final ResultCallback<GoodsShopSetBean> callback) {
        // Identical request and reply type to getGoodsShopSet and getGoodsShopSettings.
        send(ApiClient.createApi(Common.wurl).queryHdMallStoreOperate(storeId), GoodsShopSetBean.class, callback);
    }

    /**
     * Order-taking settings of a catering shop (range as opesendrange, level).
     */
    public static void queryOrderShopSet(Long storeId, final ResultCallback<OderShopSetBean> callback) {
        // Identical request and reply type to getOderShopSet and getFoodShopSettings.
        send(ApiClient.createApi(Common.wurl).findStoreOperate(storeId), OderShopSetBean.class, callback);
    }

    /**
     * Posts the store's current type, isgrab and grab to updateStore; the reply carries its hours.
     */
    public static void queryJiedanTime(int type, int isgrab, int grab, Long storeId, final ResultCallback<JiedanSetBean> callback) {
        // Positions match getJiedanSet: type, isgrab, grab and storeId take the slots named kind,
        // count, type and userId there.
        send(ApiClient.createApi(Common.wurl).updateMallStoreOperate(type, isgrab, grab, storeId), JiedanSetBean.class, callback);
    }

    /**
     * Same request and JiedanSetBean reply as getJiedanSetByIds.
     */
    public static void queryShopTime(int type, Long storeId, final ResultCallback<JiedanSetBean> callback) {
        send(ApiClient.createApi(Common.wurl).findFoodShopByShopId(type, storeId), JiedanSetBean.class, callback);
    }

    /**
     * Same endpoint and slots as updateMallclass. For example, updateGoodsShopSet(2, 5, 7L, 9L)
     * and updateMallclass(2, 5, 7L, 9L) send the same four values.
     */
    public static void updateGoodsShopSet(int orderlevel, int scope, long id, Long storeId, final ResultCallback<UpdateMallclass> callback) {
        send(ApiClient.createApi(Common.wurl).updateHdMallStoreOperate(orderlevel, scope, id, storeId), UpdateMallclass.class, callback);
    }

    /**
     * Same endpoint and slots as updateMallclassVariant; opesendrange takes the position named
     * count there.
     */
    public static void updateOrderShopSet(int orderlevel, int opesendrange, long id, Long bussId, final ResultCallback<UpdateMallclass> callback) {
        send(ApiClient.createApi(Common.wurl).updateStoreOperateSendRange(orderlevel, opesendrange, id, bussId), UpdateMallclass.class, callback);
    }

    public static void updateShopTime(int type, Long storeId, int isgrab, int grab, String opentime, String closetime,
                                      final ResultCallback<JiedanSetBean> callback) {
        // opentime and closetime are forwarded as given strings, and their format is not checked
        // here.
        send(ApiClient.createApi(Common.wurl).updateStoreOpenHours(type, storeId, isgrab, grab, opentime, closetime), JiedanSetBean.class, callback);
    }

    /**
     * Same endpoint as updateStoreByCount; grab occupies the last slot, which that method names
     * discount.
     */
    public static void updateStoreGrab(int type, Long storeId, int isgrab, int openStatus, int grab, final ResultCallback<updateStore> callback) {
        send(ApiClient.createApi(Common.wurl).updateStoreOpenStatus(type, storeId, isgrab, openStatus, grab), updateStore.class, callback);
    }

    /**
     * Same endpoint as addMallclassByStrings, with remark, phone, phoneType and memId in its four
     * positions.
     */
    public static void submitFeedback(String remark, String phone, int phoneType, Long memId, final ResultCallback<AddMallclass> callback) {
        send(ApiClient.createApi(Common.wurl).addUserFeedback(remark, phone, phoneType, memId), AddMallclass.class, callback);
    }

    /**
     * The catering shop's operating settings (delivery fee, packing fee), read for a receipt.
     */
    public static void getFoodShopSettings(Long storeId, final ResultCallback<OderShopSetBean> callback) {
        // A third wrapper for findStoreOperate with the OderShopSetBean reply.
        send(ApiClient.createApi(Common.wurl).findStoreOperate(storeId), OderShopSetBean.class, callback);
    }

    /**
     * The mall shop's operating settings (delivery fee), read for a receipt.
     */
    public static void getGoodsShopSettings(Long storeId, final ResultCallback<GoodsShopSetBean> callback) {
        // A third wrapper for queryHdMallStoreOperate with the GoodsShopSetBean reply.
        send(ApiClient.createApi(Common.wurl).queryHdMallStoreOperate(storeId), GoodsShopSetBean.class, callback);
    }

    /**
     * Parses the reply as the given type for the callback, as the calls above do one by one.
     */
    private static <T> void send(Call<ResponseBody> request, final Class<T> type, final ResultCallback<T> callback) {
        // T ties the parse class to the callback's type, so a mismatched pair such as
        // GoodsBean.class with a ResultCallback<ShopBean> does not compile. The request arrives
        // already built, so errors in building it surface in the calling wrapper.
        request.enqueue(new Callback<ResponseBody>() {
            // Logs nothing, unlike most of the hand-written copies above. A non-2xx, 204 or 205
            // reply leaves body() null and ends in the catch without a callback.
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reading, parsing and onResult share one try, so an exception from any of the
                    // three is printed and then dropped.
                    callback.onResult(JSON.parseObject(response.body().string(), type));
                } catch (Exception e) {
                    // The caller hears nothing on this path, not even through ErrorReporter.
                    e.printStackTrace();
                }
            }

            // Only failures where no usable reply arrived reach this method; parse errors above
            // never do.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Uses the same ErrorReporter handler as every other method in the class.
                ErrorReporter.getInstance().getHandler().handle(t);
            }
        });
    }
}
