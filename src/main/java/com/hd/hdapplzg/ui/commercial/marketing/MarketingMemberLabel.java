/*
 * Shows the store's member labels as a list and returns the one the user taps. The list is
 * reloaded from MallApi.getMemberLabel on every onResume, so labels added through the header's
 * right-hand button appear when the user comes back. A tap on a row sends its name and id back
 * with result code 205 and closes the screen. When the request reports a status other than 1, a
 * toast is shown and the list keeps its previous contents.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.MemberLabelAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.MemberLabelBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.member.MemberlabelActivity;

import java.util.ArrayList;

/**
 * 会员标签列表activity
 */
public class MarketingMemberLabel extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView noDataView;
    private TextView headNameView;
    private ImageView backView;
    private ListView labelListView;
    /**
     * Backing list handed to the adapter; onItemClick indexes it by the tapped position, so its
     * order must match the rows shown.
     */
    private ArrayList<MemberLabelBean.DataBean> dataList = new ArrayList<>();
    private MemberLabelAdapter labelAdapter;
    private String labelName;
    private long labelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_member_label;
    }

    @Override
    protected void initView() {
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        labelListView = (ListView) findViewById(R.id.lv_member_label);
        labelListView.setOnItemClickListener(this);
        headNameView = (TextView) findViewById(R.id.tv_head_name);
        headNameView.setText("会员标签");
        headNameView.setOnClickListener(this);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        TextView tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        tv_head_right.setOnClickListener(this);
        tv_head_right.setText("添加");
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
                // 进入标签编辑界面
                Intent intent = new Intent(this, MemberlabelActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Loading here rather than once in initData refreshes the list after returning from
        // MemberlabelActivity.
        initDialog();// 网络请求，初始化标签列表
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps straight to dataList, and the id travels as a long extra named
        // labelid.
        labelId = dataList.get(position).getId();
        labelName = dataList.get(position).getName();
        Intent intent = new Intent();
        intent.putExtra("labelname", labelName);
        intent.putExtra("labelid", labelId);
        MarketingMemberLabel.this.setResult(205, intent);
        finish();
    }

    private void initDialog() {
        MallApi.getMemberLabel(StoreInfo.getStore_id(), new ResultCallback<MemberLabelBean>() {
            @Override
            public void onResult(MemberLabelBean result) {
                // Only status 1 counts as success; clearing first makes a reload replace the old
                // entries instead of appending to them.
                if (result.getStatus() == 1) {
                    dataList.clear();
                    if (result.getData() != null) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            MemberLabelBean.DataBean bean = result.getData().get(i);
                            dataList.add(bean);
                        }
                    }
                    // A null or empty data list hides the ListView and shows the no-data text
                    // instead.
                    if (dataList.size() > 0) {
                        labelListView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        // A new adapter is built and set on each successful load rather than
                        // reusing the previous one.
                        labelAdapter = new MemberLabelAdapter(dataList, MarketingMemberLabel.this);
                        labelListView.setAdapter(labelAdapter);
                    } else {
                        labelListView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(MarketingMemberLabel.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
