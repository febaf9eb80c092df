/*
 * Shows a list of goods rows that the user can tap to select, filled from sixteen placeholder
 * entries built in this screen rather than loaded from the server. initView builds the list, wraps
 * it in a GoodsListAdapter bound to the application context, and each tap tells the adapter which
 * position was selected, then redraws. The take-down area only shows a toast, and the back arrow
 * closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsListAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.domain.shangpinResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量管理
 */
public class CommercialBatchmanagementActivity extends BaseActivity {
    private LinearLayout xiajiaLayout;
    private ListView listView;
    private ImageView backButton;
    private TextView titleView;
    private GoodsListAdapter goodsAdapter;
    /**
     * Initialised here so it is never null; initDialog appends to it each time it runs.
     */
    private List<shangpinResult> items=new ArrayList<>();
    private Context context4;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial__batchmanagement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The application context, not the activity, is used for both the adapter and the toast.
        context4 = getApplicationContext();
        xiajiaLayout=(LinearLayout)findViewById(R.id.commercial_xiajia);
        listView=(ListView)findViewById(R.id.commercial_piliangguanli);
        backButton=(ImageView)findViewById(R.id.iv_cpmmercial_back);
        titleView=(TextView)findViewById(R.id.tv_commercial_title);
        titleView.setText("批量管理");
        // The list must be filled before the adapter below is created and set.
        initDialog();
        if (items!=null){
            goodsAdapter=new GoodsListAdapter(context4,items);
        }
        if (goodsAdapter!=null){
            listView.setAdapter(goodsAdapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectItem receives the tapped position, and notifyDataSetChanged redraws the
                // rows so the selection shows.
                goodsAdapter.selectItem(position);
                goodsAdapter.notifyDataSetChanged();
            }
        });

        backButton.setOnClickListener(this);
        xiajiaLayout.setOnClickListener(this);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.commercial_xiajia:
                Toast.makeText(context4, "去下架界面", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_cpmmercial_back:
                finish();
                break;
        }
    }

    public List<shangpinResult> initDialog(){
        // A single object is created and added sixteen times, so every row refers to the same
        // instance and shows the same name, price, sold and stock values; changing it changes
        // every row.
        shangpinResult shangpinResult=new shangpinResult();
        shangpinResult.setName("商品名称");
        shangpinResult.setImgpath("2130903179");
        shangpinResult.setjiage("¥ 25.00");
        shangpinResult.setYishou2("31");
        shangpinResult.setKucun2("1530");
        for (int x=0;x<16;x++){
            items.add(shangpinResult);
        }
        // Returns the same list field it filled; initView ignores the return value.
        return items;
    }
}
