/*
 * Offers a fixed list of cuisine names and returns the tapped one to the caller. initView fills
 * the list through initDialog, wraps it in an AllBusinessAdapter and binds it to the list view. A
 * tap sends the position and name back under result code 800, shows the name in a toast and
 * closes. The back arrow and title close without a result.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AllBusinessAdapter;
import com.hd.hdapplzg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择菜系
 */
public class CommercialChooseCaipinActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private List<String> cuisines=new ArrayList<>();
    private AllBusinessAdapter cuisineAdapter;
    private ListView listView;
    public static  int lastSelected ;
    private ImageView backButton;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_choose_caipin;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleView=(TextView)findViewById(R.id.tv_commercial_title);
        titleView.setText("选择菜系");
        titleView.setOnClickListener(this);
        backButton=(ImageView)findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        listView=(ListView)findViewById(R.id.lv_caixi);
        listView.setOnItemClickListener(this);
        // The names must be in the list before the adapter is built, because an adapter is created
        // only for a non-empty list.
        initDialog();
        if (cuisines!=null && cuisines.size()>0){
                cuisineAdapter=new AllBusinessAdapter(this,cuisines);
        }
        if (cuisineAdapter!=null){
            listView.setAdapter(cuisineAdapter);
        }

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    /**
     * Appends twenty-five fixed names in display order; it adds without clearing, so each call
     * grows the list.
     */
    private void initDialog(){
        cuisines.add("川菜");
        cuisines.add("湘菜");
        cuisines.add("粤菜");
        cuisines.add("鲁菜");
        cuisines.add("东北菜");
        cuisines.add("西北菜");
        cuisines.add("浙菜");
        cuisines.add("苏菜");
        cuisines.add("上海菜");
        cuisines.add("京菜");
        cuisines.add("闽菜");
        cuisines.add("徽菜");
        cuisines.add("晋菜");
        cuisines.add("淮扬菜");
        cuisines.add("清真");
        cuisines.add("客家菜");
        cuisines.add("新疆菜");
        cuisines.add("贵州菜");
        cuisines.add("豫菜");
        cuisines.add("云南菜");
        cuisines.add("鄂菜");
        cuisines.add("赣菜");
        cuisines.add("西餐");
        cuisines.add("主食");
        cuisines.add("酒水");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        String cuisine =cuisines.get(position);
        // Both the index and the name are returned; the index is the row's place in the fixed
        // order above, for example 0 for the first entry.
        intent.putExtra("position", position);
        intent.putExtra("caipin", cuisine);
        // Result code 800 carries the extras "position", an int, and "caipin", a string.
        setResult(800,intent);
        Toast.makeText(this,cuisine+"",Toast.LENGTH_SHORT).show();
        finish();
    }

}
