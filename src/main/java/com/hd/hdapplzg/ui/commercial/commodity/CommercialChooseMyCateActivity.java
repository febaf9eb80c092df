/*
 * Lists the store's own product categories and returns the tapped one to the caller. The list is
 * fetched again from MallApi in every onResume, so changes made in the category manager (opened
 * from the right-hand title view) show up on return. The fetched rows are kept in myCates, which
 * backs the adapter. onItemClick reads the same list by position to build the result Intent, sent
 * with result code 200 before the screen finishes.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.ShopClassAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

public class CommercialChooseMyCateActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private ListView listView;
    /**
     * Backs the list adapter; row positions in onItemClick index into it, so it must match what
     * the ListView shows.
     */
    private ArrayList<ShopClass.DataBean> myCates=new ArrayList<>();
    private long selectedClassId;
    private String selectedClassName;
    private ShopClassAdapter adapter;
    private TextView titleView;
    private TextView manageView;
    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_choose_my_cate;
    }

    @Override
    protected void initView() {
        manageView=(TextView) findViewById(R.id.tv_commercial_right);
        manageView.setOnClickListener(this);
        manageView.setText("管理分类");
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("选择分类");
        titleView.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_mycates);

        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v)
    {
        // Back arrow and title both close without a result; the right view opens the category
        // manager without waiting for a reply, since onResume reloads the list anyway.
        switch (v.getId()){
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.tv_commercial_right:
                Intent intent = new Intent(CommercialChooseMyCateActivity.this, CommercialShowAllFenlei.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs the fetch on each return to the screen, for example after categories were edited in
        // CommercialShowAllFenlei.
        initDialog();
        super.onResume();

    }

    private void initDialog()
    {
        // Asks for the categories of the logged-in user's store; a status other than 1 leaves the
        // current list and adapter untouched.
        MallApi.getShopClass(user.getStore_id(), new ResultCallback<ShopClass>() {
            @Override
            public void onResult(ShopClass shopClass) {
                if (shopClass.getStatus() == 1) {
                    // Clearing first keeps a reload from appending a second copy of the rows.
                    myCates.clear();
                    for (int i = 0; i < shopClass.getData().size(); i++) {
                        ShopClass.DataBean dataBean = (ShopClass.DataBean) shopClass.getData().get(i);
                        myCates.add(dataBean);
                    }
                    // A new adapter is set even for an empty result, so no old rows stay shown
                    // over an empty myCates.
                    adapter = new ShopClassAdapter(myCates, CommercialChooseMyCateActivity.this);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is valid for myCates because the adapter was built from this same list.
        selectedClassId=myCates.get(position).getId();
        selectedClassName=myCates.get(position).getName();
        Intent intent=new Intent();
        intent.putExtra("classname",selectedClassName);
        intent.putExtra("classid",selectedClassId);
        // The caller receives result code 200 with the extras classname and classid; leaving by
        // back or title finishes without setting a result.
        setResult(200,intent);
        finish();

    }
}
