/*
 * Displays one dish that the caller passes under the extra "dataBean". Its name, main and side
 * ingredients, image, price, on-sale status and package-cost setting are written into the views.
 * initData first copies the bean into the views and fields, then looks up the dish's class name by
 * belongType and writes it into the group label, so the lookup depends on initDialog having run.
 * Only the back icon and the title react to clicks, and both close the screen; the other views
 * registered with this listener fall through the switch with no action.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.FindClassNameByid;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

public class FoodDetails extends BaseActivity {
    private long belongType;
    private int position;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText edName;
    private ImageView ivImage;
    private EditText edPrice;
    private TextView tvGroup;
    private Boolean unusedFlagA = true;
    private String sourceText;
    private String extraText;
    private long unusedId;
    private int status;
    private FoodsBean.DataBean foodBean;
    private TextView tvIsShangjia;
    private TextView tvIsWaimai;
    private double unusedPrice;
    private TextView tvTips;
    private Boolean unusedFlagB = true;
    private TextView tvPakege;
    private RelativeLayout rlPakege;
    private int packageCost;
    private String groupName;
    private String classText;
    private RelativeLayout rlGroup;
    private EditText edZhuliao;
    private EditText edFuliao;
    private RelativeLayout rlShangjia, rlWaimai;
    private FabuGoodsAdapter foodAdapter;
    private String tagText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_details;
    }

    @Override
    protected void initView() {
        tvPakege = (TextView) findViewById(R.id.tv_pakege);
        rlPakege = (RelativeLayout) findViewById(R.id.rl_food_pakege);
        rlPakege.setOnClickListener(this);
        edZhuliao = (EditText) findViewById(R.id.ed_upload_zhuliao);
        edFuliao = (EditText) findViewById(R.id.ed_upload_fuliao);
        rlShangjia = (RelativeLayout) findViewById(R.id.rl_food_isshangjia);
        rlShangjia.setOnClickListener(this);
        rlWaimai = (RelativeLayout) findViewById(R.id.rl_food_iswaimai);
        rlWaimai.setOnClickListener(this);
        rlGroup = (RelativeLayout) findViewById(R.id.rl_upload_guilei);
        rlGroup.setOnClickListener(this);
        tvGroup = (TextView) findViewById(R.id.tv_upload_guilei);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        ivBack = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_commercial_title);
        tvTitle.setText("");
        tvTitle.setOnClickListener(this);
        edName = (EditText) findViewById(R.id.ed_upload_caipin);
        //添加图片

        ivImage = (SimpleDraweeView) findViewById(R.id.iv_add_img);
        ivImage.setOnClickListener(this);
        edPrice = (EditText) findViewById(R.id.ed_updata_dingcan_price);
        tvIsShangjia = (TextView) findViewById(R.id.tv_isshangjia);
        tvIsWaimai = (TextView) findViewById(R.id.tv_iswaimai);
    }

    @Override
    protected void initData() {
        // Order matters here: initDialog sets belongType, which isFastDoubleClick then sends to
        // the lookup. Reversed, the lookup would use the default 0.
        initDialog();
        isFastDoubleClick();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    //填充数据
    private void initDialog() {
        Intent intent = getIntent();
        // The starting intent must carry a FoodsBean.DataBean under "dataBean". Without it
        // foodBean is null and the first getter below throws a NullPointerException. position
        // defaults to 0 when absent.
        foodBean = (FoodsBean.DataBean) intent.getSerializableExtra("dataBean");
        position = intent.getIntExtra("position", 0);

        edName.setText(foodBean.getName());
        edZhuliao.setText(foodBean.getMaining());
        edFuliao.setText(foodBean.getAccessories());
        // A fixed query suffix is appended to the stored path before the SimpleDraweeView loads
        // it.
        ivImage.setImageURI(Uri.parse(foodBean.getImgpath() + "?imageView2/2/h/100"));
        // Concatenating with "" turns the numeric price into text; for example, 12.5 becomes
        // "12.5".
        edPrice.setText(foodBean.getPrice() + "");

        belongType = foodBean.getBelongtype();


        // Only the values 1 and 0 update the label. Any other status leaves its text as the layout
        // set it.
        status = foodBean.getStatus();
        if (status == 1) {
            tvIsShangjia.setText("");
        } else if (status == 0) {
            tvIsShangjia.setText("");
        }

        // The package-cost flag follows the same rule: only 1 and 0 touch the label.
        packageCost = foodBean.getIspackagecost();
        if (packageCost == 1) {
            tvPakege.setText("");
        } else if (packageCost == 0) {
            tvPakege.setText("");
        }

    }

    //获取分类名称
    private void isFastDoubleClick() {
        Log.i("belongtype",belongType+"");
        // Sends the class id taken from the bean. The label is written only when the response
        // status is 1; otherwise it keeps its layout text and no message is shown.
        MallApi.findClassNameByIdVariant(belongType, new ResultCallback<FindClassNameByid>() {
            @Override
            public void onResult(FindClassNameByid findClassNameByid) {
                if (findClassNameByid.getStatus() == 1) {
                    groupName = findClassNameByid.getData().getGroupname();
                    tvGroup.setText(groupName);
                }
            }

        });
    }
}
