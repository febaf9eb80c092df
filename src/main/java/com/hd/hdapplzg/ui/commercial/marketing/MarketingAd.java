/*
 * Lists the store's ads filtered by status for the logged-in user's category type. Five tabs each
 * pick a status code and highlight themselves. Every load, whether from a tab tap, pull-to-refresh
 * or a resume, goes through initDialog, which calls the mall endpoint for category type 1 and the
 * food endpoint for type 2. Both loaders share adList, the loading dialog and the refresh spinner.
 * They rebuild the adapter on success and switch between the list and a no-data image. The
 * header's right view opens MarketingAddAd.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AdAdapter3;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AdBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Pat;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

public class MarketingAd extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView rightView;
    private ListView adListView;
    private TextView allTab;
    private TextView checkTab;
    private TextView passTab;
    private TextView offlineTab;
    private TextView accusationTab;
    private AdAdapter3 adapter;
    private ArrayList<Pat> patList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;

    /**
     * Copied from the logged-in user in initData. initDialog compares it with 1 and 2, which
     * unboxes it, so it must be set before any load runs.
     */
    private Integer categoryType;
    private ImageView noDataView;
    private ArrayList<AdBean.DataBean> adList = new ArrayList<>();
    /**
     * Status code sent with every load. 5 belongs to the All tab and is the starting filter; the
     * other tabs use 1, 2, 6 and 4.
     */
    private int statusType = 5;
    private Boolean requestDone = true;
    private String adFilter = "all";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_ad;
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.srl_index_datas);
        refreshLayout.setColorSchemeResources(
                R.color.green_commercial_title,
                R.color.orange,
                R.color.red,
                R.color.gray);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // The spinner may scale and comes to rest 100 pixels below the top of the layout.
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setOnRefreshListener(this);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("我的广告");
        titleView.setOnClickListener(this);
        rightView = (TextView) findViewById(R.id.tv_commercial_right);
        rightView.setOnClickListener(this);
        rightView.setText("添加");
        noDataView = (ImageView) findViewById(R.id.iv_nodata);
        adListView = (ListView)findViewById(R.id.lv_marketing_ad);
        allTab=(TextView)findViewById(R.id.tv_ad_all);
        allTab.setOnClickListener(this);
        checkTab=(TextView)findViewById(R.id.tv_ad_check);
        checkTab.setOnClickListener(this);
        passTab=(TextView)findViewById(R.id.tv_ad_pass);
        passTab.setOnClickListener(this);
        offlineTab=(TextView)findViewById(R.id.tv_ad_offline);
        offlineTab.setOnClickListener(this);
        accusationTab=(TextView)findViewById(R.id.tv_ad_accusation);
        accusationTab.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        categoryType = user.getCategory_type();
    }

    @Override
    public void onHDClick(View v) {
        // Each tab shows the loading dialog first, so the loader's dismiss call has something to
        // close. It then sets statusType, colours itself orange and the other four grey, and
        // reloads with the new status.
        switch (v.getId()) {
            case R.id.tv_ad_all:
                loadingDialog.show();
                statusType=5;
                allTab.setTextColor(getResources().getColor(R.color.orange));
                checkTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                passTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                offlineTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                accusationTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                initDialog();
                break;
            case R.id.tv_ad_check:
                loadingDialog.show();
                statusType=1;
                allTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                checkTab.setTextColor(getResources().getColor(R.color.orange));
                passTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                offlineTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                accusationTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                initDialog();
                break;
            case R.id.tv_ad_pass:
                loadingDialog.show();
                statusType=2;
                allTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                checkTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                passTab.setTextColor(getResources().getColor(R.color.orange));
                offlineTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                accusationTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                initDialog();
                break;
            case R.id.tv_ad_offline:
                loadingDialog.show();
                statusType=6;
                allTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                checkTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                passTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                offlineTab.setTextColor(getResources().getColor(R.color.orange));
                accusationTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                initDialog();
                break;
            case R.id.tv_ad_accusation:
                loadingDialog.show();
                statusType=4;
                allTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                checkTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                passTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                offlineTab.setTextColor(getResources().getColor(R.color.text_gry_two));
                accusationTab.setTextColor(getResources().getColor(R.color.orange));
                initDialog();
                break;
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.tv_commercial_right:
                // When this screen comes back into view, onResume reloads the list with the
                // current status.
                startActivity(new Intent(this, MarketingAddAd.class));
                break;
        }
    }
    //判断类型,决定请求哪个接口
    private void initDialog(){
        // Only types 1 and 2 send a request; any other value leaves the list as it is.
        if (categoryType==1){

            loadMallAds();

            //商城营销广告
        }else if (categoryType==2){
            //外卖营销广告
            isFastDoubleClick();

        }
    }

    //加载外卖广告
    private void isFastDoubleClick(){
        // On success the list is rebuilt and a new adapter is set each time. On a non-1 status
        // a toast shows and the loading dialog and the refresh spinner are dismissed.
        MallApi.getAdById(statusType, user.getStore_id(),new ResultCallback<AdBean>() {
            @Override
            public void onResult(AdBean adBean) {
                // adList is cleared only on success, so a failed reload keeps the previous rows on
                // screen.
                if (adBean.getStatus() == 1) {
                    adList.clear();
                    refreshLayout.setRefreshing(false);
                    for (int i = 0; i < adBean.getData().size(); i++) {
                        AdBean.DataBean adItem = adBean.getData().get(i);
                        adList.add(adItem);
                    }
                    // A new AdAdapter3 is built over the same adList each time. An empty result
                    // hides the list and shows noDataView.
                    if (adList.size() > 0) {
                        adListView.setVisibility(View.VISIBLE);
                        adapter = new AdAdapter3(adList, MarketingAd.this);
                        adListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        noDataView.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        adListView.setVisibility(View.GONE);
                        loadingDialog.dismiss();

                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                    Toast.makeText(MarketingAd.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
                requestDone = true;
            }
        });


    }
    /**
     * Mall counterpart of the food loader: it sends the same status code and store id to
     * getAdByKind and handles success, empty and failure the same way.
     */
    private void loadMallAds() {
        MallApi.getAdByKind(statusType, user.getStore_id(),new ResultCallback<AdBean>() {
            @Override
            public void onResult(AdBean adBean) {
                if (adBean.getStatus() == 1) {
                    adList.clear();
                    refreshLayout.setRefreshing(false);
                    for (int i = 0; i < adBean.getData().size(); i++) {
                        AdBean.DataBean adItem = adBean.getData().get(i);
                        adList.add(adItem);
                    }
                    if (adList.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        adListView.setVisibility(View.VISIBLE);
                        adapter = new AdAdapter3(adList, MarketingAd.this);
                        adListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        adListView.setVisibility(View.GONE);
                        loadingDialog.dismiss();

                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                    Toast.makeText(MarketingAd.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
                requestDone = true;
            }
        });

    }
    @Override
    protected void onResume() {
        // Reloads on every resume, which covers the first display and the return from
        // MarketingAddAd.
        initDialog();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current statusType, and each response stops the
        // spinner.
        initDialog();
    }
}
