/*
 * A form for creating a store administrator from an account, a password and a set of permission
 * codes. Each of the nine permission rows toggles its code in selectedPermissions and shows or
 * hides its check image. The submit button runs addAdmin, which validates the form and joins the
 * codes with commas. It sends them through MallApi.saveResultByFields, together with the current
 * store id and category type from StoreInfo. The screen closes on success and shows the server's
 * message otherwise.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;
import java.util.List;

public class ShopglyAddMainActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout submitLayout;
    private EditText phoneInput;
    private EditText passwordInput;
    private TextView titleText;
    private LinearLayout spareLayoutOne;
    private LinearLayout spareLayoutTwo;
    private LinearLayout spareLayoutThree;
    private LinearLayout spareLayoutFour;
    private ImageView spareImageOne;
    private ImageView spareImageTwo;
    private ImageView spareImageThree;
    private ImageView spareImageFour;
    private ImageView spareImageFive;

    private int spareCount = 1;

    /**
     * Permission codes in the order they were first selected. The contains check before each add
     * keeps every code in the list at most once.
     */
    private List<String> selectedPermissions;
    private String username;
    private String password;
    /**
     * Sizes both arrays; index i of permissionLayouts and of permissionImages belongs to the same
     * row.
     */
    private int permissionCount = 9;

    // 权限选择列表
    private LinearLayout[] permissionLayouts;
    /**
     * Check marks whose visibility onHDClick keeps in step with whether the row's code is in
     * selectedPermissions.
     */
    private ImageView[] permissionImages;

    private User currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopgly_add_main;
    }

    @Override
    protected void initView() {
        permissionLayouts = new LinearLayout[permissionCount];
        permissionImages = new ImageView[permissionCount];
        selectedPermissions = new ArrayList<>();
        phoneInput = findViewById(R.id.addglyphone);
        passwordInput = findViewById(R.id.addglypsw);

        submitLayout = findViewById(R.id.addglybutton);
        submitLayout.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_head_name);
        titleText.setText("创建管理员");
        titleText.setOnClickListener(this);

