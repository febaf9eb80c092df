/*
 * Collects a dish's name, price, category, ingredients, one picture and three yes/no choices, then
 * sends them to MallApi.addMallclassWithPrice. Each choice is made in a child activity, and
 * onActivityResult stores its reply in fields such as categoryId, sellState, takeawayState and
 * packageFlag. A tap on the submit view must pass a four-second tap filter. isFastDoubleClick then
 * validates the inputs and calls uploadGoods, which disables submit until the server answers.
 * Back, the title and the back key all open a confirm dialog instead of leaving at once.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.FabuGoods;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.marketing.BigImage;
import com.hd.hdapplzg.ui.commercial.marketing.ChooceShifou;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CommercialFoodUploadActivity extends BaseActivity {
    private FabuGoods goods;
    private ImageView removeImageView;
    private TextView titleView;
    private ImageView backButton;
    private TextView submitView;
    private EditText nameEdit;
    private ImageView addImageView;
    private TextView categoryView;
    private EditText priceEdit;
    private RelativeLayout categoryLayout;
    private RelativeLayout onSellLayout;
    private TextView sellStatusView;
    private Boolean onSell = true;
    private RelativeLayout takeawayLayout;
    private TextView takeawayStatusView;
    private Boolean takeaway = true;
    private Boolean onSellFlag;
    private FabuGoodsAdapter uploadAdapter;
    private RelativeLayout packageLayout;
    /**
     * Picked pictures in pick order; only the first entry's path is sent.
     */
    private ArrayList<FabuGoods> images = new ArrayList<>();
    private String categoryName;
    /**
     * Empty means no picture is shown; the add-image tap uses this to choose between picking a
     * picture and viewing it full size.
     */
    private String imagePath = "";
    private long categoryId;
    private String name;
    private double price;
    private TextView packageView;
    private EditText mainIngredientEdit;
    private EditText sideIngredientEdit;
    private String mainIngredient;
    private String sideIngredient;
    /**
     * Sent as the package flag: 1 means it has a package (the default), 0 means none.
     */
    private int packageFlag = 1;
    /**
     * 0 means on sale and 1 means off sale, the reverse of the boolean the user picks.
     */
    private int sellState = 0;
    /**
     * "1" for takeaway and "0" otherwise; it is sent as a string.
     */
    private String takeawayState = "0";
    /**
     * Holds the shown confirm dialog so its cancel button can dismiss it.
     */
    private Dialog dialog2;
    private TextView tipsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_food_upload;
    }

    @Override
    protected void initView() {

        removeImageView = (ImageView) findViewById(R.id.iv_remove_img);
        removeImageView.setOnClickListener(this);

        packageLayout = (RelativeLayout) findViewById(R.id.rl_food_pakege);
        packageLayout.setOnClickListener(this);
        packageView = (TextView) findViewById(R.id.tv_pakege);

        mainIngredientEdit = (EditText) findViewById(R.id.ed_upload_zhuliao);
        sideIngredientEdit = (EditText) findViewById(R.id.ed_upload_fuliao);

        onSellLayout = (RelativeLayout) findViewById(R.id.rl_food_isshangjia);
        onSellLayout.setOnClickListener(this);

        takeawayLayout = (RelativeLayout) findViewById(R.id.rl_food_iswaimai);
        takeawayLayout.setOnClickListener(this);

        categoryLayout = (RelativeLayout) findViewById(R.id.rl_upload_guilei);
        categoryLayout.setOnClickListener(this);
        categoryView = (TextView) findViewById(R.id.tv_upload_guilei);
        tipsView = (TextView) findViewById(R.id.tv_tips);

        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("菜品上传");
        titleView.setOnClickListener(this);
        submitView = (TextView) findViewById(R.id.tv_commercial_right);
        submitView.setText("完成");
        submitView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.ed_upload_caipin);
        // The add-image view is a Fresco SimpleDraweeView, which is why onActivityResult can set
        // it from a URL with setImageURI.
        addImageView = (SimpleDraweeView) findViewById(R.id.iv_add_img);
        addImageView.setOnClickListener(this);
        priceEdit = (EditText) findViewById(R.id.ed_updata_dingcan_price);


        sellStatusView = (TextView) findViewById(R.id.tv_isshangjia);
        takeawayStatusView = (TextView) findViewById(R.id.tv_iswaimai);

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {

            // Replies from the child activities below are matched in onActivityResult by result
            // code, not by these request codes.
            case R.id.rl_upload_guilei:
                Intent intentFenlei = new Intent(CommercialFoodUploadActivity.this, CommercialCaipinguileiActivity.class);
                startActivityForResult(intentFenlei, 8005);
                break;

            case R.id.rl_food_isshangjia:
                Intent intentOnSell = new Intent(CommercialFoodUploadActivity.this, ChooceShifou.class);
                // Sent as the panduan extra: true here for the on-sale row, false below for the
                // takeaway row.
                onSellFlag = true;
                intentOnSell.putExtra("panduan", onSellFlag);
                startActivityForResult(intentOnSell, 200);
                break;

            case R.id.rl_food_iswaimai:
                Intent intentTakeaway = new Intent(CommercialFoodUploadActivity.this, ChooceShifou.class);
                onSellFlag = false;
                intentTakeaway.putExtra("panduan", onSellFlag);
                startActivityForResult(intentTakeaway, 201);
                break;

            case R.id.iv_add_img:
                // With no picture yet, a tap opens the photo picker; once a picture is set, a tap
                // opens it full size instead.
                if ("".equals(imagePath)) {
                    // If starting the picker throws, the user sees a missing-permission toast and
                    // the screen stays as it was.
                    try {
                        Intent intent = new Intent(this, CommercialGoodsUploadPaizhaoActivity.class);
                        startActivityForResult(intent, 2000);

                    } catch (Exception e) {
                        Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Intent bigimageIntent = new Intent(this, BigImage.class);
                    bigimageIntent.putExtra("path", imagePath);
                    startActivity(bigimageIntent);
                }
                break;

            case R.id.iv_remove_img:
                // Resets the preview and path and drops the picked image, so it is not sent.
                imagePath = "";
                images.clear();
                addImageView.setImageResource(R.mipmap.uploadimgbac);
                removeImageView.setVisibility(View.INVISIBLE);
                break;

            case R.id.rl_food_pakege:
                Intent intent = new Intent(CommercialFoodUploadActivity.this, ChoocePagegeActivity.class);
                startActivityForResult(intent, 202);
                break;

            case R.id.iv_cpmmercial_back:
                // Back arrow and title lead out of the screen only through the confirm dialog.
                initDialog();

                break;

            case R.id.tv_commercial_title:
                initDialog();
                break;

            case R.id.tv_commercial_right:
                // ignore taps within 4 seconds of the previous one
                if (!isDoubleClick()) {
                    isFastDoubleClick();
                }
                break;


        }
    }

    private void initDialog() {
        AlertDialog.Builder builder;
        // A fresh dialog view is inflated on each call; confirm finishes the activity without a
        // result, and cancel only closes the dialog.
        final View v = View.inflate(CommercialFoodUploadActivity.this, R.layout.activity__set_lose_dialog, null);
        builder = new AlertDialog.Builder(CommercialFoodUploadActivity.this);
        builder.setView(v);
        RelativeLayout bt_confirm = (RelativeLayout) v.findViewById(R.id.bt_quedin);
        RelativeLayout bt_cancel = (RelativeLayout) v.findViewById(R.id.bt_quxiao);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        builder.create();
        dialog2 = builder.show();
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast; only when all checks
     * pass and a picture exists does it call uploadGoods.
     */
    private void isFastDoubleClick() {


        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(this, "菜品不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(priceEdit.getText())) {
            Toast.makeText(this, "价格不能为空", Toast.LENGTH_SHORT).show();
        } else if (categoryView == null) {
            Toast.makeText(this, "归类不能为空", Toast.LENGTH_SHORT).show();
        } else if (categoryId == 0) {
            Toast.makeText(this, "请选择菜品分类", Toast.LENGTH_SHORT).show();

        } else {
            name = nameEdit.getText().toString();

            // Text that is not a number, for example "." alone, shows the price toast instead.
            try {
                price = Double.parseDouble(priceEdit.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "价格不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Rounds to two decimals through text, e.g. 12.345 becomes "12.35" and then 12.35.
            price = Double.parseDouble(formatPrice(price));
            // Ingredients are optional and are sent as empty strings when left blank.
            mainIngredient = mainIngredientEdit.getText().toString();
            sideIngredient = sideIngredientEdit.getText().toString();


            // Only index 0 has an effect in this loop, so imagePath becomes the first picked
            // picture whatever else is in the list.
            if (images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    switch (i) {
                        case 0:
                            imagePath = images.get(0).getImg();
                            break;
                        default:
                            break;
                    }
                }
                uploadGoods();
            } else {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            }


        }
    }

    public static String formatPrice(double price) {
        // The US symbols make the separator a dot, which Double.parseDouble accepts. "#.00" drops
        // a zero integer part: 0.5 gives ".50", which still parses to 0.5, and 3.456 gives "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return decimalFormat.format(price);
    }

    private void uploadGoods() {
        // Removing the listener blocks a second submit while the request is open; it is put back
        // only when the server replies with a status other than 1.
        submitView.setOnClickListener(null);
        // The second argument is always 0.
        MallApi.addMallclassWithPrice(packageFlag, 0, name, categoryId, mainIngredient, sideIngredient, imagePath, price, sellState, user.getStore_id(), takeawayState, new ResultCallback<AddMallclass>() {
            @Override
            public void onResult(AddMallclass addMallclass) {
                if (addMallclass.getStatus() == 1) {
                    Intent intent = new Intent();
                    // Status 1 returns result code 200 to the caller and closes the screen.
                    setResult(200, intent);
                    finish();
                } else {
                    submitView.setOnClickListener(CommercialFoodUploadActivity.this);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes from the photo picker with the uploaded file name in names; the full URL
        // is Common.getimgsrc() plus that name.
        if (resultCode == Activity.RESULT_OK) {
            String names = (String) data.getStringExtra("names");
            String imagePath = Common.getimgsrc() + names;

            // Accepts a picture while the list holds at most two, so up to three entries can build
            // up; the preview shows the newest one.
            if (images.size() <= 2) {
                goods = new FabuGoods();
                goods.setImg(imagePath);
                images.add(goods);
                // The query suffix is added only to the preview URL; the path stored in the list
                // and in imagePath stays without it.
                addImageView.setImageURI(Uri.parse(imagePath + "?imageView2/2/h/100"));
                this.imagePath = imagePath;
                removeImageView.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == 8005) {
            if (data != null) {
                // A missing classid reads as 0, which isFastDoubleClick later rejects as no
                // category chosen.
                categoryId = data.getLongExtra("classid", 0);
                categoryName = data.getStringExtra("classname");
                categoryView.setText(categoryName);
            }

        } else if (resultCode == 200) {
            if (data != null) {
                // A reply without issell counts as not on sale, which gives sellState 1.
                onSell = data.getBooleanExtra("issell", false);
                if (onSell == false) {
                    sellStatusView.setText("否");
                    sellState = 1;
                } else {
                    sellStatusView.setText("是");
                    sellState = 0;
                }
            }
        } else if (resultCode == 201) {
            if (data != null) {
                // A reply without issell counts as no takeaway, which gives "0".
                takeaway = data.getBooleanExtra("issell", false);
                if (takeaway == true) {
                    takeawayStatusView.setText("是");
                    takeawayState = "1";
                } else {
                    takeawayStatusView.setText("否");
                    takeawayState = "0";
                }
            }
        } else if (resultCode == 202) {
            if (data != null) {
                // A reply without ispakege keeps 1; values other than 0 or 1 are stored but leave
                // the label unchanged.
                packageFlag = data.getIntExtra("ispakege", 1);
                if (packageFlag == 1) {
                    packageView.setText("有");
                } else if (packageFlag == 0) {
                    packageView.setText("无");
                }
            }
        }
    }

    /**
     * Static, so the last accepted tap time is shared by all instances and still applies if the
     * screen is reopened within the window.
     */
    private static long lastClickTime3;

    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD3 = currentTime - lastClickTime3;
        // The time starts at 0, so the first tap always passes. A tap 2500 ms after the last
        // accepted one is dropped, and one at 4000 ms or later passes and resets the time. Dropped
        // taps do not move it, so the window always counts from the last accepted tap.
        if (0 < timeD3 && timeD3 < 4000) {
            return true;
        }
        lastClickTime3 = currentTime;
        return false;
    }

    @Override
    public void onBackPressed() {
        initDialog();
    }

}
