/*
 * Confirms deletion of a category whose id arrives in the "classid" extra. The confirm button
 * picks the delete call by store type: type 1 uses removeGoodsClass, type 2 uses removeFoodsClass,
 * and any other type sends nothing. Both calls treat status 1 as success and close the screen.
 * Otherwise a toast explains the failure and the screen stays open. The cancel button, or any
 * touch that no view takes, closes the screen without deleting.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.callback.ResultCallback;

public class ChooseChange extends BasetranActivity {

    private TextView tv_user_address;
    private Button btn_queding;
    private Button Btn_fangqi;
    /**
     * Defaults to 0 when the extra is absent, and is then sent unchanged to the delete call.
     */
    private long classid;
    private String fiag = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_change;
    }

    @Override
    protected void initView() {
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        btn_queding = (Button) findViewById(R.id.btn_queding);
        btn_queding.setOnClickListener(this);
        Btn_fangqi = (Button) findViewById(R.id.btn_fangqi);
        Btn_fangqi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        classid = intent.getLongExtra("classid", 0);
        fiag = intent.getStringExtra("fiag");
        // When the extra holds the literal "fiag", tv_user_address is hidden. INVISIBLE keeps its
        // space in the layout, unlike GONE.
        if ("fiag".equals(fiag)) {
            tv_user_address.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.btn_queding:
                if (StoreInfo.getShop_type() == 1) {
                    deleteCategoryType1();
                } else if (StoreInfo.getShop_type() == 2) {
                    isFastDoubleClick();
                }
                break;
            case R.id.btn_fangqi:
                finish();
                break;
        }
    }

    private void initDialog() {
        // Unlike the two delete paths below, this call treats status 0 as success.
        MallApi.removeResultById(classid, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed resultColed) {
                if (resultColed.getStatus() == 0) {
                    finish();
                } else {
                    Toast.makeText(ChooseChange.this, "该分类下有菜品，删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, such as one outside the buttons, closes the
        // dialog.
        finish();
        return super.onTouchEvent(event);
    }

    private void isFastDoubleClick() {
        MallApi.removeFoodsClass(classid, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass removeMallclass) {
                if (removeMallclass.getStatus() == 1) {
                    finish();
                } else {
                    Toast.makeText(ChooseChange.this, "该分类下有菜品，删除失败", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    private void deleteCategoryType1() {
        MallApi.removeGoodsClass(classid, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass removeMallclass) {
                if (removeMallclass.getStatus() == 1) {
                    finish();
                } else if (removeMallclass.getStatus() == 3) {
                    Toast.makeText(ChooseChange.this, "该分类下商品不为空，删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChooseChange.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
