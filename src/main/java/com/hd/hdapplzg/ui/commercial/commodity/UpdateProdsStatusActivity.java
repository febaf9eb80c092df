/*
 * Shows actions for one mall product: view or edit it, put it on or off the shelf, or delete it.
 * initData reads the current shelf state ("isshell"), the product id and the caller's list index
 * ("i"). It turns the shelf state into the opposite value, which is sent by the toggle and also
 * picks the edit branch. Editing first fetches the product's details to choose between the spec
 * and no-spec editor, started with request 107. When the editor answers with 107, the details are
 * fetched again and sent back with code 101. A status change or a delete returns 100 with the
 * index.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.ChangeGoodsStatsBeans;
import com.hd.hdapplzg.bean.zqbean.DeleteGoodsBeans;
import com.hd.hdapplzg.bean.zqbean.ProDetileBean;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品管理更新状态
 *
 */
public class UpdateProdsStatusActivity extends BasetranActivity {
    private TextView editButton;
    private TextView statusButton;
    private TextView deleteButton;
    private View divider;
    /**
     * After initData this holds the target state, not the current one: an incoming 1 becomes 2 and
     * an incoming 2 becomes 1. Any other value stays as read, and then the edit button does
     * nothing.
     */
    private int shelfState;
    private Long prodId;
    private int categoryType;
    private List<Long> goodIds;
    private DeleteGoodsBeans deleteRequest;
    private ChangeGoodsStatsBeans statusRequest;
    /**
     * Caller's list index, returned under "i" in every result intent.
     */
    private int resultIndex;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_prods_status;
    }

    @Override
    protected void initView() {
        divider = findViewById(R.id.view);
        editButton = (TextView) findViewById(R.id.tv_edite);
        editButton.setOnClickListener(this);
        statusButton = (TextView) findViewById(R.id.tv_upordown);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        statusButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        categoryType = StoreInfo.getCategory_type();


        Intent intent = getIntent();
        shelfState = intent.getIntExtra("isshell", 0);
        prodId = intent.getLongExtra("prodid", 0L);
        resultIndex = intent.getIntExtra("i", 0);
        // Incoming 1: hides the divider and delete, labels the toggle 下架 and turns edit into a
        // view-only 查看.
        if (shelfState == 1) {
            divider.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.GONE);
            statusButton.setText("下架");
            editButton.setText("查看");

            // Stored as 2 so the toggle sends 2 and edit opens read-only details.
            shelfState = 2;

        } else if (shelfState == 2) {
            statusButton.setText("上架");
            deleteButton.setVisibility(View.VISIBLE);
            // Incoming 2 is flipped to 1, so the toggle sends 1 and edit opens an editor.
            shelfState = 1;

        }


    }

    @Override
    public void onHDClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_delete:
                deleteProduct();
                break;
            case R.id.tv_edite:

                // Target 2 means the product is currently in state 1. It opens the read-only
                // GoodsDetiles page and closes this screen.
                if (shelfState == 2) {
                    intent = new Intent(this, GoodsDetiles.class);
                    intent.putExtra("prodidn", prodId);
                    startActivity(intent);
                    finish();
                } else if (shelfState == 1) {
                    // The editor depends on the fetched isSpec: 0 opens NoSpecGoodEdit, 1 opens
                    // CommercialGoodsEditActivity, and any other value opens nothing. Both use
                    // request 107.
                    MallApi.getProDetile(prodId, new ResultCallback<ProDetileBean>() {
                        @Override
                        public void onResult(ProDetileBean result) {
                            Intent intent;
                            if(result.getStatus()==1){
                                if(result.getData().getIsSpec()==0){
                                    //无规格编辑
                                    intent = new Intent(UpdateProdsStatusActivity.this, NoSpecGoodEdit.class);
                                    intent.putExtra("prodidn", prodId);
                                    startActivityForResult(intent, 107);
                                }else if(result.getData().getIsSpec()==1){
                                    //有规格编辑
                                    intent = new Intent(UpdateProdsStatusActivity.this, CommercialGoodsEditActivity.class);
                                    intent.putExtra("prodidn", prodId);
                                    startActivityForResult(intent, 107);
                                }
                            }else{
                                Toast.makeText(UpdateProdsStatusActivity.this,"网络繁忙...请重试",Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
                break;
            case R.id.tv_upordown:
                updateShelfStatus();
                break;

        }



    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called for touches no button consumed, so tapping the background closes without a
        // result.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * 上架下架商品
     */
    private void updateShelfStatus() {
        statusRequest = new ChangeGoodsStatsBeans();
        goodIds = new ArrayList<>();
        goodIds.add(prodId);
        Log.i("isOnShell", "" + shelfState);
        // Sends the target state computed in initData, e.g. a product that arrived with 1 is sent
        // 2.
        statusRequest.setIsShow(shelfState);

        // The request takes a list, so a one-element list holds this product's id.
        statusRequest.setGoodIds(goodIds);
        MallApi.changeGoodsStats(statusRequest, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed result) {
                // Success for this call is status 0, while deleteProduct and the detail fetches
                // test for status 1.
                if (result.getStatus() == 0) {
                    setResult(100, new Intent().putExtra("i", resultIndex));
                    finish();
                    finish();
                } else {
                    Toast.makeText(UpdateProdsStatusActivity.this,"网络繁忙...请重试",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 删除商品
     */
    private  void deleteProduct(){
        goodIds = new ArrayList<>();
        goodIds.add(prodId);
        deleteRequest=new DeleteGoodsBeans();
        deleteRequest.setGoodIds(goodIds);
        MallApi.deleteGoods(deleteRequest, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed result) {
                // Delete reports 100 with the index, the same code as a status change.
                if (result.getStatus() == 1) {
                    setResult(100, new Intent().putExtra("i", resultIndex));
                    finish();
                    finish();
                } else {
                    Toast.makeText(UpdateProdsStatusActivity.this,"网络繁忙...请重试",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 107 triggers the refresh; the request code and the editor's data are
        // not read. Details are fetched again so the caller gets saved values. "mainprice" carries
        // the minimum price. If the fetch fails, the screen stays open and no result is set.
        if (resultCode == 107) {
            //进行数据刷新回传
            MallApi.getProDetile(prodId, new ResultCallback<ProDetileBean>() {
                @Override
                public void onResult(ProDetileBean result) {
                    Intent intent;
                    if (result.getStatus() == 1) {
                        intent = new Intent();
                        intent.putExtra("pro_name", result.getData().getName());
                        intent.putExtra("pro_img1", result.getData().getPrimaryImage());
                        intent.putExtra("maxprice", result.getData().getMaxprice());
                        intent.putExtra("mainprice", result.getData().getMinprice());
                        intent.putExtra("i", resultIndex);
                        Log.i("pro_name==>", "" + result.getData().getMaxprice());
                        Log.i("pro_img1==>", "" + result.getData().getMinprice());
                        setResult(101, intent);
                        finish();
                    }
                }
            });
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
