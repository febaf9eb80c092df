/*
 * Shows a row of five tabs over a grid of the numbers 0 to 99. Tapping a tab only moves the grey
 * highlight onto it. Tapping a grid cell returns that cell's position to the caller as a result
 * and closes the screen. Click listeners are set to the activity itself, and the tab and
 * back-button cases are handled in onHDClick. A launch intent whose isNotification extra is true
 * makes initData close the screen at once.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.PurchaseAdapter;
import com.hd.hdapplzg.base.BaseActivity;

public class CommerciaCaigouguanliActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    PurchaseAdapter purchaseAdapter;
    private GridView gridView;
    /**
     * At any time exactly one of these five tabs has the grey background 0xffc0c0c0 and the others
     * are white.
     */
    private TextView tabYizhaoxian,tabHuishenghuo,tabShishangliu,tabYajuguan,tabYangshengtang;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_caigouguanli;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView name = (TextView) findViewById(R.id.tv_head_name);
        name.setText("");

        gridView = (GridView) findViewById(R.id.gridView2);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);



        tabYizhaoxian = (TextView) findViewById(R.id.tv_cg_yizhaoxian);
        tabHuishenghuo = (TextView) findViewById(R.id.tv_cg_huishenghuo);
        tabShishangliu = (TextView) findViewById(R.id.tv_cg_shishangliu);
        tabYajuguan = (TextView) findViewById(R.id.tv_cg_yajuguan);
        tabYangshengtang = (TextView) findViewById(R.id.tv_cg_yangshengtang);

        tabYizhaoxian.setOnClickListener(this);
        tabHuishenghuo.setOnClickListener(this);
        tabShishangliu.setOnClickListener(this);
        tabYajuguan.setOnClickListener(this);
        tabYangshengtang.setOnClickListener(this);

        // The first tab starts selected, matching the tv_cg_yizhaoxian case in onHDClick, so a
        // change to the default tab has to be made in both places.
        tabYizhaoxian.setBackgroundColor(0xffc0c0c0);
        tabHuishenghuo.setBackgroundColor(0xffffffff);
        tabShishangliu.setBackgroundColor(0xffffffff);
        tabYajuguan.setBackgroundColor(0xffffffff);
        tabYangshengtang.setBackgroundColor(0xffffffff);

        // The grid is fed by a plain ArrayAdapter using the platform single-choice row layout, not
        // by purchaseAdapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_singlechoice);
        // Adds 100 entries, "0" to "99", so the text of each cell equals its position.
        for ( int i = 0; i < 100; i++ )
        {
            adapter.add( String.valueOf( i ));
        }

        gridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // A missing extra reads as false, so an ordinary launch keeps the screen open.
        boolean isNotification = getIntent().getBooleanExtra("isNotification", false);

        if(isNotification){
            finish();
        }
    }

    @Override
    public void onHDClick(View v) {
        // Each tab case sets all five backgrounds rather than only the old and new tab, so no
        // record of the previous selection is needed.
        switch (v.getId()){
            case R.id.tv_cg_yizhaoxian:
                tabYizhaoxian.setBackgroundColor(0xffc0c0c0);
                tabHuishenghuo.setBackgroundColor(0xffffffff);
                tabShishangliu.setBackgroundColor(0xffffffff);
                tabYajuguan.setBackgroundColor(0xffffffff);
                tabYangshengtang.setBackgroundColor(0xffffffff);
                break;
            case R.id.tv_cg_huishenghuo:
                tabYizhaoxian.setBackgroundColor(0xffffffff);
                tabHuishenghuo.setBackgroundColor(0xffc0c0c0);
                tabShishangliu.setBackgroundColor(0xffffffff);
                tabYajuguan.setBackgroundColor(0xffffffff);
                tabYangshengtang.setBackgroundColor(0xffffffff);
                break;
            case R.id.tv_cg_shishangliu:
                tabYizhaoxian.setBackgroundColor(0xffffffff);
                tabHuishenghuo.setBackgroundColor(0xffffffff);
                tabShishangliu.setBackgroundColor(0xffc0c0c0);
                tabYajuguan.setBackgroundColor(0xffffffff);
                tabYangshengtang.setBackgroundColor(0xffffffff);
                break;
            case R.id.tv_cg_yajuguan:
                tabYizhaoxian.setBackgroundColor(0xffffffff);
                tabHuishenghuo.setBackgroundColor(0xffffffff);
                tabShishangliu.setBackgroundColor(0xffffffff);
                tabYajuguan.setBackgroundColor(0xffc0c0c0);
                tabYangshengtang.setBackgroundColor(0xffffffff);
                break;
            case R.id.tv_cg_yangshengtang:
                tabYizhaoxian.setBackgroundColor(0xffffffff);
                tabHuishenghuo.setBackgroundColor(0xffffffff);
                tabShishangliu.setBackgroundColor(0xffffffff);
                tabYajuguan.setBackgroundColor(0xffffffff);
                tabYangshengtang.setBackgroundColor(0xffc0c0c0);
                break;
            case R.id.iv_back:
                // Closing here sets no result, so the caller gets the default RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position is returned as a decimal string under the key "aaa". For example, tapping
        // the cell showing "42" returns "42". A caller only receives it if it started this screen
        // for a result.
        intent.putExtra("aaa", "" + position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so nothing happens here.
        return false;
    }
}
