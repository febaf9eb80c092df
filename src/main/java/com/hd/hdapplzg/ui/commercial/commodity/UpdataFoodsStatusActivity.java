/*
 * Shows three actions for one food item handed over by the caller: edit or view it, change its
 * listed status, or delete it. initData reads the serialized item and its list position from the
 * intent. It uses the item's status to set the button labels and the state field, which both the
 * edit branch and the status request read. Each successful action ends the screen with a result
 * code (100 deleted, 102 status changed, 101 edited) and the position, so the caller can update
 * that list row.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

/**
 * 更新列表状态
 *
 */
public class UpdataFoodsStatusActivity extends BasetranActivity {
    private TextView editButton;
    private TextView statusButton;
    private TextView deleteButton;
    /**
     * Set from the item's status in initData: status 1 gives 0 and status 0 gives 1; any other
     * status leaves the default 0. It picks the edit branch and is sent as the type in the status
     * request.
     */
    private int state;
    /**
     * List index supplied by the caller (default 0) and put into every result intent unchanged.
     */
    private int position;
    private int resultIndex;
    private Long foodId;
    private FoodsBean.DataBean foodData;
    private long stamp;
    private String remark;
    private String tag;
    private String note;
    private String label;
    private String extra;
    private int pendingMode;
    private int count;
    private double weight;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_foods_status;
    }

    @Override
    protected void initView() {

        editButton = (TextView) findViewById(R.id.tv_edite);
        editButton.setOnClickListener(this);
        statusButton = (TextView) findViewById(R.id.tv_upordown);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        statusButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must supply "dataBean"; without it foodData is null and the getId call below
        // throws.
        foodData = (FoodsBean.DataBean) intent.getSerializableExtra("dataBean");
        position = intent.getIntExtra("position", 0);

        foodId = foodData.getId();
        // Status 1 keeps edit and delete and labels the toggle 上架; status 0 labels it 下架, turns
        // edit into a view-only 查看 and hides delete.
        if (foodData.getStatus() == 1) {
            statusButton.setText("上架");
            state = 0;
        } else if (foodData.getStatus() == 0) {
            statusButton.setText("下架");
            editButton.setText("查看");
            deleteButton.setVisibility(View.GONE);
            state = 1;
        }

    }

    @Override
    public void onHDClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_delete:
                deleteFood();
                break;
            case R.id.tv_edite:

                // State 1 opens the read-only details and closes this screen. State 0 opens the
                // editor for request 101, and onActivityResult handles its reply.
                if (state == 1) {
                    intent = new Intent(this, FoodDetails.class);
                    intent.putExtra("dataBean", foodData);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    finish();
                } else if (state == 0) {
                    editButton.setText("编辑");
                    intent = new Intent(this, FoodsEditActivity.class);
                    intent.putExtra("dataBean", foodData);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.tv_upordown:
                updateFoodStatus();
                break;

        }


    }
   private void  deleteFood(){
       MallApi.removeMallclass(foodId, new ResultCallback<RemoveMallclass>() {
           @Override
           public void onResult(RemoveMallclass result) {
                if(result.getStatus()==1){
                    // Result code 100 tells the caller the item was removed. The list index goes
                    // back as "position".
                    setResult(100, new Intent().putExtra("position", position));
                    finish();
                }else{
                    Toast.makeText(UpdataFoodsStatusActivity.this,"网络繁忙,请稍后重试...",Toast.LENGTH_SHORT).show();
                }
           }
       });
   }

    private void updateFoodStatus() {

        // The precomputed state goes as the type, so an item with status 1 sends 0 and one with
        // status 0 sends 1; result status 1 counts as success.
        MallApi.removeMallclassByType(state, foodId, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass result) {
                if(result.getStatus()==1){
                    setResult(102, new Intent().putExtra("position", position));
                    finish();
                    Toast.makeText(UpdataFoodsStatusActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(UpdataFoodsStatusActivity.this,"网络繁忙,请稍后重试...",Toast.LENGTH_SHORT).show();
                }

            }
        });



    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no button consumed, so tapping the background closes the
        // screen with no result.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor reply with code 101 and data is passed on. The edited bean and the
        // original position are forwarded under the same code; other replies leave this screen
        // open.
        if (resultCode == 101 && data != null) {
            Intent intent = new Intent();
            foodData = (FoodsBean.DataBean) data.getSerializableExtra("dataBean");
            intent.putExtra("dataBean", foodData);
            intent.putExtra("position", position);

            setResult(101, intent);
            finish();


        }
    }
}
