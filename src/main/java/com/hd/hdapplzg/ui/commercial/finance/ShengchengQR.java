/*
 * Fetches signing credentials from the server when the screen opens, builds and signs an order
 * string from the transaction number and total price passed in the Intent, and shows a QR code on
 * screen. Control runs from initData through initDialog's asynchronous callback into
 * isFastDoubleClick, startPayment, signAndShowOrder and finally showQrCode. The credential fields
 * and the Intent extras are shared state that must be filled before signing starts. The QR code
 * carries a JSON summary of the order with tag 4, not the signed string.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.zhifubaoPay;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.OrderInfo;
import com.hd.hdapplzg.domain.SignUtils;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.QrCodeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShengchengQR extends BasetranActivity {
    private AppContext appContext;
    private User user;

    private ImageView qrImageView;

    /**
     * Built in signAndShowOrder; its text, trimmed, is exactly what the QR code encodes.
     */
    private JSONObject orderJson;

    private String totalPrice;
    private String orderNo;
    private String orderId;

    private String orderJsonString;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shengcheng_qr;
    }

    @Override
    protected void initView() {
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();

        qrImageView = (ImageView) findViewById(R.id.circle_commercial_shop_erweimabig);
    }

    @Override
    protected void initData() {
        // Extras missing from the Intent come back as null and are passed on as they are to the
        // order builder and the JSON.
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("transid");
        totalPrice = intent.getStringExtra("zongjia");
        orderId = intent.getStringExtra("id");

        initDialog();    // 开始支付宝支付

    }

    @Override
    public void onHDClick(View v) {

    }

    /**
     * Filled only by a successful credential response and null until then; signOrder reads
     * rsa_private, and the order builder reads partner and seller.
     */
    private String partner = null;
    private String seller = null;
    private String rsa_private = null;
    private String rsa_public = null;

    private void initDialog() {
        /**
         * 获取加密信息接口
         */
        ApiClient.zhifubaoPay("", new ResultCallback<zhifubaoPay>() {
            @Override
            public void onResult(final zhifubaoPay bean) {
                // Only status 1 counts as success; any other status shows the server message and
                // leaves the screen open with no QR code.
                if (bean.getStatus() == 1) {
                    partner = bean.getData().getPARTNER();
                    seller = bean.getData().getSELLER();
                    rsa_private = bean.getData().getRSA_PRIVATE();
                    rsa_public = bean.getData().getRSA_PUBLIC();

                    System.out.println(partner);
                    System.out.println(seller);
                    System.out.println(rsa_public);

                    // 开始支付宝支付
                    ShengchengQR.this.isFastDoubleClick();
                } else {
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    Toast.makeText(ShengchengQR.this, bean.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


    private void isFastDoubleClick() {
        // A null or empty key stops here, and the dialog's only button closes the activity, so
        // nothing is signed or shown.
        if (TextUtils.isEmpty(rsa_private) || rsa_private == null) {
            new AlertDialog.Builder(ShengchengQR.this)
                    .setTitle("警告")
                    .setMessage("支付错误，请稍后重试")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //返回
                            ShengchengQR.this.finish();
                        }
                    }).show();
        } else {
            startPayment();
        }
    }

    /**
     * 支付
     */
    private void startPayment() {
        // 订单
        String orderInfo = OrderInfo.getOrderInfo("商互通订单", "商品在线支付", totalPrice, orderNo, partner, seller);
        Log.v("zhangsan", "" + orderInfo);
        // The order text is signed with the fetched key before the QR content is built.
        signAndShowOrder(orderInfo, rsa_private);


    }


    private void signAndShowOrder(String orderInfo, String rsa_private) {
        // 对订单做RSA签名
        String sign = signOrder(orderInfo);
        // 对签名进行URL编码
        try {
            // UTF-8 is always supported by Java, so the catch does not run in practice; if it did,
            // the unencoded signature would be kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result has the shape orderInfo&sign="<encoded signature>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + signTypeParam();

        orderJson = new JSONObject();
        try {
            orderJson.put("tag", 4);
            // JSONObject.put drops a key whose value is null, so a missing "id" extra leaves out
            // "orderid" instead of failing; user comes from the logged-in user read in initView.
            orderJson.put("orderid", orderId);
            orderJson.put("totalprice", totalPrice);
            orderJson.put("orderno", orderNo);
            orderJson.put("categorytype", user.getCategory_type());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        orderJsonString = orderJson.toString().trim();

        showQrCode(orderJsonString);

        Log.v("zhangsan", payInfo + "   张三");
    }


    /**
     * 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    private String signOrder(String content) {
        String sign = "";

        sign = SignUtils.sign(content, rsa_private);
        return sign;
    }


    /**
     * 签名方式参数
     */
    private String signTypeParam() {
        String sign_type = "sign_type=\"RSA\"";
        return sign_type;
    }

    private void showQrCode(String con) {

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_logo);

        // The QR bitmap is sized to the ImageView's current width and height, with the app logo
        // passed as the icon.
        Bitmap qrCode = QrCodeUtil.createQrCode(con, qrImageView.getWidth(), qrImageView.getHeight(), icon);

        qrImageView.setImageBitmap(qrCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes closes the screen.
        finish();
        return super.onTouchEvent(event);
    }


}
