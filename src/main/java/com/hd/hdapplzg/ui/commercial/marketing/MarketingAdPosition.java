/*
 * Lets the user pick one ad slot from a list fetched for the logged-in user's region and hands the
 * choice back to the calling page. onCreate reads the user from the application context, wires the
 * views, then picks one of two MallApi queries by shop type. The async callback appends the
 * returned slots to positions and binds them to the list. A tap on a row reads that same list by
 * index, packs the slot's id, name and cost into an Intent, and finishes with result code 199.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AdPositionAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.AdPositionBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;

import java.util.ArrayList;

public class MarketingAdPosition extends NewBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    /**
     * Shared by the load callbacks, which append to it, and onItemClick, which reads it by row
     * index; the adapter is built over this same list.
     */
    private ArrayList<AdPositionBean.DataBean> positions = new ArrayList<AdPositionBean.DataBean>();//广告位的集合
    private String positionName;
    private double positionCost;
    private AdPositionAdapter adapter;
    private ListView positionList;
    private TextView headNameView;
    private ImageView backButton;
    private AppContext appContext;
    private User user;
    private long positionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_ad_position);
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        initViews();
        // Only shop types 1 and 2 start a query; for any other value no request is sent and the
        // list stays unbound.
        if (user.getShop_type()==1){
            loadAdPositionsOne();
        }else if (user.getShop_type()==2){
            loadAdPositionsTwo();
        }
    }

    private void loadAdPositionsOne() {//获取广告位
        MallApi.getAdPosition(user.getRegion_id(), new ResultCallback<AdPositionBean>() {
            @Override
            public void onResult(AdPositionBean adPositionBean) {
                // A status of 1 is treated as success; any other status only shows a toast and
                // leaves the list untouched.
                if (adPositionBean.getStatus() == 1){
                    for (int i = 0 ; i< adPositionBean.getData().size();i++){
                        AdPositionBean.DataBean adpositonbean = adPositionBean.getData().get(i);
                        positions.add(adpositonbean);
                    }

                    // The adapter is created and attached only when at least one slot has arrived,
                    // so an empty result leaves the ListView without an adapter.
                    if (positions.size()>0){
                        adapter = new AdPositionAdapter(positions,MarketingAdPosition.this);
                        positionList.setAdapter(adapter);
                    }

                }else{
                    Toast.makeText(MarketingAdPosition.this,"",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void loadAdPositionsTwo() {//获取广告位
        // Same flow as loadAdPositionsOne; only the MallApi method differs.
        MallApi.getAdPositionVariant(user.getRegion_id(), new ResultCallback<AdPositionBean>() {
            @Override
            public void onResult(AdPositionBean adPositionBean) {
                if (adPositionBean.getStatus() == 1){
                    for (int i = 0 ; i< adPositionBean.getData().size();i++){
                        AdPositionBean.DataBean adpositonbean = adPositionBean.getData().get(i);
                        positions.add(adpositonbean);
                    }

                    if (positions.size()>0){
                        adapter = new AdPositionAdapter(positions,MarketingAdPosition.this);
                        positionList.setAdapter(adapter);
                    }

                }else{
                    Toast.makeText(MarketingAdPosition.this,"",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 初始化ViewS
     */
    private void initViews() {
        positionList = (ListView) findViewById(R.id.lv_adposotion);
        positionList.setOnItemClickListener(this);


        headNameView = (TextView) findViewById(R.id.tv_head_name);
        headNameView.setText("");
        headNameView.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Both the back icon and the header title close the page without setting a result, so the
        // caller receives no slot data.
        switch (v.getId()) {

            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.tv_head_name://返回键
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes positions directly, which holds because the adapter was built
        // over this list.
        positionName = positions.get(position).getName();
        positionCost = positions.get(position).getMoney();
        Intent intent = new Intent();
        positionId = positions.get(position).getId();
        // The extra keys "positionid", "positionname" and "positioncost" are the ones
        // MarketingAddAd reads back in its request-code-199 branch.
        intent.putExtra("positionid",positionId);
        intent.putExtra("positionname",positionName);
        intent.putExtra("positioncost",positionCost);
        // Result code 199 is not RESULT_OK, so the caller's onActivityResult skips its image
        // branch and reaches the branch keyed on request code 199.
        setResult(199,intent);
        finish();

    }
}
