/*
 * Shows one purchase order and lets the user act on it. initData reads the region ids, list
 * position and order number from the launching Intent, then initDialog fetches the order through
 * ApiClient. That load fills the views and goods list and sets the shared fields (deliveryStatus,
 * orderStatus, orderPrice, payOrderNo) that onHDClick reads later. The main button's label and
 * action both branch on deliveryStatus and orderStatus: it can confirm receipt, start online
 * payment or do nothing, and the cancel button asks the server to set the order status to "4".
 * When the order changes, the activity finishes with result 200 and the position it was launched
 * with.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderGoodsAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.changeOrderStatus;
import com.hd.hdapplzg.bean.yzxbean.orderDetail;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * The field values are only meaningful after initDialog's callback has succeeded, so any click
 * handling that reads them depends on the order having loaded first.
 */
public class PurchaseOrderDetailsActivity extends BaseActivity {
    private ImageView backImage;
    private TextView titleView;
    private TextView phoneView;
    private TextView addressView;
    private TextView consigneeNameView;
    private TextView totalPriceView;
    private TextView orderNoView;
    private TextView typeView;
    private TextView moneyView;
    private TextView totalView;
    private Button contactButton;
    private Button deliveryButton;
    private SimpleDraweeView buyerImage;
    private TextView buyerNameView;
    private TextView modelView;
    private TextView categoryView;
    private TextView unitPriceView;
    private TextView quantityView;

    /**
     * Holds one row per goods entry, while the header views above show only the first entry's
     * name, price and image.
     */
    private Search_Listview goodsListView;
    private OrderGoodsAdapter goodsAdapter;

    private String orderStatus;
    private Button cancelPayButton;
    private String orderCode;
    private String payStatus;
    /**
     * Appended to on every successful load and never cleared, so each entry appears once per load.
     */
    private ArrayList<orderDetail.OrderDetailGoodsDTOBean> goodsList = new ArrayList<>();
    /**
     * Holds whichever dialog was shown last, whether the receipt confirmation or the cancel
     * dialog, so each dismiss call acts on the most recent one.
     */
    private Dialog dialog5;
    /**
     * A status string from the server: the code treats "1", "2" and "3" as distinct delivery
     * states, and any other value as awaiting payment.
     */
    private String deliveryStatus;
    private String orderNumber;
    private String contacts;
    private String merchantPhone;
    private String receiptAddress;
    private String orderPrice;
    private String goodsName;
    private String originalPrice;
    private String totalGoodsCount;
    private String goodsImage;
    private String reserveText;
    private int reserveInt;
    private String reserveOne;
    private String reserveTwo;
    private int reserveIntTwo;
    /**
     * Parsed from orderPrice just before launching payment, because the payment screen receives it
     * as a Double extra.
     */
    private Double totalPrice;
    private String reserveThree;
    private String reserveFour;
    private String reserveFive;
    private String code;
    private String areaId;
    private String cityId;
    private String provinceId;
    private String paySign;
    private String payOrderNo;
    /**
     * Defaults to 0 when the launcher passes no "position" extra, and is echoed back in every
     * result 200.
     */
    private int position;
    private DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoader;
    private String orderNo;


