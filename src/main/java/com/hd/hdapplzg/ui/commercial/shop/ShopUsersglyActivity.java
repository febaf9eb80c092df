/*
 * Lists the store's admin accounts in a ListView backed by PowerDetailAdapter and reloads them
 * from MallApi.getPower each time the screen resumes. The header's right "设置" text opens
 * ShopglyUpdateActivity, and the bottom row opens ShopglyAddMainActivity. The back arrow and the
 * title close the screen.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.PowerDetailAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.PowerBean;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;

/**
 * 店铺管理员列表：点一行编辑该管理员的权限，底部按钮创建管理员
 */
public class ShopUsersglyActivity extends BaseActivity {

    /**
     * Created with an empty list so the ListView has an adapter before the first load. The same
     * instance is refilled on every reload.
     */
    private PowerDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_usersgly;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_head_name);
        titleView.setText("店铺管理员");
        titleView.setOnClickListener(this);
        TextView rightView = (TextView) findViewById(R.id.tv_head_right);
        rightView.setText("设置");
        rightView.setOnClickListener(this);
        findViewById(R.id.re_add_gly).setOnClickListener(this);
        adapter = new PowerDetailAdapter(this, new ArrayList<PowerBean.PowerDetailBean>());
        ((ListView) findViewById(R.id.lv_shop_gly)).setAdapter(adapter);
    }

    /**
     * Nothing is loaded here, because onResume also runs on first start and performs the load.
     */
    @Override
    protected void initData() {
    }

    /**
     * The list is loaded on every resume, so an account added, edited or deleted on the next
     * screens shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAdmins();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.tv_head_right:
                startActivity(new Intent(this, ShopglyUpdateActivity.class));
                break;
            case R.id.re_add_gly:
                startActivity(new Intent(this, ShopglyAddMainActivity.class));
                break;
            default:
                break;
        }
    }

    private void loadAdmins() {
        MallApi.getPower(user.getStore_id(), new ResultCallback<PowerBean>() {
            @Override
            public void onResult(PowerBean response) {
                // Only status 1 with non-null data replaces the list. Otherwise the old rows stay
                // and the message is toasted, with a null message printed as "null".
                if (response.getStatus() == 1 && response.getData() != null) {
                    // notifyDataSetChanged is needed after setPowerDetails, or the ListView keeps
                    // drawing the old rows.
                    adapter.setPowerDetails(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ShopUsersglyActivity.this, response.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
