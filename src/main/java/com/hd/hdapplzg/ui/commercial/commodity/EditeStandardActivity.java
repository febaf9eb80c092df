/*
 * Lists the store's specification names from MallApi.getStandarNameById, showing a no-data label
 * when the list is empty, and offers an add button that opens AddStandardActivity. The fetch runs
 * from onResume, so the list is rebuilt each time the screen comes back to the front, including
 * after the add screen closes. The callback owns standardList: it clears and refills the list,
 * then installs a new StandardNameAdapter2 over it.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.StandardNameAdapter2;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.StandarNameBean;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

public class EditeStandardActivity extends BaseActivity {

    private TextView tvHeadName;
    private ImageView ivBack;
    private Button btnAdd;
    private ListView lvStandard;
    /**
     * Reset only inside a successful callback, so a failed fetch leaves the earlier entries on
     * screen.
     */
    private ArrayList<StandarNameBean.DataBean> standardList = new ArrayList<>();
    private StandardNameAdapter2 standardAdapter;
    private TextView tvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edite_standard;
    }

    @Override
    protected void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_nodata);
        lvStandard = (ListView) findViewById(R.id.lv_standard);
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvHeadName.setText("");
        tvHeadName.setOnClickListener(this);
        //返回
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(EditeStandardActivity.this, AddStandardActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The request is issued before super.onResume(), and every resume sends a fresh request.
        initDialog();

        super.onResume();
    }

    //获取规格名称
    private void initDialog() {
        MallApi.getStandarNameById(user.getStore_id(), new ResultCallback<StandarNameBean>() {


            @Override
            public void onResult(StandarNameBean standarNameBean) {
                // Here success is status 0. Any other status changes nothing, neither the list nor
                // the views.
                if (standarNameBean.getStatus() == 0) {
                    // Cleared inside the callback rather than in onResume, so the old rows stay
                    // until a successful response replaces them.
                    standardList.clear();
                    for (int i = 0; i < standarNameBean.getData().size(); i++) {
                        StandarNameBean.DataBean data = standarNameBean.getData().get(i);
                        standardList.add(data);
                    }
                    // An empty but successful response hides the list with INVISIBLE, which keeps
                    // its space, and shows the label. A non-empty one removes the label with GONE.
                    if (standardList.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        lvStandard.setVisibility(View.VISIBLE);
                        standardAdapter = new StandardNameAdapter2(standardList, EditeStandardActivity.this);
                        lvStandard.setAdapter(standardAdapter);
                        standardAdapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        lvStandard.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

}
