package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gprinter.aidl.GpService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.bean.OrderDetail;
import com.hd.hdapplzg.bean.yzxbean.findById;
import com.hd.hdapplzg.bean.yzxbean.findVoiceByIds;
import com.hd.hdapplzg.bean.zqbean.GoodsShopSetBean;
import com.hd.hdapplzg.bean.zqbean.OderShopSetBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.City;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.ui.commercial.QiangDanActivity;
import com.hd.hdapplzg.utils.AppManager;
import com.hd.hdapplzg.utils.MyServiceTime;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 首页Activity
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

    private String regionName;
    private Long regionId;
    private Long endId;
    private Long grandParentRegionId;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This cast requires MyServiceTime's binder to implement ServiceTimeCallback. The
            // static field is set on connect and is not cleared on disconnect.
            serviceBinder = (MyServiceTime.ServiceTimeCallback) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    public static MyServiceTime.ServiceTimeCallback serviceBinder;
    private Intent serviceIntent;

    class GpServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in a GpService proxy. It is set back to null on
            // disconnect, so callers see null while the printer service is gone.
            printerService = GpService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // Clearing the field marks the printer service as unavailable.
            printerService = null;

        }


    }

    private String deviceToken = "";
    public static boolean isForeground = false;

    public static final int REQUEST_CODE_SECOND = 1002;

    /**
     * The starting value 1 takes part in the duplicate check in handleVoiceOrder.
     */
    private Long lastUserVoiceId = 1L;
    public static String cachedText = "";
    /**
     * The starting value 0 takes part in the duplicate check in handleNewOrder.
     */
    private long lastOrderId = 0;
    private Long lastUserId = 0L;
    private boolean isPrinterReady = false;
    public static GpService printerService = null;
    public static int printerId = 0;
    /**
     * This holds the receipt for the most recent order and is shared statically. It is null after
     * a failed food-order detail request.
     */
    public static ReceiptInfo receiptInfo;

    /**
     * 加载所在区域及其上级区域
     */
    private void loadRegionHierarchy() {
        // This is skipped when the user has no region. Two chained lookups run: the first gives
        // the region and its parent, the second gives the grandparent id and the parent's name in
        // cachedText.
        if (user.getRegion_id() != null) {
            ApiClient.findById(user.getRegion_id(), new ResultCallback<findById>() {
                @Override
                public void onResult(findById findById) {
                    if (findById.getStatus() == 1) {
                        regionId = findById.getData().getId();
                        endId = findById.getData().getParentId();
                        // The second lookup starts only after the first one succeeds, since it
                        // needs the parent id.
                        ApiClient.findById(findById.getData().getParentId(),
                                new ResultCallback<findById>() {
                                    @Override
                                    public void onResult(findById findById) {
                                        if (findById.getStatus() == 1) {
                                            grandParentRegionId = findById.getData().getParentId();
                                            cachedText = findById.getData().getName();
                                        } else {
                                            Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {
            // Each received message only posts what = 1 to the handler; the message itself is not
            // passed on.
            handler.sendEmptyMessage(1);
            return false;
        }
    }

    /**
     * 处理订单提示信息
     *
     * @param orderId 订单ID
     */
    private void handleNewOrder(long orderId) {
        Log.v("wang", orderId + "");//订单号
        Log.v("wang", lastOrderId + "");//上个订单号
        // Only an immediate repeat of the previous order id is filtered. Because lastOrderId
        // starts at 0, an order id of 0 is dropped on the first push.
        if (orderId != lastOrderId) {
            // The id is recorded before any request is sent. A repeat push that arrives while the
            // requests are pending is dropped, even if those requests later fail.
            lastOrderId = orderId;
            AppManager.getInstance().showToast("用户已下单，请及时处理订单。");

            // Only category types 2 and 1 load shop settings and a receipt. Any other category
            // gets only the toast.
            if (user.getCategory_type() == 2) {
                MallApi.getOderShopSet(user.getStore_id(), new ResultCallback<OderShopSetBean>() {
                    @Override
                    public void onResult(OderShopSetBean oderShopSetBean) {
                        if (oderShopSetBean.getStatus() == 1 && oderShopSetBean.getData() != null) {
                            // receiptInfo is static and shared. Each new order replaces it, and
                            // the detail callback below fills whichever instance is current when
                            // it runs.
                            receiptInfo = new ReceiptInfo();
                            // Adding 0.0 forces the freight to a double before it is stored.
                            receiptInfo.setFreight(oderShopSetBean.getData().getOpesendcost() + 0.0);
                            int type = 0;
                            // This maps category type to order-detail type: 1 to 3, 2 to 1, 3 to
                            // 4. The category was 2 when this request was made, so this normally
                            // yields 1.
                            switch (user.getCategory_type()) {
                                case 1:
                                    type = 3;
                                    break;
                                case 2:
                                    type = 1;
                                    break;
                                case 3:
                                    type = 4;
                                    break;
                            }
                            // Type 0 means the category matched none of the cases, so no detail
                            // request is made.
                            if (type != 0) {
                                ApiClient.orderDetailById(type, orderId, new ResultCallback<OrderDetail>() {
                                    @Override
                                    public void onResult(OrderDetail orderDetail) {
                                        if (orderDetail.getStatus() == 1) {
                                            if (orderDetail.getData() != null) {
                                                OrderDetail.DataBean.HdFoodOrderBean foodOrder = orderDetail.getData().getHdFoodOrder();
                                                if (foodOrder != null) {
                                                    // Order type 1 clears packaging and freight and
                                                    // records room and person. Type 2 keeps the order's
                                                    // packaging cost, or 0.0 when null. Type 3 clears
                                                    // both. Any other type keeps the shop freight and
                                                    // leaves packaging unset.
                                                    receiptInfo.setType_order(foodOrder.getOrderType());
                                                    if (foodOrder.getOrderType() == 1) {
                                                        receiptInfo.setPackageCost(0.0);
                                                        receiptInfo.setFreight(0.0);
                                                        receiptInfo.setAppoint_room(foodOrder.getAppointRoom());
                                                        receiptInfo.setAppoint_person(foodOrder.getAppointPerson());
                                                    } else if (foodOrder.getOrderType() == 2) {
                                                        if (foodOrder.getPackageCost() != null) {
                                                            receiptInfo.setPackageCost(foodOrder.getPackageCost());
                                                        } else {
                                                            receiptInfo.setPackageCost(0.0);
                                                        }
                                                    } else if (foodOrder.getOrderType() == 3) {
                                                        receiptInfo.setPackageCost(0.0);
                                                        receiptInfo.setFreight(0.0);
                                                    }

                                                    // A null discount becomes 0.0 so the receipt always
                                                    // carries a number.
                                                    if (foodOrder.getFavorableAmount() == null) {
                                                        receiptInfo.setFavorableAmount(0.0);
                                                    } else {
                                                        receiptInfo.setFavorableAmount(foodOrder.getFavorableAmount());
                                                    }
                                                    receiptInfo.setShopName(user.getName());


                                                    // createTime is taken as epoch milliseconds and
                                                    // always printed in GMT+8, whatever the device zone;
                                                    // for example 0 prints as "1970-01-01 08:00:00".
                                                    Date date = new Date(foodOrder.getCreateTime());
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                                                    if (foodOrder.getAppointTime() != null) {
                                                        Date appointDate = new Date(foodOrder.getAppointTime());
                                                        SimpleDateFormat appointDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        appointDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                                        receiptInfo.setAppointTime(appointDateFormat.format(appointDate));
                                                    }
                                                    receiptInfo.setCreateTime(simpleDateFormat.format(date));

                                                    // Reset first so a reused flag cannot carry over.
                                                    // isByself == 2 marks self pickup, which drops
                                                    // freight to 0.0 and overrides the shop setting.
                                                    receiptInfo.setByUserSelfIntoShop(false);
                                                    if (foodOrder.getIsByself() != null && foodOrder.getIsByself() == 2) {
                                                        receiptInfo.setFreight(0.0);
                                                        receiptInfo.setByUserSelfIntoShop(true);
                                                    }
                                                    receiptInfo.setPayPrice(foodOrder.getOrderAmount());
                                                    receiptInfo.setPayType(foodOrder.getPaytype());

                                                    receiptInfo.setRealName(foodOrder.getPurchaser());
                                                    receiptInfo.setReceiverPhone(foodOrder.getPurchaserPhone());
                                                    receiptInfo.setReceiverAddress(foodOrder.getAddress());

                                                    List<OrderDetail.DataBean.CookbookVoListBean> proList = orderDetail.getData().getCookbookVoList();
                                                    // The product list is set only when the order has
                                                    // items. Otherwise the fresh receipt keeps no list
                                                    // at all.
                                                    if (proList != null && proList.size() > 0) {
                                                        ArrayList<Product> products = new ArrayList<>();
                                                        for (int i = 0; i < proList.size(); i++) {
                                                            OrderDetail.DataBean.CookbookVoListBean.GoodsBean goodsBean = proList.get(i).getGoods();
                                                            OrderDetail.DataBean.CookbookVoListBean.CookbookBean cookbookBean = proList.get(i).getCookbook();
                                                            Product pro = new Product();
                                                            pro.setName(cookbookBean.getName());
                                                            pro.setCountInOrder(goodsBean.getGoodsNum());
                                                            // Subtotal is price times count in BigDecimal, so
                                                            // price 12.5 with count 3 gives exactly 37.5.
                                                            // BigDecimal.valueOf uses the double's shortest
                                                            // decimal form, so 0.1 times 3 gives 0.3, not a
                                                            // binary fraction.
                                                            pro.setSubtotal(BigDecimal.valueOf(goodsBean.getPrice()).multiply(BigDecimal.valueOf(goodsBean.getGoodsNum())));
                                                            products.add(pro);
                                                        }
                                                        receiptInfo.setProList(products);
                                                    }
                                                }

                                                // This step is reached whenever data is present,
                                                // even when the food order is null; the receipt then
                                                // holds only the shop freight. A status query is
                                                // sent only when the printer reports command type 0.
                                                // Any other type shows a toast and nothing is
                                                // printed.
                                                try {
                                                    // These are cross-process AIDL calls into the
                                                    // printer service. A RemoteException means that
                                                    // process went away and is only logged.
                                                    if (printerService.getPrinterCommandType(printerId) == 0) {
                                                        printerService.queryPrinterStatus(printerId, 1000, 252);
                                                    } else {
                                                        Toast.makeText(CommercialIndexActivity.this, "打印机处于非票据模式，无法打印小票", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (RemoteException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // A missing payload or failed status clears the
                                                // shared receipt, so the settings-only instance is
                                                // never used.
                                                receiptInfo = null;
                                            }
                                        } else {
                                            receiptInfo = null;
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            } else if (user.getCategory_type() == 1) {
                MallApi.getGoodsShopSet(user.getStore_id(), new ResultCallback<GoodsShopSetBean>() {
                    @Override
                    public void onResult(GoodsShopSetBean goodsShopSetBean) {
                        if (goodsShopSetBean.getStatus() == 1 && goodsShopSetBean.getData() != null) {
                            receiptInfo = new ReceiptInfo();
                            Log.i("test", goodsShopSetBean.getData().getSendcost() + "");
                            // A null send cost becomes 0.0 freight.
                            if (goodsShopSetBean.getData().getSendcost() != null) {
                                receiptInfo.setFreight(goodsShopSetBean.getData().getSendcost());
                            } else {
                                receiptInfo.setFreight(0.0);
                            }
                            //获取订单信息
                            int type = 0;
                            switch (user.getCategory_type()) {
                                case 1:
                                    type = 3;
                                    break;
                                case 2:
                                    type = 1;
                                    break;
                                case 3:
                                    type = 4;
                                    break;
                            }
                            if (type != 0) {
                                ApiClient.orderDetailById(type, orderId, new ResultCallback<OrderDetail>() {
                                    @Override
                                    public void onResult(OrderDetail orderDetail) {
                                        if (orderDetail.getStatus() == 1) {
                                            if (orderDetail.getData() != null) {
                                                OrderDetail.DataBean.MallOrderBean mallOrderBean = orderDetail.getData().getMallOrder();
                                                if (mallOrderBean != null) {
                                                    receiptInfo.setShopName(user.getName());
                                                    Date date = new Date(mallOrderBean.getCreateTime());
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                                                    receiptInfo.setCreateTime(simpleDateFormat.format(date));
                                                    // Goods orders store packaging cost as null rather
                                                    // than 0.0.
                                                    receiptInfo.setPackageCost(null);
                                                    receiptInfo.setByUserSelfIntoShop(false);


                                                    // byway == 2 marks self pickup, which zeroes freight
                                                    // and sets the self-pickup flag.
                                                    if (mallOrderBean.getByway() != null && mallOrderBean.getByway() == 2) {
                                                        receiptInfo.setFreight(0.0);
                                                        receiptInfo.setByUserSelfIntoShop(true);
                                                    }

                                                    if (mallOrderBean.getFavorableAmount() == null) {
                                                        receiptInfo.setFavorableAmount(0.0);
                                                    } else {
                                                        receiptInfo.setFavorableAmount(mallOrderBean.getFavorableAmount());
                                                    }
                                                    receiptInfo.setPayPrice(mallOrderBean.getOrderAmount());
                                                    receiptInfo.setPayType(mallOrderBean.getPaytype());

                                                    receiptInfo.setRealName(mallOrderBean.getPurchaser());
                                                    receiptInfo.setReceiverPhone(mallOrderBean.getPhone());
                                                    receiptInfo.setReceiverAddress(mallOrderBean.getAddress());

                                                    List<OrderDetail.DataBean.OrderGoodsListBean> proList = orderDetail.getData().getOrderGoodsList();
                                                    if (proList != null && proList.size() > 0) {
                                                        ArrayList<Product> products = new ArrayList<>();
                                                        for (int i = 0; i < proList.size(); i++) {
                                                            Product pro = new Product();
                                                            pro.setName(proList.get(i).getProductName());
                                                            pro.setCountInOrder(proList.get(i).getGoodsNum());
                                                            pro.setSubtotal(BigDecimal.valueOf(proList.get(i).getPrice()).multiply(BigDecimal.valueOf(proList.get(i).getGoodsNum())));
                                                            products.add(pro);
                                                        }
                                                        receiptInfo.setProList(products);
                                                    }
                                                }
                                                // In this branch a failed status or missing data
                                                // leaves the receipt as built from shop settings; it
                                                // is not cleared.
                                                try {
                                                    if (printerService.getPrinterCommandType(printerId) == 0) {
                                                        printerService.queryPrinterStatus(printerId, 1000, 252);
                                                    } else {
                                                        Toast.makeText(CommercialIndexActivity.this, "打印机处于非票据模式，无法打印小票", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (RemoteException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } else if (orderId == lastOrderId) {
            Log.e("test", "过滤掉一条重复推送，需检查具体原因");
        }
    }

    /**
     * 处理消息的提示信息
     */
    private void handleVoiceOrder(long userVoiceId, int size, double distance, int num, double latitude, double longitude, long userId) {
        // This fetches the voice record, restarts the countdown service and opens QiangDanActivity
        // with the push details, unless the push repeats the previous one. All failure statuses
        // show the same toast.
        ApiClient.findVoiceByIds(userVoiceId, new ResultCallback<findVoiceByIds>() {
            @Override
            public void onResult(findVoiceByIds findVoiceByIds) {
                if (findVoiceByIds.getStatus() == 1) {
                    if (findVoiceByIds.getData() != null) {
                        if (findVoiceByIds.getData().getHdPubVoice() != null) {
                            final findVoiceByIds.DataBean.HdPubVoiceBean hdPubVoiceBean = findVoiceByIds.getData().getHdPubVoice();
                            String name1 = "";
                            // name1 becomes the path for type 1 and the name for type 2, and is
                            // used below as the second duplicate key.
                            switch (hdPubVoiceBean.getType()) {
                                case 0:
                                    AppManager.getInstance().showToast("有新的趣购指令订单，请及时处理。");
                                case 1:
                                    AppManager.getInstance().showToast("有新的趣购指令订单，请及时处理。");
                                    name1 = hdPubVoiceBean.getPath();
                                    break;
                                case 2:
                                    name1 = hdPubVoiceBean.getName();
                                    AppManager.getInstance().showToast("有新的趣购指令订单，请及时处理。订单内容为" + name1);
                                    break;
                            }
                            // Any earlier countdown binding is dropped first so only one binding
                            // is held. unbindService throws when nothing is bound, which is caught
                            // and logged here.
                            try {
                                unbindService(serviceConnection);
                            } catch (Exception e) {
                                Log.v("wang", "未开启读秒服务");
                            }
                            try {
                                serviceIntent = new Intent(CommercialIndexActivity.this, MyServiceTime.class);
                                // The interval is set to 60 before binding, so the service created
                                // by this bind sees 60.
                                MyServiceTime.timeInterval = 60;
                                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                                isPrinterReady = true;
                            } catch (Exception e) {
                                Log.v("wang", "开启读秒服务失败");
                            }
                            // 与上一条推送相同时不再处理
                            if (Long.valueOf(userVoiceId).equals(lastUserVoiceId) || name1.equals(deviceToken)) {
                                Log.e("test", "过滤掉一条重复推送，需检查具体原因");
                            } else {
                                // State is saved before the activity starts, so a failed start
                                // still counts as handled and is not retried.
                                lastUserVoiceId = userVoiceId;
                                lastUserId = userId;
                                deviceToken = name1;
                                try {
                                    Intent intent = new Intent(CommercialIndexActivity.this, QiangDanActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("userVoiceId", userVoiceId);
                                    intent.putExtra("size", size);
                                    intent.putExtra("distance", distance);
                                    intent.putExtra("num", num);
                                    intent.putExtra("latitude", latitude);
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("longitude", longitude);
                                    startActivity(intent);
                                    // overridePendingTransition must follow startActivity
                                    // directly. It gives the new screen this enter animation and
                                    // no exit animation.
                                    overridePendingTransition(R.anim.inbuttontotop, 0);

                                } catch (Exception e) {
                                    Toast.makeText(CommercialIndexActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(CommercialIndexActivity.this, "失效订单 未知错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CommercialIndexActivity.this, "失效订单 未知错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CommercialIndexActivity.this, "失效订单 未知错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A missing location or city counts as a failed fix, and the stored city stays
            // unchanged.
            if (location == null || location.getCity() == null) {
                Toast.makeText(CommercialIndexActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            } else {
                // 得到城市实体
                appContext = (AppContext) getApplicationContext();
                City city = new City();
                // Province and district are trimmed as they arrive, the same as the city.
                city.setProvince(location.getProvince().trim());
                city.setName(location.getCity().trim());
                city.setArea(location.getDistrict().trim());
                city.setLongitude(location.getLongitude());
                city.setLatitude(location.getLatitude());
                Log.v("wang", location.getLongitude() + "   " + location.getLatitude());
                appContext.setCity(city);
                // city3 is read back from the application context so it matches what was just
                // stored.
                city3 = appContext.getCity();
            }
        }
    }

}
