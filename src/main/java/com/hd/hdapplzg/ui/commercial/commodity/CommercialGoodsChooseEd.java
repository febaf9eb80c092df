/*
 * Sets up a goods edit form with name, description, price and stock fields, and registers click
 * listeners on the class, image and category controls. onHDClick ignores every id, so those taps
 * do nothing, and no data is read or sent.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CommercialGoodsChooseEd extends BaseActivity {
    private EditText nameEdit;
    private RelativeLayout classLayout;
    private Button addImageButton;
    private EditText descriptionEdit;
    private RelativeLayout cateLayout;
    private EditText priceEdit;
    private EditText stockEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_goods_choose_ed;
    }

    @Override
    protected void initView() {
        nameEdit = (EditText) findViewById(R.id.ed_edit_names);

        classLayout = (RelativeLayout) findViewById(R.id.rl_choose_class);
        classLayout.setOnClickListener(this);

        addImageButton = (Button) findViewById(R.id.btn_add_img);
        addImageButton.setOnClickListener(this);
        descriptionEdit = (EditText) findViewById(R.id.ed_edit_miaoshu);

        cateLayout = (RelativeLayout) findViewById(R.id.rl_choose_cate);
        cateLayout.setOnClickListener(this);

        priceEdit = (EditText) findViewById(R.id.ed_change_price);
        stockEdit = (EditText) findViewById(R.id.ed_change_kucun);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v)
    {
        // Every tap falls through to default and returns without doing anything.
        switch (v.getId())
        {
            default:
                return;
        }
    }
}