    @Override
    protected int getLayoutId() {
        // Supplies the layout id to BaseActivity, which looks up every view in initView.
        return R.layout.activity_caigoudingdanxiangqiye;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        backImage = (ImageView) findViewById(R.id.iv_cpmmercial_back);

        // These views are filled only in initDialog's success callback and keep their layout
        // defaults until then.
        phoneView = (TextView) findViewById(R.id.caigounumber);//联系电话
        addressView = (TextView) findViewById(R.id.caigouaddress);//地址
        consigneeNameView = (TextView) findViewById(R.id.tv_commercialbd_caigoushouhuoren_name);//收货人
        totalPriceView = (TextView) findViewById(R.id.caigoumoneyone);//订单总价
        orderNoView = (TextView) findViewById(R.id.caigounumberone);//订单号
        typeView = (TextView) findViewById(R.id.caigounumbertype);
        deliveryButton = (Button) findViewById(R.id.cgfahuozhuangtai);//发货状态

        totalView = (TextView) findViewById(R.id.caigoumoneytwo);
        contactButton = (Button) findViewById(R.id.caigoulianximaijia);//联系卖家
        goodsListView = (Search_Listview) findViewById(R.id.list);//商品
        moneyView = (TextView) findViewById(R.id.caigoumoney);

        // Registers this activity as the click listener; the cases in onHDClick switch on these
        // same view ids.
        backImage.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        deliveryButton.setOnClickListener(this);
        titleView.setText("订单详情");

        // Shown only when the order is awaiting payment; initDialog sets its visibility once the
        // order loads.
        cancelPayButton = (Button) findViewById(R.id.btn_quexiaozhifu);
        cancelPayButton.setOnClickListener(this);
        buyerImage = (SimpleDraweeView) findViewById(R.id.im_commercialbd_caigoubuy);//商品图片
        buyerNameView = (TextView) findViewById(R.id.tv_commercialbd_caigoubuyname);//商品名称
        modelView = (TextView) findViewById(R.id.caigouxinghao);//规格型号
        categoryView = (TextView) findViewById(R.id.caigouzhonglei);//规格种类

        unitPriceView = (TextView) findViewById(R.id.tv_commercialbd_caigoubuydanjia);//商品单价
        quantityView = (TextView) findViewById(R.id.tv_commercialbd_caigoubuyshuliang);//商品数量


    }

