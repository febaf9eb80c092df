/*
 * Lets the user pick one of the store's categories and returns it to the caller. Each onResume
 * asks MallApi.getOderClass for the current list. When the status is 1, it refills the categories
 * list and rebinds the list view, so changes made on the category management screen show on
 * return. Tapping a row sends its name and id back under result code 8005 and closes. The header
 * button opens ShowAllFoodsFenlei, and the back arrow or title closes without a result.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderClassAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

/**
 * 选择分类
 */
public class CommercialCaipinguileiActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ListView listView;
    private OrderClassAdapter orderAdapter;
    /**
     * Row positions in the list view index this list, so it must stay in the same order as the
     * adapter's rows.
     */
    private ArrayList<OderClass.DataBean> categories=new ArrayList<>();//商品分类集合
    private TextView rightView,titleView;
    private long groupId; //保存分类的id
    private ImageView backButton;
    private String groupName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_caipinguilei;
    }

    @Override
    protected void initView() {
        rightView=(TextView) findViewById(R.id.tv_commercial_right);
        rightView.setOnClickListener(this);
        rightView.setText("管理分类");
        listView = (ListView) findViewById(R.id.lv_caipin);
        listView.setOnItemClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_commercial_title);
        titleView.setText("选择分类");
        titleView.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
    }
    @Override
    protected void initData() {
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
            case R.id.tv_commercial_right:
                startActivity(new Intent(CommercialCaipinguileiActivity.this,ShowAllFoodsFenlei.class));
                break;
        }
    }

    /**
     * 请求分类列表
     */
    private void initDialog() {
        MallApi.getOderClass(user.getStore_id(), new ResultCallback<OderClass>() {
            @Override
            public void onResult(OderClass oderClass) {
                // A status other than 1 leaves the previous list and adapter untouched and shows
                // no message.
                if (oderClass.getStatus()==1)
                {
                    // The list is cleared when the answer arrives, so returning to this screen
                    // does not duplicate rows and a tap meanwhile still finds its row.
                    categories.clear();
                    for (int x=0;x<oderClass.getData().size();x++){
                        OderClass.DataBean oderDataBean=oderClass.getData().get(x);
                        categories.add(oderDataBean);
                    }
                    // When the server returns no categories, no adapter is set, and the previous
                    // adapter, if there is one, is told that its rows are gone.
                    if (categories.size()>0){
                        // A new adapter is created on every successful load instead of reusing the
                        // old one.
                        orderAdapter=new OrderClassAdapter(categories,CommercialCaipinguileiActivity.this);
                        listView.setAdapter(orderAdapter);
                    } else if (orderAdapter != null) {
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes categories directly, which holds because the adapter was built from
        // this same list.
        groupId = categories.get(position).getId();//获取当前项的分类id
        groupName = categories.get(position).getGroupname();//获取当前项的分类名称
        Intent intent=new Intent();
        intent.putExtra("classname",groupName);
        intent.putExtra("classid",groupId);
        // The name travels under "classname" and the long id under "classid", with result code
        // 8005.
        setResult(8005,intent);
        finish();
    }

    @Override
    protected void onResume() {
        // Loading here instead of in initData refreshes the list each time the screen returns to
        // the foreground, including after the management screen closes.
        initDialog();
        super.onResume();
    }
}
