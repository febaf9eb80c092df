/*
 * Adds a new category or renames an existing one for the logged-in user's store, choosing the
 * server call by the store's category type and by the "flag" extra. initData reads the id, name,
 * sort number, store id and flag from the launching intent and prefills the fields. A tap on the
 * add button must pass a four-second repeat guard before initDialog checks the name. Type 1 stores
 * go through saveCategoryByType and the food-class calls; type 2 stores go through
 * isFastDoubleClick and the mall-class calls. Each path branches on whether flag equals "update",
 * and a status of 1 closes the screen without setting a result.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.bean.zqbean.UpdateMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

/**
 * 修改分类(添加分类)
 */

public class CommercialCaipinFenleiActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private Button addButton;
    private EditText nameEdit, orderEdit;
    private TextView rightView;
    private Integer categoryType;//店铺类型
    private String categoryName,flag="";
    /**
     * categoryId defaults to 0 when the id extra is absent, and only the update calls send it.
     */
    private long categoryId,storeId;
    private int sortValue,initialSortNo;
    private String initialName;
    /**
     * Static, so the last accepted click time is shared by every instance of this screen and
     * survives the screen being reopened in the same process.
     */
    private static long lastClickTime2 = 0;
    /**
     * flag为update时表示修改分类
     */
    private String updateMarker="update";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_caipin_fenlei;
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        categoryId=intent.getLongExtra("id",0);
        initialName=intent.getStringExtra("name");
        initialSortNo=intent.getIntExtra("sortNo",0);
        storeId=intent.getLongExtra("storeId",0);
        // Null when the extra is missing; updateMarker.equals(flag) is then false, so the screen
        // adds instead of updating.
        flag=intent.getStringExtra("flag");
        appContext= (AppContext) getApplicationContext();
        user=appContext.getLoginUser();
        // 获取店铺类型
        categoryType=user.getCategory_type();
        // initView runs before initData, so the fields are filled here, once the extras are read.
        nameEdit.setText(initialName);
        // The sort number is prefilled only in update mode; in add mode the field stays empty.
        if(updateMarker.equals(flag)) orderEdit.setText(initialSortNo+"");
    }

    @Override
    protected void initView() {
        titleView=(TextView)findViewById(R.id.tv_commercial_title);
        titleView.setText("返回");
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        rightView=(TextView)findViewById(R.id.tv_commercial_right);
        rightView.setOnClickListener(this);
        addButton=(Button)findViewById(R.id.btn_add_fenlei);
        addButton.setOnClickListener(this);
        nameEdit=(EditText)findViewById(R.id.et_add_leiming);
        orderEdit=(EditText)findViewById(R.id.et_add_order);

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_right:
                finish();
                break;
            case R.id.btn_add_fenlei:
                // Taps inside the guard window are ignored with no message.
                if (!isDoubleClick()) {
                    initDialog();
                }
                break;
        }
    }

    private void initDialog() {
        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(this, "请输入分类名称", Toast.LENGTH_SHORT).show();
        } else {
            // The name is sent as typed, untrimmed, so a name of only spaces passes the empty
            // check.
            categoryName = nameEdit.getText().toString();
            // A store type other than 1 or 2 matches neither branch, so nothing is sent and no
            // message appears.
            if (categoryType == 1) {
                // Type 1 never uses a sort number, so the field is hidden before the request.
                orderEdit.setVisibility(View.GONE);
                saveCategoryByType();
            } else if (categoryType == 2) {
                isFastDoubleClick();
            }
        }
    }
    /**
     * 店铺类型为2时添加或修改分类
     */
    private void isFastDoubleClick() {
        if (updateMarker.equals(flag)){
            // The third argument to updateMallClass is the sort number entered in the sort field.
            try {
                // Empty or non-numeric input falls back to 1: for example "3" sends 3, while "" or
                // "a" sends 1.
                sortValue = Integer.parseInt(orderEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                sortValue = 1;
            }
            MallApi.updateMallClass(categoryId,categoryName,sortValue,user.getStore_id(), new ResultCallback<UpdateMallclass>() {
                @Override
                public void onResult(UpdateMallclass updateMallclass) {
                    // Any status other than 1 shows the failure toast.
                    if (updateMallclass.getStatus() == 1) {
                        finish();
                    } else {
                        Toast.makeText(CommercialCaipinFenleiActivity.this, "获取分类失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            // Adding passes 0 and 1 as fixed values and ignores the sort field; status 5 means the
            // name already exists, and any other status besides 1 gives no feedback.
            MallApi.addMallClass(categoryName,0,1,user.getStore_id(), new ResultCallback<AddMallclass>() {

                @Override
                public void onResult(AddMallclass addMallclass) {
                    if (addMallclass.getStatus() == 1){
                        finish();
                    }else if (addMallclass.getStatus() == 5) {
                        Toast.makeText(CommercialCaipinFenleiActivity.this,"该分类已存在",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 店铺类型为1时添加或修改分类
     */
    private void saveCategoryByType() {
        if (updateMarker.equals(flag)){
            // Type 1 updates send a fixed 1 in the third position instead of a sort number.
            MallApi.updateFoodClass(categoryId,categoryName,1,user.getStore_id(), new ResultCallback<UpdateMallclass>() {
                @Override
                public void onResult(UpdateMallclass updateMallclass) {
                    if (updateMallclass.getStatus() == 1) {
                        finish();
                    }else if (updateMallclass.getStatus() == 5) {
                        Toast.makeText(CommercialCaipinFenleiActivity.this,"该分类已存在",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            MallApi.addFoodClass(categoryName,1,user.getStore_id(), new ResultCallback<AddMallclass>() {
                @Override
                public void onResult(AddMallclass addMallclass) {
                    if (addMallclass.getStatus() == 1){
                        finish();
                    }else if (addMallclass.getStatus() == 5) {
                        Toast.makeText(CommercialCaipinFenleiActivity.this,"该分类已存在",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * 判断上是否是连续点击
     */
    private boolean isDoubleClick() {
        // 两次点击按钮之间的点击间隔不能少于4000毫秒
        long MIN_CLICK_DELAY_TIME = 4000;
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long delayTime = curClickTime - lastClickTime2;
        // Example: with the last accepted click at 10000 ms, a click at 12000 gives 2000 and is
        // rejected without moving the mark. A later click at 14500 gives 4500 and is accepted. A
        // zero or negative difference is also accepted.
        if (0 < delayTime && delayTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime2 = curClickTime;
        }
        return flag;
    }
}