    @Override
    protected void initData() {
        // String extras that the launcher did not set come back as null, and initDialog passes
        // them to the request unchanged.
        code = getIntent().getStringExtra("code");
        areaId = getIntent().getStringExtra("areaId");
        cityId = getIntent().getStringExtra("cityId");
        provinceId = getIntent().getStringExtra("provinceId");
        position = getIntent().getIntExtra("position", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        imageLoader=new AppImageDownloader();
        // Uses the same default image while loading, for an empty URI and on failure, caches on
        // disk but not in memory, and decodes to RGB_565 to halve the bitmap memory compared with
        // ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.defaut_headportrait_big)
                .showImageForEmptyUri(R.mipmap.defaut_headportrait_big)
                .showImageOnFail(R.mipmap.defaut_headportrait_big)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();

        // Has to run after the extras are read, because the request uses provinceId, cityId,
        // areaId and orderNo.
        initDialog();
    }


    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            // One button serves every state: its action is picked from deliveryStatus here, just
            // as its label was picked from it in initDialog.
            case R.id.cgfahuozhuangtai://根据发货状态判断，没发货提示没发货，发货后提示是否收货
                switch (deliveryStatus) {
                    // Awaiting shipment, so the tap only shows a toast.
                    case "1":
                        Toast.makeText(this, "待发货", Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        // Awaiting receipt: confirming makes no server call here and only returns
                        // result 200 with the position.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);//提示是否收货
                        builder.setTitle("提示");
                        builder.setMessage("确认的您的货物已收到？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(200, new Intent().putExtra("position", position));
                                finish();
                                dialog5.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create();
                        dialog5 = builder.show();
                        break;
                    // Completed orders have the button hidden, so this case has nothing to do.
                    case "3":

                        break;


                    // Any value other than "1", "2" or "3" counts as unpaid, and the tap starts
                    // payment unless orderStatus is "7".
                    default:

                        if (orderStatus.equals("7") ){
                            break;
                        }
                        // Stores the order number in a static field that the cancel path's
                        // signature and requestPayment read later.
                        PurchasepaymentActivity.orderCode = payOrderNo;
                        // Turns the server's price string into a Double; for example "12.50"
                        // becomes 12.5, and a string that is not a number throws
                        // NumberFormatException.
                        totalPrice = Double.valueOf(orderPrice);
                        Intent intent = new Intent();
                        intent.setClass(PurchaseOrderDetailsActivity.this, OnlinePayMethodActivity.class);

                        intent.putExtra("totalprice", totalPrice);
                        intent.putExtra("orderno", PurchasepaymentActivity.orderCode);
                        // The device and region values come from static fields of
                        // CommerciaPurchaseActivity, not from this activity's own Intent extras.
                        intent.putExtra("deviceId", CommerciaPurchaseActivity.deviceCode);
                        intent.putExtra("areaId", CommerciaPurchaseActivity.areaId);
                        intent.putExtra("cityId", CommerciaPurchaseActivity.cityId);
                        intent.putExtra("provinceId", CommerciaPurchaseActivity.provinceId);
                        intent.putExtra("type", CommerciaPurchaseActivity.categoryType);


                        // The answer comes back in onActivityResult, which looks at the result
                        // code 1009 rather than this request code.
                        startActivityForResult(intent, 1009);

                        break;


                }
                break;
            case R.id.btn_quexiaozhifu:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                // Builds the cancel confirmation from a custom layout, whose two RelativeLayouts
                // act as the OK and cancel buttons.
                View customView5 = View.inflate(this, R.layout.activity_purchaseorders_deltal_dialog, null);

                builder3.setView(customView5);
                RelativeLayout ok = (RelativeLayout) customView5.findViewById(R.id.bt_quedin);
                RelativeLayout cancel = (RelativeLayout) customView5.findViewById(R.id.bt_quxiao);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The signature is the MD5 hex of the query string; for example, order
                        // code A1 and device D give md5Hex("orderCode=A1&deviceId=D"). It uses
                        // PurchasepaymentActivity.orderCode, which this class assigns only in the
                        // payment branch of the delivery button.
                        String paySign = ApiClient.md5Hex("orderCode=" + PurchasepaymentActivity.orderCode +"&deviceId=" + CommerciaPurchaseActivity.deviceCode);
                        // Asks the server to set the order status to "4", using the static region,
                        // category and device values from CommerciaPurchaseActivity.
                        ApiClient.updateOrderStatus(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, CommerciaPurchaseActivity.categoryType, CommerciaPurchaseActivity.deviceCode, PurchasepaymentActivity.orderCode, "4", paySign, new ResultCallback<changeOrderStatus>() {
                            @Override
                            public void onResult(changeOrderStatus changeOrderStatus) {
                                // Only the status "200" counts as success; any other status shows
                                // a generic failure toast and leaves the dialog open.
                                if (changeOrderStatus.getStatus().equals("200")) {

                                    setResult(200, new Intent().putExtra("position", position));
                                    finish();
                                    dialog5.dismiss();
                                }else{
                                    Toast.makeText(PurchaseOrderDetailsActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog5.dismiss();
                    }
                });

                // show() builds and shows its own dialog, and that returned dialog is the one
                // stored for dismissal.
                builder3.create();
                dialog5 = builder3.show();
                break;
        }


    }

    /**
     * Calls showLoading before the request and hideLoading in both branches of the callback, so
     * the loading indicator always ends once a response arrives.
     */
    public void initDialog() {
        showLoading();
        // Sends the category type as a string by concatenating it with an empty string.
        ApiClient.getOrderDetail(provinceId, cityId, areaId, "" + StoreInfo.getCategory_type(), orderNo, new ResultCallback<orderDetail>() {
            @Override
            public void onResult(orderDetail orderDetail) {
                if (orderDetail.getStatus().equals("200")) {
                    // payOrderNo and orderNumber both take the order number: the first feeds
                    // payment, the second the displayed order number.
                    payOrderNo = orderDetail.getOrderDetailDTO().getOrderNo();
                    orderNumber = orderDetail.getOrderDetailDTO().getOrderNo();
                    contacts = orderDetail.getOrderDetailDTO().getMerchantContacts();
                    merchantPhone = orderDetail.getOrderDetailDTO().getMerchantPhone();
                    receiptAddress = orderDetail.getOrderDetailDTO().getReceiptAddress();
                    orderPrice = orderDetail.getOrderDetailDTO().getOrderPrice();
                    deliveryStatus = orderDetail.getOrderDetailDTO().getDeliveryStauts();
                    orderStatus = orderDetail.getOrderDetailDTO().getOrderStatus();
                    payStatus = orderDetail.getOrderDetailDTO().getPayStatus();
                    // Reads entry 0 directly, so a successful response is expected to hold at
                    // least one goods entry.
                    goodsName = orderDetail.getOrderDetailGoodsDTO().get(0).getGoodsName();
                    originalPrice = orderDetail.getOrderDetailGoodsDTO().get(0).getGoodsOriginalPrice()+"";
                    goodsImage = orderDetail.getOrderDetailGoodsDTO().get(0).getGoodsImg();
                    // Adds up the quantities of all entries; for example, entries of 2 and 3 give
                    // "X5" beside the first entry's unit price.
                    int count=0;
                    for(int i=0;i<orderDetail.getOrderDetailGoodsDTO().size();i++) {
                        count+=orderDetail.getOrderDetailGoodsDTO().get(i).getGoodsNum();

                    }
                    totalGoodsCount=count+"";

                    consigneeNameView.setText(contacts);
                    phoneView.setText(merchantPhone);
                    addressView.setText("收货地址： " + receiptAddress);
                    unitPriceView.setText("￥" + originalPrice);
                    quantityView.setText("X" + totalGoodsCount);
                    buyerNameView.setText(goodsName);
                    totalPriceView.setText("￥" + orderPrice);
                    buyerImage.setImageURI(goodsImage);
                    orderNoView.setText(orderNumber);
                    for (int i = 0; i < orderDetail.getOrderDetailGoodsDTO().size(); i++) {
                        orderDetail.OrderDetailGoodsDTOBean bean = orderDetail.getOrderDetailGoodsDTO().get(i);
                        goodsList.add(bean);

                    }
                    goodsAdapter = new OrderGoodsAdapter(goodsList, PurchaseOrderDetailsActivity.this);
                    goodsListView.setAdapter(goodsAdapter);


                    // Resets both buttons first, so each branch below only changes what differs
                    // from this default.
                    deliveryButton.setVisibility(View.VISIBLE);
                    cancelPayButton.setVisibility(View.GONE);
                    switch (deliveryStatus) {
                        case "1":
                            deliveryButton.setText("待发货");
                            break;
                        case "2":
                            deliveryButton.setText("待收货");
                            break;
                        case "3":
                            deliveryButton.setText("已完成");
                            deliveryButton.setVisibility(View.GONE);
                            cancelPayButton.setVisibility(View.GONE);
                            break;

                        // Unpaid orders show the payment label and the cancel button.
                        default:
                            cancelPayButton.setVisibility(View.VISIBLE);
                            deliveryButton.setText("去付款");
                            break;


                    }
                    // The order status check runs after the delivery switch and overrides it: "7"
                    // and "6" hide both buttons whatever the delivery state, and the text set here
                    // is never seen.
                    if (orderStatus.equals("7")){
                        cancelPayButton.setVisibility(View.GONE);
                        deliveryButton.setVisibility(View.GONE);
                        deliveryButton.setText("已关闭");
                    } else if (orderStatus.equals("6")){
                        cancelPayButton.setVisibility(View.GONE);
                        deliveryButton.setVisibility(View.GONE);
                        deliveryButton.setText("已完成");
                    }
                    hideLoading();
                } else {
                    hideLoading();
                    // A failed load shows the server's info message and leaves every field null.
                    Toast.makeText(PurchaseOrderDetailsActivity.this, orderDetail.getInfo()+"", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tests the result code against 1009, so a result from any request with that code and a
        // true "success" extra closes this screen.
        if (data != null && resultCode==1009) {
            boolean isSuccess = data.getBooleanExtra("success", false);
            if (isSuccess==true) {
                Toast.makeText(PurchaseOrderDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // After a successful payment the caller gets the same result 200 and position as
                // on the other exits.
                setResult(200, new Intent().putExtra("position", position));
                finish();
            }
        }
        // Calls super for every result, handled or not, so the base class still sees it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the order paid: it signs orderCode, payType=1 and deviceId with MD5, then sends status
     * "2", pay type "1" and the reserve value.
     */
    private void requestPayment(String reserve) {
        paySign = ApiClient.md5Hex("orderCode=" + PurchasepaymentActivity.orderCode + "&payType=1" + "&deviceId=" + PurchasepaymentActivity.deviceId);
        ApiClient.changeOrderStatus(provinceId, cityId, areaId, "" + StoreInfo.getCategory_type(), PurchasepaymentActivity.deviceId, PurchasepaymentActivity.orderCode, "2", "1", reserve, paySign, new ResultCallback<changeOrderStatus>() {
            @Override
            public void onResult(changeOrderStatus changePaymentStatus) {
                if (changePaymentStatus.getStatus().equals("200")) {
                    Toast.makeText(PurchaseOrderDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Opens the payment success screen, then returns result 200 without the
                    // position extra that the other exits include.
                    startActivity(new Intent(PurchaseOrderDetailsActivity.this, PaySuccessActivity.class));
                    setResult(200);
                    finish();
                } else {
                    Toast.makeText(PurchaseOrderDetailsActivity.this, changePaymentStatus.getInfo() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
