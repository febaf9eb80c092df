/*
 * Shows the store's shop classes fetched from MallApi, with a no-data label in place of the list
 * when none come back. Each onResume empties the shared list and calls initDialog, whose callback
 * refills it, builds a fresh ShopClassAdapter3 and switches which of the two views is visible. The
 * back icon and the title both close the screen, and the right header text opens
 * CommercialCaipinFenleiActivity. Coming back from that screen triggers onResume, so the list is
 * reloaded after it closes.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.ShopClassAdapter3;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

public class CommercialShowAllFenlei extends BaseActivity {
    private TextView tvHeadName;
    private ImageView ivBack;
    private TextView tvHeadRight;
    private ShopClassAdapter3 shopClassAdapter;
    /**
     * Filled only by the initDialog callback and emptied in onResume, so it holds the entries of
     * the latest fetch.
     */
    private ArrayList<ShopClass.DataBean> shopClasses = new ArrayList<>();
    private ListView lvFenlei;
    private TextView tvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_show_all_fenlei;
    }

    @Override
    protected void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_nodata);
        lvFenlei = (ListView) findViewById(R.id.lv_fenlei);
        //标题文字
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvHeadName.setText("");
        tvHeadName.setOnClickListener(this);
        //返回
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        //右侧添加分类
        tvHeadRight = (TextView) findViewById(R.id.tv_head_right);
        tvHeadRight.setText("");
        tvHeadRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.tv_head_right:
                Intent intent = new Intent(CommercialShowAllFenlei.this, CommercialCaipinFenleiActivity.class);
                startActivity(intent);
                break;
        }
    }

    //我的点餐分类
    private void initDialog() {
        MallApi.getShopClass(user.getStore_id(), new ResultCallback<ShopClass>() {

            @Override
            public void onResult(ShopClass shopClass) {
                // A status of 1 copies every returned entry. Any other status shows the no-data
                // label and hides the list.
                if (shopClass.getStatus() == 1) {
                    for (int i = 0; i < shopClass.getData().size(); i++) {
                        ShopClass.DataBean dataBean = shopClass.getData().get(i);
                        shopClasses.add(dataBean);
                    }
                    // A successful reply with zero entries ends in the same no-data state as a
                    // failed status. For example, three entries give size 3, so the list gets a
                    // new adapter and becomes visible.
                    if (shopClasses.size() > 0) {
                        shopClassAdapter = new ShopClassAdapter3(shopClasses, CommercialShowAllFenlei.this);
                        lvFenlei.setAdapter(shopClassAdapter);
                        shopClassAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.INVISIBLE);
                        lvFenlei.setVisibility(View.VISIBLE);
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        lvFenlei.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    lvFenlei.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //加载分类列表
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the fetch keeps repeated resumes from appending the same entries again.
        // Without it, returning from the add screen would show each class twice.
        shopClasses.clear();
        initDialog();
    }
}
