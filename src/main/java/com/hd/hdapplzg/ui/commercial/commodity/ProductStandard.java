/*
 * Lets the merchant tick product specifications for an item being uploaded. Each onResume
 * refetches the store's specification names through MallApi, rebuilds the list and binds a
 * StandardNameAdapter that is given this activity's handler; the adapter can post what=10 messages
 * whose Long obj is appended to selectedIds. Tapping a row toggles that row's checkbox and writes
 * the new state into the adapter's static check-state map, keyed by list position. The header
 * right text opens EditeStandardActivity, and the refetch on return shows any names added there.
 * Back, title and confirm each just finish.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.StandardNameAdapter;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.IntentIdName;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.StandarNameBean;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是用于选取上传商品的规格
 */
public class ProductStandard extends NewBaseActivity implements View.OnClickListener {

    private TextView  tipView;
    private ListView  standardList;
    private ImageView backView;
    private TextView  titleView, addStandardView;
    private AppContext              appContext;
    private User                    user;
    private StandardNameAdapter     adapter;
    /**
     * Rebuilt by each successful load; a position in this list is the same position used as a key
     * in the adapter's check-state map.
     */
    private ArrayList<StandarNameBean.DataBean> standards   = new ArrayList<StandarNameBean.DataBean>();//所有规格元素
    private List<Long>              selectedIds = new ArrayList<Long>();//选中id
    private Button                  confirmButton;                                                                                     //完成按钮
    /**
     * Handles only messages with what == 10 and appends each Long payload to selectedIds, so the
     * same id posted twice is stored twice.
     */
    @SuppressLint("HandlerLeak")
    private Handler                 handler     = new Handler() {

                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        super.handleMessage(msg);
                                                        if (msg.what == 10) {
                                                            Long object = (Long) msg.obj;
                                                            selectedIds.add(object);
                                                        }
                                                    }
                                                };
    private List<String>            standardNames = new ArrayList<String>();
    private List<IntentIdName> idNames = new ArrayList<IntentIdName>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_standard);
        appContext = (AppContext) getApplicationContext();
        // loadStandards reads this user's store id, so the login user must be set before onResume
        // runs.
        user = appContext.getLoginUser();
        user.getStore_id();
        initViews();
    }

    @Override
    protected void onResume() {
        // Loading on every resume, not only in onCreate, picks up specifications added in
        // EditeStandardActivity once the user comes back.
        loadStandards();
        super.onResume();
    }

    //加载规格
    private void loadStandards() {
        MallApi.getStandarNameById(user.getStore_id(), new ResultCallback<StandarNameBean>() {

            @Override
            public void onResult(StandarNameBean bean) {
                // Only status 0 updates the screen; any other status leaves the list and the tip
                // text as they were.
                if (bean.getStatus() == 0) {
                    // Clearing first keeps repeated resumes from stacking the same names twice.
                    standards.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        StandarNameBean.DataBean dataBean = bean.getData().get(i);
                        standards.add(dataBean);
                    }

                    if (standards.size() > 0) {
                        // Built only when names exist; with zero names no new adapter is set and
                        // only the tip changes.
                        adapter = new StandardNameAdapter(standards, ProductStandard.this, handler);
                        standardList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The tip only shows a count below three, since three items are to be
                        // chosen; with two names it reads [ 2 ]. With three or more the tip keeps
                        // whatever text it had.
                        if (standards.size() < 3) {
                            tipView.setText("任选三项作为上传商品的规格,您当前只有[ " + standards.size() + " ]项，点击右上角添加规格吧~");
                        }
                    } else {
                        // Reached on status 0 with an empty data list.
                        tipView.setText("任选三项作为上传商品的规格,您当前还没有添加规格，点击右上角添加规格吧~");
                    }
                }

            }
        });
    }

    //初始化界面控件//
    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tv_tag);
        backView = (ImageView) findViewById(R.id.iv_cpmmercial_back);//返回
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);//返回
        titleView.setOnClickListener(this);
        titleView.setText("规格");
        addStandardView = (TextView) findViewById(R.id.tv_commercial_right);//添加规格
        addStandardView.setOnClickListener(this);
        addStandardView.setText("添加规格");
        standardList = (ListView) findViewById(R.id.lv_standardlist);
        standardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's ViewHolder comes from the view tag; toggling its checkbox and storing
                // the result by position keeps the state in the adapter's shared map as well as on
                // the row.
                StandardNameAdapter.ViewHolder holder = (StandardNameAdapter.ViewHolder) view.getTag();
                holder.checkBox.toggle();
                StandardNameAdapter.getCheckStates().put(position, holder.checkBox.isChecked());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back://返回
                finish();
                break;
            case R.id.tv_commercial_right://增加规格
                startActivity(new Intent(this, EditeStandardActivity.class));
                break;
            case R.id.tv_commercial_title://返回
                finish();
                break;
            // Confirm closes the screen without returning selectedIds or the check states as a
            // result.
            case R.id.btn_confirm://完成
                finish();
            default:
                break;
        }
    }
}
