/*
 * Publishes one cloud-library product to the current store. initData fetches the product by the
 * "ids" long extra with a Volley POST and copies its name, brand, detail and image into goodsVo.
 * The publish button adds the entered price and stock plus fixed flags to goodsVo and submits it
 * through MallApi. goodsVo is the state shared by the two steps: the name set by the load is what
 * publish checks to decide the product exists. Success sets result code 345 and finishes.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ApiMallGoodsVo;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import com.hd.hdapplzg.utils.VolleyManager;

import org.json.JSONObject;

/**
 * 云库商品发布到本店：填写价格和库存后上架，成功返回345
 */
public class dingdanshangpingfabu extends BaseActivity {
    private TextView nameText;
    private EditText priceEdit;
    private EditText stockEdit;
    /**
     * Carries the product from the load in initData to publish. Its name stays null until the load
     * reaches setName.
     */
    private ApiMallGoodsVo goodsVo = new ApiMallGoodsVo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigoudingdanshangpingfabu;
    }

    @Override
    protected void initView() {
        nameText = findView(R.id.tv_fabu_name);
        priceEdit = findView(R.id.et_fabu_price);
        stockEdit = findView(R.id.et_fabu_stock);
        findAndBindView(R.id.iv_cpmmercial_back);
        findAndBindView(R.id.btn_fabu);
    }

    @Override
    protected void initData() {
        // The id is appended directly to the detail URL; a missing extra gives 0.
        String url = Common.yunkuxiangqi() + getIntent().getLongExtra("ids", 0L);
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A body that is not JSON, or that lacks "data" or one of the read keys,
                    // throws here and is reported by the catch below.
                    JSONObject data = new JSONObject(s).getJSONObject("data");
                    ApiMallGoodsVo.MallGoodsBean goods = goodsVo.getMallGoods();
                    goods.setName(data.getString("name"));
                    goods.setBrand(data.getString("brand"));
                    goods.setInfo(data.getString("detail"));
                    goods.setPrimaryImage(data.getString("imgsrc"));
                    nameText.setText(goods.getName());
                } catch (Exception e) {
                    Toast.makeText(dingdanshangpingfabu.this, "该商品不存在", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(dingdanshangpingfabu.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
            }
        });
        VolleyManager.getInstance(this).getRequestQueue().add(req);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.btn_fabu:
                // The checks run in order: product loaded, then price entered, then stock entered.
                // A null name means the load has not returned yet or failed before setName.
                if (goodsVo.getMallGoods().getName() == null) {
                    Toast.makeText(this, "该商品不存在", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(priceEdit.getText())) {
                    Toast.makeText(this, "请输入商品价格", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stockEdit.getText())) {
                    Toast.makeText(this, "请输入商品库存", Toast.LENGTH_SHORT).show();
                } else {
                    publish();
                }
                break;
        }
    }

    private void publish() {
        ApiMallGoodsVo.MallGoodsBean goods = goodsVo.getMallGoods();
        goods.setStoreId(StoreInfo.getStore_id());
        // Fixed values for every publish: shown "1", isPat "0", isSpec 0 and goodsType 0, so price
        // and stock go into the no-spec fields.
        goods.setIsShow("1");
        goods.setIsPat("0");
        goods.setIsSpec(0);
        goods.setGoodsType(0);
        try {
            // Non-numeric text such as "1.2.3" stops the publish with the price prompt; "12.5"
            // becomes 12.5.
            goods.setNoSpecGoodsPrice(Double.parseDouble(priceEdit.getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入商品价格", Toast.LENGTH_SHORT).show();
            return;
        }
        goods.setNoSpecGoodsInventory(Integer.parseInt(stockEdit.getText().toString()));
        MallApi.submitMallGoodsVariant(goodsVo, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass result) {
                // On this call a status of 0 is success, unlike the status-1 checks on the other
                // screens here.
                if (result.getStatus() == 0) {
                    Toast.makeText(dingdanshangpingfabu.this, "商品发布成功", Toast.LENGTH_SHORT).show();
                    setResult(345, new Intent());
                    finish();
                } else {
                    Toast.makeText(dingdanshangpingfabu.this, "商品发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
