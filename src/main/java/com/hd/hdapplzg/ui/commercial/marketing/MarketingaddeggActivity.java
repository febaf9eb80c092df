/*
 * Collects the settings for a new egg coupon, checks them and sends them to the server. Two picker
 * screens, both started with request code 100, report the chosen coupon type (result codes 100 to
 * 103) and egg category (200 to 202). onActivityResult turns these codes into coupontype and
 * eggtype and shows only the amount row for that type. The save handler checks count, category,
 * type and probability, reads the amount fields for the type, then calls a coupon endpoint
 * followed by updateStoreRatio. Only when both calls succeed does the screen return result 102
 * with the coupon type and close.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.yzxbean.queryCouponData;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.FastClickUtils;

/**
 * 新增孵吉蛋
 */
public class MarketingaddeggActivity extends NewBaseActivity implements View.OnClickListener {
    private EditText et_zhekou;//折扣券
    private EditText et_xianjin;//现金券
    private RelativeLayout re_zhekou;//折扣
    private RelativeLayout re_xianjin;//现金
    private RelativeLayout re_manjian;//满减
    private RelativeLayout re_miandanjuan;//免单
    private RelativeLayout re_pinglei;
    private RelativeLayout re_leixing;//类型
    private EditText et_shu;//数量
    private EditText et_gailv;//概率
    private EditText et_man;//满减的满
    private EditText et_jian;//满减的减
    private EditText et_miandanjuan;//免单的单量
    private TextView tv_eggtype;//品类
    private TextView tv_eggsavetype;//类型
    private AppContext appContext;
    private User user;
    private TextView tv_head_right;
    /**
     * Egg category code set by the category picker: 1, 2 or 3. It stays 0 until a category is
     * chosen.
     */
    private int eggtype;
    private TextView tv_head_name;
    /**
     * Filled from the form on each save and passed to the coupon request.
     */
    private Double probability;
    /**
     * Holds the cash amount, the discount, the reduction or the free-order amount, depending on
     * coupontype.
     */
    private Double amount;
    /**
     * Spending threshold; it is read from the form and sent only for type 3.
     */
    private Double range;
    private int count;
    /**
     * True once the fields for the chosen coupon type pass their checks; it gates the network
     * request.
     */
    private boolean bool = false;
    //1现金券  2折扣券  3满减券  4免单券
    private int coupontype;