//          权限设置
        permissionLayouts[0] = findViewById(R.id.permission_setting_layout);
        permissionLayouts[0].setOnClickListener(this);
        permissionLayouts[1] = findViewById(R.id.permission_scan_layout);
        permissionLayouts[1].setOnClickListener(this);
        permissionLayouts[2] = findViewById(R.id.permission_goods_layout);
        permissionLayouts[2].setOnClickListener(this);
        permissionLayouts[3] = findViewById(R.id.permission_customer_layout);
        permissionLayouts[3].setOnClickListener(this);
        permissionLayouts[4] = findViewById(R.id.permission_finance_layout);
        permissionLayouts[4].setOnClickListener(this);
        permissionLayouts[5] = findViewById(R.id.permission_purchase_layout);
        permissionLayouts[5].setOnClickListener(this);
        permissionLayouts[6] = findViewById(R.id.permission_marketing_layout);
        permissionLayouts[6].setOnClickListener(this);
        permissionLayouts[7] = findViewById(R.id.permission_token_layout);
        permissionLayouts[7].setOnClickListener(this);
        permissionLayouts[8] = findViewById(R.id.permission_order_layout);
        permissionLayouts[8].setOnClickListener(this);

        permissionImages[0] = findViewById(R.id.permission_setting_img);
        permissionImages[1] = findViewById(R.id.permission_scan_img);
        permissionImages[2] = findViewById(R.id.permission_goods_img);
        permissionImages[3] = findViewById(R.id.permission_customer_img);
        permissionImages[4] = findViewById(R.id.permission_finance_img);
        permissionImages[5] = findViewById(R.id.permission_purchase_img);
        permissionImages[6] = findViewById(R.id.permission_marketing_img);
        permissionImages[7] = findViewById(R.id.permission_token_img);
        permissionImages[8] = findViewById(R.id.permission_order_img);

        // Read once when the view is built. It supplies the username used in the duplicate check
        // and the store id and category type sent with the request.
        currentUser = StoreInfo.getUser();


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.permission_setting_layout:

                // Each click toggles the row. remove is given a String, so List.remove(Object)
                // removes that code by value rather than by index.
                if (selectedPermissions.contains("1")) {
                    selectedPermissions.remove("1");
                    permissionImages[0].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("1");
                    permissionImages[0].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_scan_layout:
                if (selectedPermissions.contains("2")) {
                    selectedPermissions.remove("2");
                    permissionImages[1].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("2");
                    permissionImages[1].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_goods_layout:
                if (selectedPermissions.contains("3")) {
                    selectedPermissions.remove("3");
                    permissionImages[2].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("3");
                    permissionImages[2].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_customer_layout:
                // The customer row (index 3) uses code 5, not 4.
                if (selectedPermissions.contains("5")) {
                    selectedPermissions.remove("5");
                    permissionImages[3].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("5");
                    permissionImages[3].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_finance_layout:
                if (selectedPermissions.contains("6")) {
                    selectedPermissions.remove("6");
                    permissionImages[4].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("6");
                    permissionImages[4].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_purchase_layout:
                if (selectedPermissions.contains("7")) {
                    selectedPermissions.remove("7");
                    permissionImages[5].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("7");
                    permissionImages[5].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_marketing_layout:
                // The marketing row (index 6) uses code 4.
                if (selectedPermissions.contains("4")) {
                    selectedPermissions.remove("4");
                    permissionImages[6].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("4");
                    permissionImages[6].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_token_layout:
                if (selectedPermissions.contains("8")) {
                    selectedPermissions.remove("8");
                    permissionImages[7].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("8");
                    permissionImages[7].setVisibility(View.VISIBLE);
                }
                break;
            case R.id.permission_order_layout:
                if (selectedPermissions.contains("9")) {
                    selectedPermissions.remove("9");
                    permissionImages[8].setVisibility(View.GONE);
                } else {
                    selectedPermissions.add("9");
                    permissionImages[8].setVisibility(View.VISIBLE);
                }
                break;

            case R.id.addglybutton:
                addAdmin();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure. Both fields must be non-empty after
     * trimming, each must be 6 to 20 characters long, at least one permission must be chosen, and
     * the account must differ from the logged-in user's username.
     */
    private void addAdmin() {
        //若果为空无法修改
        username = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) ) {
            // Lengths are those of the trimmed text. A 5-character account is rejected, and one of
            // 6 or 20 characters passes.
            if (username.length() < 6 || username.length() > 20) {
                Toast.makeText(this,"账号长度为6～20",Toast.LENGTH_SHORT).show();
            }
            else if (password.length() > 20 || password.length() < 6 ) {
                Toast.makeText(this,"密码长度为6～20",Toast.LENGTH_SHORT).show();
            } else if (selectedPermissions.size() == 0) {
                Toast.makeText(this,"请添加权限",Toast.LENGTH_SHORT).show();
            } else if (username.equals(currentUser.getUsername())) {
                Toast.makeText(this,"用户名已存在",Toast.LENGTH_SHORT).show();
            }
            else  {
                Log.e("1111", selectedPermissions.toString());

                // Example: selecting customer and then scan gives [5, 2], which is built as "5,2,"
                // and cut to "5,2". The substring cannot fail, because the size check above
                // guarantees at least one code.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedPermissions.size(); i++) {
                    sb.append(selectedPermissions.get(i)+",");
                }
                String result = sb.toString();
                result = result.substring(0, result.length() - 1);
                Log.e("2222", result);

                // The trimmed account and password are the values sent.
                MallApi.saveResultByFields(currentUser.getStore_id(),
                        currentUser.getCategory_type(),
                        result, username, password, new ResultCallback<ResultColed>() {
                    @Override
                    public void onResult(ResultColed result) {
                        // Status 1 means created; any other status shows the message the server
                        // returned and leaves the form open for another try.
                        if (result.getStatus() == 1) {
                            Toast.makeText(ShopglyAddMainActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ShopglyAddMainActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        } else {
            Toast.makeText(this,"写手机号或密码不能为空",Toast.LENGTH_SHORT).show();
        }
    }
}
