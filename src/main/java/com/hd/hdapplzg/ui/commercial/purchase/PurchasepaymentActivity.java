/*
 * Builds and submits a purchase order for one goods item, then hands off to a payment-method
 * screen. initData reads the goods, the chosen spec lines, region ids and counts from the
 * launching intent, and turns each spec line into an order line. It then starts the
 * default-address lookup and computes the device id and signature. The receiver fields are filled
 * by that lookup or by results from the address screen, and the confirm row opens the submission
 * dialog only once hasAddress is true. submitOrder flattens everything into a string map for
 * ApiClient.createOrder and, on status "200", starts the payment screen with request code 1009.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Createdao;
import com.hd.hdapplzg.bean.yzxbean.GoodsOrderDeatilReqModel;
import com.hd.hdapplzg.bean.yzxbean.OrderCreateReqModel;
import com.hd.hdapplzg.bean.yzxbean.Purchasebeanbuy;
import com.hd.hdapplzg.bean.yzxbean.findAddressList;
import com.hd.hdapplzg.bean.yzxbean.goodsDetail;
import com.hd.hdapplzg.callback.ResultCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurchasepaymentActivity extends BaseActivity {
    private static final int LIMIT = 500;
    /**
     * These region ids, deviceId and industryType are static, so each new instance overwrites
     * them, and their last values remain readable from other classes after this screen closes.
     */
    public static String areaId;//区域id
    public static String cityId;//城市id
    public static String provinceId;//省份id
    public static String extraInfo;
    public static String deviceId;//设备id
    public static String industryType;//行业类型
    /**
     * Static, so it is shared by all instances: the time in milliseconds of the last confirm tap
     * that isDoubleClick accepted, starting at 0.
     */
    private static long lastClickTime6;//双击事件
    private RelativeLayout addressLayout, alipayLayout, confirmLayout;//收货地址，支付宝，确认按钮
    private TextView addressText;//显示收获地址
    private ImageView checkImage;//单选按钮
    private SimpleDraweeView goodsImage;//商品图片
    private TextView goodsNameView, priceView, totalView;//商品名称，合计，总计
    private goodsDetail.GoodsDetailDTOBean goodsDetail;//商品详情
    private ArrayList<Purchasebeanbuy> buyList;//购买的列表
    private String goodsNum;//选购数量
    private String checkedPrice;//共计商品
    /**
     * Flipped by each tap on the Alipay row, which swaps the check image between the selected and
     * unselected drawables.
     */
    private Boolean alipaySelected = false;
    private Long selectedAddressId;//选择新地址的id
    private OrderCreateReqModel orderRequest = new OrderCreateReqModel();//数据类
    private ArrayList<GoodsOrderDeatilReqModel> goodsOrderList = new ArrayList<>();//数据列
    /**
     * Set in initDialog from the store id and deviceId, and sent as SIGN with the order.
     */
    private String signature;//签名
    private Dialog confirmDialog;//对话框
    /**
     * Gates the confirm row: true only after an address has been loaded or returned from the
     * address screen.
     */
    private Boolean hasAddress = false;//是否有收货地址
    private String receiverName;//收货人姓名
    private String receiverAddress;//收货人地址
    private String receiverPhone;//收货人电话
    /**
     * While true, loadDefaultAddress may overwrite the receiver fields from the server. It turns
     * false once the user's own choice arrives in onActivityResult, so a later reload cannot
     * replace that choice.
     */
    private Boolean autoLoadAddress = true;
    private Double totalPrice;
    /**
     * Static, and filled from the createOrder response before the payment screen is started.
     */
    public static String orderCode = null;//订单编号
    private findAddressList.DataBean addressData;
    private Long addressId;//地址编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigouzhifuyemian_acticity;
    }

    @Override
    protected void initView() {
        bindViews();

    }

    @Override
    protected void initData() {
        // finish() only schedules the close, and execution continues below, so the other extras
        // are still read even for a notification launch.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
        buyList = getIntent().getExtras().getParcelableArrayList("listbuy");
        goodsDetail = (goodsDetail.GoodsDetailDTOBean) getIntent().getSerializableExtra("goodsDetail");
        areaId=getIntent().getStringExtra("areaId");
        cityId=getIntent().getStringExtra("cityId");
        provinceId=getIntent().getStringExtra("provinceId");
        industryType=getIntent().getStringExtra("type");
        goodsNum = getIntent().getStringExtra("num");
        checkedPrice = getIntent().getStringExtra("checkedPrice");

        // One order line per chosen spec. Manufacturer, goods code, original price and unit come
        // from the single goodsDetail, and only spec and quantity vary. For example, two specs
        // bought give two lines with the same goods code but different quantities.
        for (int i = 0; i < buyList.size(); i++) {
            GoodsOrderDeatilReqModel model = new GoodsOrderDeatilReqModel();//数据类
            model.setManufactorCode(goodsDetail.getManufactorCode());//设置生产者编号
            model.setGoodsCode(goodsDetail.getGoodsCode());//设置商品编号
            model.setGoodsOriginalPrice(goodsDetail.getGoodsPrice());//设置商品原价
            model.setGoodsSkus(buyList.get(i).getGoodsSpe());//设置商品规格
            model.setGoodsNum(buyList.get(i).getGoodsNumber());//设置商品数量
            model.setGoodsUnit(goodsDetail.getMeasurement());//设置商品单位
            goodsOrderList.add(model);//加入订单商品列表
        }
        // The address lookup is asynchronous. initDialog must run before any submit because
        // submitOrder reads deviceId and signature. The product views filled last were bound in
        // initView.
        loadDefaultAddress();//加载默认收货地址
        initDialog();
        isFastDoubleClick();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            // The address screen's answer comes back through onActivityResult, which acts on
            // resultCode 102, 109 or 110 rather than on this request code 200.
            case R.id.cg_zhifu_address:

                Intent intent = new Intent(PurchasepaymentActivity.this, purchaseorderpaysaddress.class);
                startActivityForResult(intent,200);

                break;
            case R.id.cg_zhifu_zhifubao:
                if (alipaySelected == false) {
                    checkImage.setBackgroundResource(R.mipmap.cg_xuanzhong);
                    alipaySelected = true;
                } else if (alipaySelected == true) {
                    checkImage.setBackgroundResource(R.mipmap.cg_weixuan);
                    alipaySelected = false;
                }
                break;
            case R.id.cg_zhifu_queren:
                // With a receiver known, builds a dialog showing name, phone and address for one
                // last check. Without one, only a toast is shown and no dialog is opened.
                if (hasAddress == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PurchasepaymentActivity.this);
                    View view = View.inflate(PurchasepaymentActivity.this, R.layout.activity_caigouzhifu, null);
                    builder.setView(view);
                    TextView tv = (TextView) view.findViewById(R.id.et);
                    RelativeLayout quxiao = (RelativeLayout) view.findViewById(R.id.bt_zhifu_quxiao);
                    RelativeLayout quding = (RelativeLayout) view.findViewById(R.id.bt_chifu_queding);
                    tv.setText("收货人:" + receiverName + "\n收货人电话：" + receiverPhone + "\n收货地址：" + receiverAddress);
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    // A second tap within one second of the last accepted tap is dropped, so a
                    // quick double tap sends one createOrder request.
                    quding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isDoubleClick()) {
                                submitOrder();
                            }
                        }
                    });
                    builder.create();
                    // Keeps the shown dialog so that both the cancel button and the success branch
                    // of submitOrder can dismiss it.
                    confirmDialog = builder.show();
                    break;
                } else {
                    hasAddress = false;
                    Toast.makeText(this, "您还没有收货地址，请去设置", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }

    /**
     * Writes the goods name, unit price times count, the checked total and the logo URI into the
     * views found by bindViews. It needs goodsDetail, goodsNum and checkedPrice from the intent to
     * be set first.
     */
    private void isFastDoubleClick() {
        goodsNameView.setText(goodsDetail.getGoodsName() + "");
        priceView.setText("￥ " + goodsDetail.getGoodsPrice() + "  x" + goodsNum);
        totalView.setText("共一件商品：￥ " + checkedPrice);
        goodsImage.setImageURI(goodsDetail.getGoodsLogo());
    }

    /**
     * Registers this activity as the click listener for the back, address, Alipay and confirm
     * views, and keeps references to the text and image views. It must run before initData writes
     * to those views.
     */
    private void bindViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("确认下单");
        addressLayout = (RelativeLayout) findViewById(R.id.cg_zhifu_address);
        alipayLayout = (RelativeLayout) findViewById(R.id.cg_zhifu_zhifubao);
        confirmLayout = (RelativeLayout) findViewById(R.id.cg_zhifu_queren);
        addressLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.cg_zhifu_address2);
        goodsNameView = (TextView) findViewById(R.id.cg_zhifu_name);
        priceView = (TextView) findViewById(R.id.cg_zhifu_zongjia);
        totalView = (TextView) findViewById(R.id.cg_zhifu_zongji);
        checkImage = (ImageView) findViewById(R.id.cg_zhifu_xuan);
        goodsImage = (SimpleDraweeView) findViewById(R.id.cg_zhifu_img);
    }

    /**
     * Returns true when less than 1000 ms have passed since the last accepted tap, and leaves the
     * stored time unchanged. Otherwise it records now and returns false. For example, taps at 5000
     * and 5400 give false then true; a third tap at 6100 is 1100 ms after 5000 and is accepted.
     */
    private boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        if (0 < (time - lastClickTime6) && (time - lastClickTime6) < 1000) {
            return true;
        }
        lastClickTime6 = time;
        return false;
    }

    /**
     * 提交订单并跳转到支付方式页面
     */
    private void submitOrder() {
        // Combines the static region ids, deviceId and signature from initData with the logged-in
        // user's store id and name. The receiver's phone and name become the merchant phone and
        // contacts.
        orderRequest.setProvinceId(provinceId);
        orderRequest.setCityId(cityId);
        orderRequest.setAreaId(areaId);
        orderRequest.setIndustry(industryType);
        orderRequest.setDeviceId(deviceId);
        orderRequest.setOrderNum(""+goodsNum);
        orderRequest.setMerchantId(user.getStore_id().toString());
        orderRequest.setMerchantName(user.getName());
        orderRequest.setMerchantPhone(receiverPhone);
        orderRequest.setMerchantContacts(receiverName);
        orderRequest.setReceiptAddress(receiverAddress);
        orderRequest.setSIGN(signature);
        orderRequest.setListGoods(goodsOrderList);

        // The API takes flat string pairs, so the goods lines go in as a single JSON array string
        // under listGoods.
        Map<String, String> map = new HashMap<>();

        map.put("provinceId", orderRequest.getProvinceId());
        map.put("cityId", orderRequest.getCityId());
        map.put("areaId", orderRequest.getAreaId());
        map.put("industry", orderRequest.getIndustry());

        map.put("deviceId", orderRequest.getDeviceId());
        map.put("orderNum", orderRequest.getOrderNum());
        map.put("merchantId", orderRequest.getMerchantId());
        map.put("merchantName", orderRequest.getMerchantName());
        map.put("merchantPhone", orderRequest.getMerchantPhone());
        map.put("merchantContacts", orderRequest.getMerchantContacts());
        map.put("receiptAddress", orderRequest.getReceiptAddress());
        map.put("SIGN", orderRequest.getSIGN());
        map.put("listGoods", JSON.toJSONString(orderRequest.getListGoods()));
        ApiClient.createOrder(map, new ResultCallback<Createdao>() {
            @Override
            public void onResult(Createdao createdao) {
                // Only the status string "200" counts as success. Any other status shows the
                // server's info text and leaves the dialog open so the user can try again.
                if (createdao.getStatus().equals("200")) {
                    Log.v("payment", createdao.getOrderCreateDTO().getOrderCode());
                    Log.v("payment", createdao.getOrderCreateDTO().getOrderPrice());
                    orderCode = createdao.getOrderCreateDTO().getOrderCode();
                    // The server sends the price as text; a value that is not a number makes
                    // Double.valueOf throw here, before the dialog is dismissed.
                    totalPrice = Double.valueOf(createdao.getOrderCreateDTO().getOrderPrice());
                    confirmDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(PurchasepaymentActivity.this, OnlinePayMethodActivity.class);
                    // orderid and orderno carry the same order code. The region ids, device id and
                    // type are forwarded so the payment screen has the same context.
                    intent.putExtra("orderid", orderCode);
                    intent.putExtra("totalprice", totalPrice);
                    intent.putExtra("orderno", orderCode);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("type", industryType);
                    startActivityForResult(intent, 1009);
                } else {
                    Toast.makeText(PurchasepaymentActivity.this, "" + createdao.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取设备deviceID
     */
    public void initDialog() {
        // Concatenates several device identifiers as strings and hashes the result with MD5 into
        // deviceId. A null part, such as a missing Bluetooth adapter, adds the literal text null
        // to the joined string.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String tmDevice, m_szDevIDShort, androidId, m_szWLANMAC, m_szBTMAC, uniqueId;
        tmDevice = "" + tm.getDeviceId();
        // Appends one decimal digit per Build field, its length modulo 10, after the fixed prefix.
        // For example, a BRAND of length 7 adds 7 and a MODEL of length 12 adds 2.
        m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        BluetoothAdapter m_BluetoothAdapter = null; // Local Bluetooth adapter
        m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        m_szBTMAC = m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : null;
        uniqueId = tmDevice + m_szDevIDShort + androidId + m_szWLANMAC + m_szBTMAC;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(uniqueId.getBytes(), 0, uniqueId.length());

        // MD5 yields 16 bytes, and each becomes two hex digits. Negative bytes are shifted into
        // 0..255, and values up to 0x0F get a leading zero. For example, byte -1 becomes 255,
        // written ff, and byte 10 becomes 0a, so deviceId has 32 characters and is upper-cased
        // after the loop.
        byte[] b = md.digest();
        deviceId = new String();
        for (int offset = 0; offset < b.length; offset++) {
            // 将 byte 转换为无符号值
            int i = b[offset];
            if (i < 0)
                i += 256;
            if (i <= 0x0F) {
                deviceId = deviceId + "0";
            }
            deviceId = deviceId + Integer.toHexString(i);
        }
        deviceId = deviceId.toUpperCase();
        Log.v("payment", deviceId);
        // The signature covers only the store id and this device id, in this order and format.
        signature=ApiClient.md5Hex("merchantId=" + user.getStore_id() + "&deviceId=" + deviceId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The payment screen reported back. On success, this screen returns 101 to its own
            // caller and closes.
            if (resultCode == 1009) {
                if (data.getBooleanExtra("success", false)) {
                    Log.i("result", data.getStringExtra("resultInfo"));
                    setResult(101);
                    finish();
                }
            }
            // A full address object chosen on the address screen replaces all receiver fields and
            // stops automatic reloading.
            if (resultCode == 102) {//返回的地址编号
                addressData=  (findAddressList.DataBean) data.getSerializableExtra("addresslist");
                addressId = addressData.getId();
                receiverName = addressData.getName();
                receiverPhone = addressData.getPhone();
                receiverAddress = addressData.getAddress();
                addressText.setText(receiverName + "  " + receiverPhone + "  " + receiverAddress);
                hasAddress = true;
                autoLoadAddress = false;
            }

            if (resultCode == 109) {
                selectedAddressId = data.getLongExtra("id", 0);//选择收货地址的id
                // An edited address is applied only when its id matches the one shown. Both ids
                // are compared as strings, so a null addressId becomes "null" and never matches. A
                // missing id extra defaults to 0.
                if (("" + selectedAddressId).equals("" + addressId)) {
                    receiverName = data.getStringExtra("name");
                    Log.v("payment",data.getStringExtra("name"));
                    receiverPhone = data.getStringExtra("phone");
                    receiverAddress = data.getStringExtra("address");
                    addressText.setText(receiverName + "  " + receiverPhone + "  " + receiverAddress);
                    hasAddress = true;
                    autoLoadAddress = false;
                }
            }

            // Reloads from the server, but loadDefaultAddress does nothing once autoLoadAddress
            // has been cleared by a user choice.
            if (resultCode == 110) {
                loadDefaultAddress();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
        // Uses the first address in the store's list as the receiver. Here status 1 means success,
        // unlike the string "200" checked for orders. An empty list or any other status clears
        // hasAddress and shows a toast.
        if (autoLoadAddress) {
            ApiClient.findAddressListByUser(user.getStore_id(), new ResultCallback<findAddressList>() {
                @Override
                public void onResult(findAddressList obj) {
                    if (obj.getStatus() == 1) {//收货地址获取成功
                        if (obj.getData() != null && obj.getData().size() > 0) {//判断收货地址
                            addressId = obj.getData().get(0).getId();
                            receiverAddress = obj.getData().get(0).getAddress();
                            receiverName = obj.getData().get(0).getName();
                            receiverPhone = obj.getData().get(0).getPhone();
                            addressText.setText(receiverName + "  " + receiverPhone + "  " + receiverAddress);
                            hasAddress = true;
                        } else {
                            hasAddress = false;
                            Toast.makeText(PurchasepaymentActivity.this, "您还没有收货地址，请去添加", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hasAddress = false;
                        Toast.makeText(PurchasepaymentActivity.this, "店铺收货地址获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
