/*
 * Searches the store's dishes by text and lists the matches. Tapping search with non-empty input
 * stores the trimmed text in word and calls initDialog. initDialog asks MallApi.getFoodsByText for
 * matches in the current store and rebuilds the list from the reply. onResume also runs the query,
 * so coming back to this screen refreshes the results for the last word used. An empty result, or
 * any status other than 1, hides the list and shows the no-data text.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FoodsAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Product;

import java.util.ArrayList;
import java.util.List;

public class CaipinSousuo extends BaseActivity {

    private EditText et_sousuo;
    private Button btn_sousuo;
    private ListView lv_foodsmanager;
    private boolean ispick=false;
    List<Product> products = new ArrayList<Product>();
    private boolean isfrist=false;
    private ImageView iv_back;
    private TextView tv_nodata;
    private FoodsAdapter foodsAdapter;
    private int position;
    /**
     * Backing list for FoodsAdapter. It is cleared and refilled on every reply, so results from
     * earlier searches never pile up.
     */
    private ArrayList<FoodsBean.DataBean> list = new ArrayList<>();
    /**
     * Starts empty, so the query sent from the first onResume uses an empty search word.
     */
    private String word="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_caipin_sousuo;
    }

    @Override
    protected void initView() {
        ispick = getIntent().getBooleanExtra("ispick",false);
        et_sousuo = (EditText) findViewById(R.id.et_shangpin_intent_sousuo);
        iv_back = findViewById(R.id.iv_cpmmercial_goodsmanage_back);
        iv_back.setOnClickListener(this);
        btn_sousuo = (Button) findViewById(R.id.btn_shangpin_sousuo);
        btn_sousuo.setOnClickListener(this);
        lv_foodsmanager = findViewById(R.id.lv_foodsmanager);
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_cpmmercial_goodsmanage_back:
                finish();
                break;
            case R.id.btn_shangpin_sousuo:
                // The input is checked before it is trimmed, so text made only of spaces passes
                // and becomes an empty word.
                if(TextUtils.isEmpty(et_sousuo.getText())){
                    Toast.makeText(this,"请输入有效文字",Toast.LENGTH_SHORT).show();
                }else {
                    word = et_sousuo.getText().toString().trim();
                    initDialog();
                }
                break;
        }
    }
    private void initDialog() {
        MallApi.getFoodsByText(1, 100, 0, StoreInfo.getStore_id(), word, new ResultCallback<FoodsBean>() {
            @Override
            public void onResult(FoodsBean foodsBean) {
                // Status 1 marks a successful reply for this call.
                if (foodsBean.getStatus() == 1) {

                    list.clear();
                    for (int i = 0; i < foodsBean.getData().size(); i++) {
                        FoodsBean.DataBean goodsBean = foodsBean.getData().get(i);
                        list.add(goodsBean);
                    }
                    if (list.size() > 0) {
                        // Each non-empty reply creates a new adapter, which replaces any earlier
                        // one on the ListView.
                        foodsAdapter = new FoodsAdapter(list, CaipinSousuo.this,1);
                        lv_foodsmanager.setAdapter(foodsAdapter);
                        foodsAdapter.notifyDataSetChanged();
                        tv_nodata.setVisibility(View.GONE);
                        lv_foodsmanager.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata.setVisibility(View.VISIBLE);
                        lv_foodsmanager.setVisibility(View.GONE);
                    }

                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                    lv_foodsmanager.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after creation, before any search
        // has been typed.
        initDialog();
        super.onResume();
    }
}