    /**
     * Static, so the four-second save window in isRapidClick is shared by every instance of this
     * screen in the process.
     */
    private static long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getApplicationContext();
        // The logged-in user supplies the store id, the name and the store flags sent with both
        // save requests. It is read once, here.
        user = appContext.getLoginUser();
        setContentView(R.layout.activity_marketingaddegg);
        initViews();
    }

    /**
     * Binds the header, the shared fields and all four per-type amount rows; onActivityResult
     * later decides which row is visible.
     */
    private void initViews() {
        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_head_name.setText("孵吉蛋");
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        tv_head_right.setText("保存");
        tv_head_right.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        et_shu = (EditText) findViewById(R.id.et_shu);
        et_gailv = (EditText) findViewById(R.id.et_gailv);
        //--类型
        re_pinglei = (RelativeLayout) findViewById(R.id.re_pinglei);//品类
        re_pinglei.setOnClickListener(this);
        re_leixing = (RelativeLayout) findViewById(R.id.re_leixing);//类型
        re_leixing.setOnClickListener(this);
        tv_eggtype = (TextView) findViewById(R.id.tv_eggtype);
        tv_eggsavetype = (TextView) findViewById(R.id.tv_eggsavetype);
        re_manjian = (RelativeLayout) findViewById(R.id.re_manjian);//满减券
        re_miandanjuan = (RelativeLayout) findViewById(R.id.re_miandanjuan);//免单券
        re_xianjin = (RelativeLayout) findViewById(R.id.re_xianjin);//现金券
        re_zhekou = (RelativeLayout) findViewById(R.id.re_zhekou);//折扣券
        et_man = (EditText) findViewById(R.id.et_man);
        et_jian = (EditText) findViewById(R.id.et_jian);
        et_miandanjuan = (EditText) findViewById(R.id.et_miandanjuan);
        et_xianjin = (EditText) findViewById(R.id.et_tv_xianjin);
        et_zhekou = (EditText) findViewById(R.id.et_tv_zhekoou);
    }

    @Override
    public void onClick(View view) {
        // When FastClickUtils reports a fast click, the tap is ignored for every button, not only
        // save.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_leixing:
                // Both pickers use request code 100, so their answers are told apart only by
                // result code.
                startActivityForResult(new Intent(MarketingaddeggActivity.this, MarketingeggtypeActivity.class), 100);
                break;
            case R.id.re_pinglei:
                startActivityForResult(new Intent(MarketingaddeggActivity.this, MarketingeggpingleiActivity.class), 100);
                break;
            case R.id.tv_head_right:
                // A second throttle that applies to save alone. The time is recorded before
                // validation, so a tap that fails validation still opens the four-second window,
                // and a retry inside that window is silently ignored.
                if (isRapidClick()) {
                    return;
                }
                if (TextUtils.isEmpty(et_shu.getText())) {
                    Toast.makeText(MarketingaddeggActivity.this, "数量不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A quantity of 0 is rejected. The value is parsed again into count once all
                // checks pass.
                int isgrab = Integer.valueOf(et_shu.getText().toString().trim());
                if (isgrab == 0) {
                    Toast.makeText(MarketingaddeggActivity.this, "输入正确的数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The category and type labels are filled only by onActivityResult, so empty text
                // means that picker was never answered.
                if (TextUtils.isEmpty(tv_eggtype.getText())) {
                    Toast.makeText(MarketingaddeggActivity.this, "请选择品类", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_eggsavetype.getText())) {
                    Toast.makeText(MarketingaddeggActivity.this, "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_gailv.getText())) {
                    Toast.makeText(MarketingaddeggActivity.this, "请输入概率", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Probability must be an integer from 1 to 100. For example, 50 passes, while 0
                // and 150 both show the range message.
                if (Integer.valueOf(et_gailv.getText().toString().trim()) == 0) {
                    Toast.makeText(MarketingaddeggActivity.this, "请输入概率 (1--100)", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.valueOf(et_gailv.getText().toString().trim()) > 100) {
                    Toast.makeText(MarketingaddeggActivity.this, "请输入概率 (1--100)", Toast.LENGTH_SHORT).show();
                    return;
                }
                count = Integer.valueOf(et_shu.getText().toString().trim());//数量
                // Checked as an integer above but sent as a Double, so 50 goes out as 50.0.
                probability = Double.valueOf(et_gailv.getText().toString().trim());//概率
                // Reset on each save so that a success from an earlier attempt cannot let a bad
                // form through.
                bool = false;
                //金额和类型
                if (coupontype == 1) {//现金券
                    if (TextUtils.isEmpty(et_xianjin.getText())) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                    } else {
                        amount = Double.valueOf(et_xianjin.getText().toString().trim());//现金
                        bool = true;
                    }
                } else if (coupontype == 2) {//折扣券
                    if (TextUtils.isEmpty(et_zhekou.getText())) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入折扣", Toast.LENGTH_SHORT).show();
                    } else if (Double.valueOf(et_zhekou.getText().toString().trim()) > 9.9) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入折扣0.1 -- 9.9", Toast.LENGTH_SHORT).show();
                    } else if (Double.valueOf(et_zhekou.getText().toString().trim()) < 0.1) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入折扣0.1 -- 9.9", Toast.LENGTH_SHORT).show();
                    } else {
                        amount = Double.valueOf(et_zhekou.getText().toString().trim());//折扣
                        bool = true;
                    }
                } else if (coupontype == 3) {//满减券
                    if (TextUtils.isEmpty(et_man.getText())) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入满足金额", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(et_jian.getText())) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                    } else {
                        // For this type, amount is the reduction and range is the spending
                        // threshold. For example, spend 100 reduce 20 gives range 100.0 and amount
                        // 20.0.
                        amount = Double.valueOf(et_jian.getText().toString().trim());//减
                        range = Double.valueOf(et_man.getText().toString().trim());
                        bool = true;
                    }
                } else if (coupontype == 4) {//免单
                    if (TextUtils.isEmpty(et_miandanjuan.getText())) {
                        Toast.makeText(MarketingaddeggActivity.this, "请输入免单金额", Toast.LENGTH_SHORT).show();
                    } else {
                        amount = Double.valueOf(et_miandanjuan.getText().toString().trim());//免单金额
                        bool = true;
                    }
                }
                // If no type matched or a field failed its check, bool is false and nothing is
                // sent; the save listener stays attached.
                if (bool) {
                    if (coupontype == 3) {
                        // The save listener is removed while the request is in flight so the
                        // coupon cannot be submitted twice. A failed coupon request puts the
                        // listener back.
                        tv_head_right.setOnClickListener(null);
                        // The range variant is used only for type 3, because only that type
                        // carries the threshold.
                        ApiClient.queryCouponDataByRange(user.getStore_id(), user.getName(), amount, count,
                                coupontype, eggtype, probability, range, new ResultCallback<queryCouponData>() {
                                    @Override
                                    public void onResult(queryCouponData queryCouponData) {
                                        // Coupon creation reports success as status 0, whereas the
                                        // store update below reports success as status 1.
                                        if (queryCouponData.getStatus() == 0) {
                                            // The call is chained inside the success branch, so
                                            // the store ratio is updated only after the coupon
                                            // exists.
                                            ApiClient.updateStoreRatio(user.getCategory_type(), user.getStore_id(), user.getIsgrab(),
                                                    user.getOpen_status(), 1, new ResultCallback<updateStore>() {

                                                        @Override
                                                        public void onResult(updateStore updateStore) {
                                                            if (updateStore.getStatus() == 1) {
                                                                // Result 102 carries the coupon type under "type"
                                                                // back to the calling screen.
                                                                setResult(102, new Intent().putExtra("type", coupontype));
                                                                Toast.makeText(MarketingaddeggActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            } else {
                                                                // If the store update fails, the coupon already
                                                                // exists, so save stays disabled and a message is shown.
                                                                Toast.makeText(MarketingaddeggActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                        } else {
                                            tv_head_right.setOnClickListener(MarketingaddeggActivity.this);
                                            Toast.makeText(MarketingaddeggActivity.this, queryCouponData.getMsg() + "", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } else {
                        // The same disable-then-restore handling as the type-3 branch, here for
                        // cash, discount and free-order coupons.
                        tv_head_right.setOnClickListener(null);
                        ApiClient.queryCouponDataByAmount(user.getStore_id(), user.getName(), amount, count,
                                coupontype, eggtype, probability, new ResultCallback<queryCouponData>() {
                                    @Override
                                    public void onResult(queryCouponData queryCouponData) {
                                        if (queryCouponData.getStatus() == 0) {
                                            ApiClient.updateStoreRatio(user.getCategory_type(), user.getStore_id(), user.getIsgrab(),
                                                    user.getOpen_status(), 1, new ResultCallback<updateStore>() {
                                                        @Override
                                                        public void onResult(updateStore updateStore) {
                                                            if (updateStore.getStatus() == 1) {
                                                                setResult(102, new Intent().putExtra("type", coupontype));
                                                                Toast.makeText(MarketingaddeggActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                                                finish();
                                                            } else {
                                                                Toast.makeText(MarketingaddeggActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                        } else {
                                            tv_head_right.setOnClickListener(MarketingaddeggActivity.this);
                                            Toast.makeText(MarketingaddeggActivity.this, queryCouponData.getMsg() + "", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by result code only, and requestCode is ignored because both
        // pickers share 100. A cancelled picker returns RESULT_CANCELED (0), which matches no
        // case, so earlier choices stay.
        if (resultCode == 100) {
            // Each type case sets coupontype, shows only its own amount row and hides the other
            // three, so only the fields that save reads for that type can be edited.
            coupontype = 1;
            tv_eggsavetype.setText("现金券");
            re_manjian.setVisibility(View.GONE);
            re_miandanjuan.setVisibility(View.GONE);
            re_xianjin.setVisibility(View.VISIBLE);
            re_zhekou.setVisibility(View.GONE);
        } else if (resultCode == 101) {
            coupontype = 2;
            tv_eggsavetype.setText("折扣券");
            re_manjian.setVisibility(View.GONE);
            re_miandanjuan.setVisibility(View.GONE);
            re_xianjin.setVisibility(View.GONE);
            re_zhekou.setVisibility(View.VISIBLE);
        } else if (resultCode == 102) {
            coupontype = 3;
            tv_eggsavetype.setText("满减券");
            re_manjian.setVisibility(View.VISIBLE);
            re_miandanjuan.setVisibility(View.GONE);
            re_xianjin.setVisibility(View.GONE);
            re_zhekou.setVisibility(View.GONE);
        } else if (resultCode == 103) {
            coupontype = 4;
            tv_eggsavetype.setText("免单券");
            re_manjian.setVisibility(View.GONE);
            re_miandanjuan.setVisibility(View.VISIBLE);
            re_xianjin.setVisibility(View.GONE);
            re_zhekou.setVisibility(View.GONE);
        }
        // This is a separate if-chain because category codes (200 to 202) never overlap type codes
        // (100 to 103).
        if (resultCode == 200) {
            tv_eggtype.setText("吉蛋");
            eggtype = 1;
        } else if (resultCode == 201) {
            tv_eggtype.setText("银蛋");
            eggtype = 2;
        } else if (resultCode == 202) {
            tv_eggtype.setText("金蛋");
            eggtype = 3;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when the last recorded save tap was less than 4000 ms ago, and records the time
     * only when it returns false. Example: a tap at 10000 ms records 10000. A tap at 12000 gives a
     * gap of 2000, so it is rapid and the time is not updated. A tap at 14500 gives 4500, so it is
     * not rapid and 14500 is recorded. A gap of zero or less counts as not rapid.
     */
    private boolean isRapidClick() {
        boolean rapid = false;
        long time = System.currentTimeMillis();
        /* 防快速点击间隔 */
        if (0 < time - lastClickTime && time - lastClickTime < 4000) {
            rapid = true;
        } else {
            lastClickTime = time;
        }
        return rapid;
    }
}
