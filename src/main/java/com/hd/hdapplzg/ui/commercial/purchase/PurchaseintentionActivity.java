/*
 * Collects a free-text purchase intention and submits it with the user's region ids, store,
 * contact data, a device fingerprint and a signature. initData reads the province, city and area
 * ids from the launching Intent and then calls initDialog, so deviceId and pubVal are set before
 * any submit click. A "200" status opens the confirmation screen for a result. A result code of
 * 101 coming back is passed on to this screen's caller, and then this screen closes.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.changeOrderStatus;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.FastClickUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//采购意向
public class PurchaseintentionActivity extends BaseActivity {
    private EditText et;
    private Button btn;
    private String areaId;
    private String cityId;
    private String provinceId;
    /**
     * deviceId is the 32-character uppercase hex MD5 built in initDialog; pubVal is derived from
     * it and the store id.
     */
    private String deviceId;
    private String pubVal;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigouyixiang;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_head_name.setText("采购意向");
        btn= (Button) findViewById(R.id.btn_tijiao);
        btn.setOnClickListener(this);
        et= (EditText) findViewById(R.id.et_yijian);

    }

    @Override
    protected void initData() {
        // These ids are passed to submitOrderStatus unchanged, null included, if the caller left
        // them out.
        areaId=getIntent().getStringExtra("areaId");
        cityId=getIntent().getStringExtra("cityId");
        provinceId=getIntent().getStringExtra("provinceId");
        // Runs once per screen instance, so every submit sends the same deviceId and pubVal.
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        // Rapid repeat clicks are dropped before any branch, as FastClickUtils decides.
        if (FastClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_tijiao:
                    // The empty and length checks use the untrimmed text, while the trimmed text
                    // is what gets sent.
                    if (et.getText().toString().equals("")){
                        Toast.makeText(this,"请填写采购意见",Toast.LENGTH_SHORT).show();
                    }else if (et.getText().toString().length()>200){
                        Toast.makeText(this,"请输入200字以内",Toast.LENGTH_SHORT).show();
                    }else {
                        // Category type and store id become strings by appending "". deviceId and
                        // pubVal come last.
                        ApiClient.submitOrderStatus(provinceId, cityId, areaId, user.getCategory_type() + ""
                                , et.getText().toString().trim()
                                , user.getStore_id() + ""
                                , user.getName()
                                , user.getNickname()
                                , user.getPhones()
                                ,deviceId
                                ,pubVal
                                , new ResultCallback<changeOrderStatus>() {
                            @Override
                            public void onResult(changeOrderStatus o) {
                                // The status is compared as text. Any other value shows the
                                // server's info, and the user stays here to edit and retry.
                                if (o.getStatus().equals("200")){
                                    startActivityForResult(new Intent(PurchaseintentionActivity.this,PurchaseyixiangtishiActivity.class),101);
                                }else {
                                    Toast.makeText(PurchaseintentionActivity.this,""+o.getInfo(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                break;

        }
    }

    // Builds an MD5 device fingerprint and the signature sent with the request
    public void initDialog() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

        String tmDevice, androidId, wifiMac, blueMac;
        // Concatenating with "" makes a null id read as "null", so every part still adds text to
        // info.
        tmDevice = "" + tm.getDeviceId();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager) this.getSystemService(this.WIFI_SERVICE);
        wifiMac = wm.getConnectionInfo().getMacAddress();
        BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter, blueMac is null and appears in info as "null".
        blueMac = m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : null;
        // Each Build field adds one digit, its length mod 10; for example, a MODEL 12 chars long
        // adds "2".
        String info = tmDevice + "35"
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10 //13 digits
                + androidId + wifiMac + blueMac;

        MessageDigest m_digMessage = null;
        try {
            m_digMessage = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The digest is always 16 bytes, giving 32 hex chars below.
        m_digMessage.update(info.getBytes(), 0, info.length());
        byte p_digBuffer[] = m_digMessage.digest();
        deviceId = new String();
        for (int i = 0; i < p_digBuffer.length; i++) {
            // Masking turns a signed byte into 0..255; for example, byte -1 becomes 255 and prints
            // "ff" rather than "ffffffff".
            int b = (0x000000FF & ((int) p_digBuffer[i]));
            // 将整型 十六进制 b：0-255 (0x00-0xFF)
            // Integer.toHexString(b),0——>“0”;1——>"1" ...;15——>"f";
            if (b <= 0xF) {
                // 如果是一位的话，补0，如0——》00；0xa——>0a;
                deviceId += "0";
            }
            deviceId += Integer.toHexString(b); //得到字符串位数是偶数
        }
        // For example, leading bytes 0x0A, 0xFF become "0AFF".
        deviceId = deviceId.toUpperCase();
        // pubVal ties this deviceId to the current store id through ApiClient.md5Hex.
        pubVal = ApiClient.md5Hex("deviceId="+deviceId + "&shopId="+user.getStore_id());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode. 101 is forwarded so the caller sees it as
        // well.
        if (resultCode==101){
            setResult(101);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
