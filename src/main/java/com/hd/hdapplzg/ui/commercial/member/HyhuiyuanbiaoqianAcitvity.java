/*
 * Shows the store's member labels in a grid and applies the tapped label's name to a member.
 * initData reads the store id from the inherited user and the member id from the Intent, then
 * requests the labels. The reply fills the shared labels list and a new LabelListAdapter. A tap
 * either returns the name with result 110 when the id is 0, or sends it through ApiClient and
 * closes with 101 on status 1.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.LabelList;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

import java.util.ArrayList;

public class HyhuiyuanbiaoqianAcitvity extends BasetranActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView labelGrid;
    private Long storeId,memberId;
    private LabelListAdapter labelAdapter;
    /**
     * Filled only from the label reply; items are appended, so each reply adds to what is already
     * there.
     */
    ArrayList<LabelList.DataBean> labels =new ArrayList<LabelList.DataBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyhuiyuanbiaoqian_acitvity;
    }

    @Override
    protected void initView() {
        labelGrid = (GridView) findViewById(R.id.gridView);
        labelGrid.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        storeId = user.getStore_id();
        memberId = getIntent().getLongExtra("id", 0);
        initDialog();
    }

    private void initDialog() {
        ApiClient.labelList(storeId, new ResultCallback<LabelList>() {
            @Override
            public void onResult(LabelList bean) {
                if(bean.getStatus() == 1 ){
                    // A null data list with status 1 shows the no-labels toast, while an empty
                    // list gives an empty grid.
                    if(bean.getData()!= null ){
                        for(int i = 0;i < bean.getData().size();i++){
                            LabelList.DataBean data = bean.getData().get(i);
                            labels.add(data);

                        }
                        labelAdapter = new LabelListAdapter(HyhuiyuanbiaoqianAcitvity.this,labels);
                        labelGrid.setAdapter(labelAdapter);
                    }else {
                        Toast.makeText(HyhuiyuanbiaoqianAcitvity.this,"店铺没有会员标签",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(HyhuiyuanbiaoqianAcitvity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onHDClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is read from the grid's own adapter, so the position maps to the same entry the
        // user saw.
        LabelList.DataBean item = (LabelList.DataBean) parent.getAdapter().getItem(position);
        if (memberId == 0) {
            // With no member id, the label name goes back in the "note" extra.
            setResult(110,new Intent().putExtra("note",item.getName()));
            finish();
        } else {



        ApiClient.fetchTestBeanByUrl(memberId, item.getName(), new ResultCallback<TestNewBean>() {
                @Override
                public void onResult(TestNewBean bean) {
                    if (bean.getStatus() == 1) {
                        setResult(101);
                        finish();
                    } else {
                        Toast.makeText(HyhuiyuanbiaoqianAcitvity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * Activity.onTouchEvent receives only touches that no view consumed, such as taps outside the
     * grid, and each one closes the screen with no result set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
