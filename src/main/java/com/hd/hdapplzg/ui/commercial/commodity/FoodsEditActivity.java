/*
 * Edits one dish received under the "dataBean" extra, sends the changes through
 * MallApi.addMallclass on save, and hands the updated bean back to the caller. fillFromIntent
 * copies the bean into the views and fields (name, ingredients, image path, id, price, class,
 * status, package cost), then isFastDoubleClick looks up the class name to display it. Tapping a
 * row opens a picker for class, on-sale, takeaway, package cost or photo. onActivityResult tells
 * their replies apart by resultCode and writes the chosen values back into the same fields. The
 * header save action reads the text fields, parses the price, derives status and waimaiFlag from
 * the labels, and calls initDialog, which reads all of these shared fields.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.adapter.OrderClassAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.bean.zqbean.FindClassNameByid;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.FabuGoods;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.marketing.BigImage;
import com.hd.hdapplzg.ui.commercial.marketing.ChooceShifou;

import java.util.ArrayList;

public class FoodsEditActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;
    private RelativeLayout rlGuilei;
    private EditText edCaipin;
    private EditText edZhuliao;
    private EditText edFuliao;
    private TextView tvGroup;
    private EditText edPrice;
    private FoodsBean.DataBean foodBean;
    private int position;
    private String accessories;
    private String dishName;
    private RelativeLayout rlShangjia;
    private int status;
    private TextView tvIsShangjia;
    /**
     * Holds the last on-sale choice returned by ChooceShifou. onActivityResult maps false to
     * status 1 and true to status 0.
     */
    private Boolean isShangjiaFlag = true;
    private ImageView ivRemoveImg;
    /**
     * Starts as the bean's belongtype and is replaced when the class picker returns. Both the name
     * lookup and the save request read it.
     */
    private long classId;
    private ArrayList<FabuGoods> goodsList = new ArrayList<>();
    private FabuGoods fabuGoods;
    private String imgPath;
    private ImageView ivAddImg;
    /**
     * Sent unchanged in the save request. It is set only from the takeaway label or from the
     * picker reply.
     */
    private String waimaiFlag = "";
    private RelativeLayout rlWaimai;
    private String unusedName;
    private long unusedLong;
    private Boolean isWaimaiFlag = true;
    private RelativeLayout rlPakege;
    private TextView tvPakege;
    private int packageCost;
    private String unusedImg;
    private ArrayList<OderClass.DataBean> classList = new ArrayList<>();
    private FindClassNameByid classNameInfo;
    private TextView tvTips;
    private Dialog loadingDialog3;
    private String pendingText = "";
    private double unusedPrice;
    private TextView tvIsWaimai;
    private long foodId;
    private String className;
    private Boolean isShangjia;
    private String groupName;
    private String mainIngredient;
    private double price;
    private OrderClassAdapter classAdapter;
    private String unusedTips;
    private FabuGoodsAdapter pictureAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foods_edit;
    }

    @Override
    protected void initView() {
        ivRemoveImg = (ImageView) findViewById(R.id.iv_remove_img);
        ivRemoveImg.setOnClickListener(this);
        tvPakege = (TextView) findViewById(R.id.tv_pakege);
        rlPakege = (RelativeLayout) findViewById(R.id.rl_food_pakege);
        rlPakege.setOnClickListener(this);
        edZhuliao = (EditText) findViewById(R.id.ed_upload_zhuliao);
        edFuliao = (EditText) findViewById(R.id.ed_upload_fuliao);
        rlShangjia = (RelativeLayout) findViewById(R.id.rl_food_isshangjia);
        rlShangjia.setOnClickListener(this);
        rlWaimai = (RelativeLayout) findViewById(R.id.rl_food_iswaimai);
        rlWaimai.setOnClickListener(this);
        rlGuilei = (RelativeLayout) findViewById(R.id.rl_upload_guilei);
        rlGuilei.setOnClickListener(this);
        tvGroup = (TextView) findViewById(R.id.tv_upload_guilei);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        ivBack = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_commercial_title);
        tvTitle.setText("");
        tvTitle.setOnClickListener(this);
        tvRight = (TextView) findViewById(R.id.tv_commercial_right);
        tvRight.setText("");
        tvRight.setOnClickListener(this);

        edCaipin = (EditText) findViewById(R.id.ed_upload_caipin);

        ivAddImg = (SimpleDraweeView) findViewById(R.id.iv_add_img);
        ivAddImg.setOnClickListener(this);
        edPrice = (EditText) findViewById(R.id.ed_updata_dingcan_price);
        tvIsShangjia = (TextView) findViewById(R.id.tv_isshangjia);
        tvIsWaimai = (TextView) findViewById(R.id.tv_iswaimai);
    }

    @Override
    protected void initData() {
        // fillFromIntent must run first, because isFastDoubleClick reads classId and only
        // fillFromIntent sets it from the bean.
        fillFromIntent();

        isFastDoubleClick();

        // Puts the cursor at the end of the prefilled dish name.
        edCaipin.setSelection(edCaipin.getText().length());


    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_guilei:
                Intent intentA = new Intent(FoodsEditActivity.this, CommercialCaipinguileiActivity.class);
                // onActivityResult recognises the class picker's reply by resultCode 8005, not by
                // this request code.
                startActivityForResult(intentA, 8005);
                break;
            case R.id.rl_food_isshangjia:
                Intent iShaAngjia = new Intent(FoodsEditActivity.this, ChooceShifou.class);
                // The same ChooceShifou screen serves both questions. Its "panduan" extra is true
                // for the on-sale row and false for the takeaway row.
                isShangjia = true;
                iShaAngjia.putExtra("panduan", isShangjia);
                startActivityForResult(iShaAngjia, 200);
                break;
            case R.id.rl_food_iswaimai:
                Intent iWaimai = new Intent(FoodsEditActivity.this, ChooceShifou.class);
                isShangjia = false;
                iWaimai.putExtra("panduan", isShangjia);
                startActivityForResult(iWaimai, 201);
                break;
            case R.id.iv_add_img:
                // After the remove button clears the path, a tap opens the photo screen. While a
                // path is set, the tap shows it full size in BigImage instead.
                if ("".equals(imgPath)) {
                    Intent intent = new Intent(FoodsEditActivity.this, CommercialGoodsUploadPaizhaoActivity.class);
                    startActivityForResult(intent, 2000);
                } else {
                    Intent intentBig = new Intent(FoodsEditActivity.this, BigImage.class);
                    intentBig.putExtra("path", imgPath);
                    startActivity(intentBig);
                }
                break;
            case R.id.iv_remove_img:

                // Clearing the path also makes the save request send an empty image path unless a
                // new photo is taken.
                imgPath = "";
                ivAddImg.setImageResource(R.mipmap.uploadimgbac);
                break;
            case R.id.rl_food_pakege:
                Intent intentPakege = new Intent(FoodsEditActivity.this, ChoocePagegeActivity.class);
                startActivityForResult(intentPakege, 202);
                break;
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.tv_commercial_right:
                dishName = edCaipin.getText().toString();
                mainIngredient = edZhuliao.getText().toString();
                accessories = edFuliao.getText().toString();
                try {
                    // A price that does not parse, such as "abc" or an empty field, shows a toast
                    // and stops the save before any request is sent; "12.5" parses to 12.5.
                    price = Double.parseDouble(edPrice.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(FoodsEditActivity.this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The label text decides status. When the text matches neither branch, status
                // keeps the value from the bean or from the last picker reply.
                String isshangjia = tvIsShangjia.getText().toString();
                if (isshangjia.equals("")) {
                    status = 0;
                } else if (isshangjia.equals("")) {
                    status = 1;
                }
                String isWaimai = tvIsWaimai.getText().toString();
                if (isWaimai.equals("")) {
                    waimaiFlag = "";
                } else if (isWaimai.equals("")) {
                    waimaiFlag = "";
                }

                // Every input reaches the request through fields, so each one must be assigned
                // above before this call.
                initDialog();
                break;
        }
    }

    //修改点餐内容
    private void initDialog() {
        // foodId comes from the incoming bean, so the request carries the id of the dish being
        // edited along with the new values.
        MallApi.addMallclass(dishName, classId, mainIngredient, accessories, imgPath, price, status, waimaiFlag, packageCost, foodId, new ResultCallback<AddMallclass>() {


            @Override
            public void onResult(AddMallclass addMallclass) {
                if (addMallclass.getStatus() == 1) {
                    // The local bean is updated only after a status 1 reply. Any other reply
                    // leaves the bean unchanged and keeps the screen open with a toast.
                    foodBean.setName(dishName);
                    foodBean.setMaining(mainIngredient);
                    foodBean.setAccessories(accessories);
                    foodBean.setImgpath(imgPath);
                    foodBean.setPrice(price);
                    foodBean.setStatus(status);
                    foodBean.setBelongtype(classId);
                    foodBean.setIspackagecost(packageCost);

                    Intent intent = new Intent();
                    intent.putExtra("dataBean", foodBean);
                    // The caller gets the updated bean back under "dataBean" with result code 101,
                    // and must check for that code to pick it up.
                    setResult(101, intent);
                    finish();
                } else {
                    Toast.makeText(FoodsEditActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //点餐分类信息
    private void isFastDoubleClick() {
        Log.i("belongtype",classId+"");

        // On any status other than 1, a toast is shown and the group label keeps its layout text.
        MallApi.findClassNameByIdVariant(classId, new ResultCallback<FindClassNameByid>() {

            @Override
            public void onResult(FindClassNameByid findClassNameByid) {
                if (findClassNameByid.getStatus() == 1) {
                    groupName = findClassNameByid.getData().getGroupname();
                    tvGroup.setText(groupName);
                } else {
                    Toast.makeText(FoodsEditActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    // 填充字段
    private void fillFromIntent() {
        Intent intent = getIntent();
        // The caller must supply the bean. A missing extra makes foodBean null, and the getters
        // below then throw.
        foodBean = (FoodsBean.DataBean) intent.getSerializableExtra("dataBean");
        position = intent.getIntExtra("position", 0);

        edCaipin.setText(foodBean.getName());
        edZhuliao.setText(foodBean.getMaining());
        edFuliao.setText(foodBean.getAccessories());
        // imgPath starts as the bean's stored path, so saving without touching the photo resends
        // the same path.
        imgPath = foodBean.getImgpath();
        foodId = foodBean.getId();
        ivAddImg.setImageURI(Uri.parse(foodBean.getImgpath() + "?imageView2/2/h/100"));
        edPrice.setText(foodBean.getPrice() + "");

        classId = foodBean.getBelongtype();


        status = foodBean.getStatus();
        if (status == 1) {
            tvIsShangjia.setText("");
        } else if (status == 0) {
            tvIsShangjia.setText("");
        }

        packageCost = foodBean.getIspackagecost();
        if (packageCost == 1) {
            tvPakege.setText("");
        } else if (packageCost == 0) {
            tvPakege.setText("");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies are routed by resultCode alone, and RESULT_OK is taken as the photo screen's
        // reply. That screen must return an intent carrying "names", since data is read directly.
        if (resultCode == RESULT_OK) {
            // 拍照返回的图片
            String names = data.getStringExtra("names");
            // The full image URL is the common image prefix followed by the returned file name.
            imgPath = Common.getimgsrc() + names; // 完整路径
            // 拍照回来图片
            if (goodsList.size() <= 2) {
                fabuGoods = new FabuGoods();
                fabuGoods.setImg(imgPath);
                goodsList.add(fabuGoods);
                ivAddImg.setImageURI(Uri.parse(imgPath + "?imageView2/2/h/100"));
            }

        } else if (resultCode == 8005) {
            if (data != null) {
                // A missing "classid" yields 0, which then goes out as the class in the save
                // request.
                classId = data.getLongExtra("classid", 0);
                className = data.getStringExtra("classname");
                tvGroup.setText(className);
            }

        } else if (resultCode == 200) {
            if (data != null) {
                // A missing "issell" extra defaults to false, which sets status 1.
                isShangjiaFlag = data.getBooleanExtra("issell", false);
                if (!isShangjiaFlag) {
                    tvIsShangjia.setText("");
                    status = 1;
                } else {
                    tvIsShangjia.setText("");
                    status = 0;
                }
            }

        } else if (resultCode == 201) {
            if (data != null) {
                // A missing "issell" extra defaults to false here too.
                isWaimaiFlag = data.getBooleanExtra("issell", false);
                if (!isWaimaiFlag) {
                    tvIsWaimai.setText("");
                    waimaiFlag = "";
                } else {
                    tvIsWaimai.setText("");
                    waimaiFlag = "";
                }
            }

        } else if (resultCode == 202) {
            if (data != null) {
                // A missing extra gives 0. Only 1 and 0 change the label, but any value is kept in
                // packageCost and sent on save.
                packageCost = data.getIntExtra("ispakege", 0);
                if (packageCost == 1) {
                    tvPakege.setText("");
                } else if (packageCost == 0) {
                    tvPakege.setText("");
                }
            }

        }
    }

    //获取订单分类
    private void loadClassList() {
        // Appends to classList without clearing it, so each call adds the fetched entries after
        // any left from an earlier call.
        MallApi.getOderClass(user.getStore_id(), new ResultCallback<OderClass>() {

            @Override
            public void onResult(OderClass oderClass) {
                // A null response or any status other than 1 takes the else branch.
                if (oderClass != null && oderClass.getStatus() == 1) {
                    for (int i = 0; i < oderClass.getData().size(); i++) {
                        OderClass.DataBean dataBean = oderClass.getData().get(i);
                        classList.add(dataBean);
                    }
                    // The adapter is built only when at least one class exists.
                    if (classList.size() > 0) {
                        classAdapter = new OrderClassAdapter(classList, FoodsEditActivity.this);
                    }
                    Toast.makeText(FoodsEditActivity.this, "", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FoodsEditActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
}
