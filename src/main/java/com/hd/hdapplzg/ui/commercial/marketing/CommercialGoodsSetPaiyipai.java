/*
 * Popup offering two actions for a product, adding it to 拍一拍 or to 促销. For now each button only
 * shows a toast. A transparent layout behind the buttons closes the popup on touch. Views are
 * bound and listeners attached once in onCreate through initView.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.NewBaseActivity;

public class CommercialGoodsSetPaiyipai extends NewBaseActivity implements View.OnClickListener,View.OnTouchListener {

    private Button paiyipaiButton; //拍一拍
    private Button cuxiaoButton; //促销
    private RelativeLayout finishLayout;//透明布局点击关闭弹窗
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_goods_set_paiyipai);
        initView();
    }

    private void initView() {
        paiyipaiButton = (Button) findViewById(R.id.btn_goods_Set_paiyipai);
        cuxiaoButton = (Button) findViewById(R.id.btn_goods_Set_cuxiao);
        paiyipaiButton.setOnClickListener(this);
        cuxiaoButton.setOnClickListener(this);
        finishLayout = (RelativeLayout) findViewById(R.id.rl_click_finsh);
        // The transparent layout gets a touch listener instead of a click listener, so the popup
        // closes on the first touch and does not wait for a full tap.
        finishLayout.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_goods_Set_paiyipai: //添加为拍一拍
                // Only shows feedback; nothing is saved, and the popup stays open.
                Toast.makeText(this,"添加为拍一拍",Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_goods_Set_cuxiao:  //添加为促销
                Toast.makeText(this,"添加为促销",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        finish();
        // Returning false leaves the event unconsumed, but finish has already been requested.
        return false;
    }
}
