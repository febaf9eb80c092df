/*
 * Creates or edits one standard name for the current store. initData copies the id, name and sort
 * number from the launching intent into the form, so one screen serves both modes. Pressing the
 * add button disables it, checks the name and builds both an add request and an update request
 * from the form. isFastDoubleClick then sends only one of them, chosen by the "flag" extra. A
 * reply with status 0 closes the screen, and any other status turns the button back on so the user
 * can retry.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AddStandarsNameBean;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.bean.zqbean.UpdataStandardNameBean;
import com.hd.hdapplzg.callback.ResultCallback;

public class AddStandardActivity extends BaseActivity {

    private Button btn_add_standard;
    private EditText et_add_standard_name;
    private TextView tv_commercial_title1;
    private ImageView iv_cpmmercial_back;
    private EditText et_add_order;
    private long standard_id ;
    private String name ;
    private String flag  ;
    private int sortNo ;
    private long store_id ;
    /**
     * Holds the "flag" extra. Only the exact text "update" selects the update call, and a missing
     * extra (null) falls through to add.
     */
    private String intentFlag="" ;
    private AddStandarsNameBean addStandarsNameBean;
    private UpdataStandardNameBean updataStandardNameBean;
    private int sorNum1 ;
    /**
     * It is compared against intentFlag, not the other way round, so a null flag gives false
     * instead of throwing.
     */
    private String updateFlag = "update" ;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_standard;
    }

    @Override
    protected void initView() {
        tv_commercial_title1 = findViewById(R.id.tv_commercial_title);
        tv_commercial_title1.setText("");
        tv_commercial_title1.setOnClickListener(this);
        iv_cpmmercial_back=findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);

        btn_add_standard = findViewById(R.id.btn_add_standard);
        btn_add_standard.setOnClickListener(this);

        et_add_standard_name = findViewById(R.id.et_add_standardname);

        et_add_order = findViewById(R.id.et_add_order);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        standard_id = intent.getLongExtra("id" , 0);
        name = intent.getStringExtra("name");
        sortNo = intent.getIntExtra("sortNo",0);
        store_id = intent.getLongExtra("storeId" , 0);
        intentFlag = intent.getStringExtra("flag");
        et_add_standard_name.setText(name);
        // A sortNo of 0, which is also the default when the extra is absent, leaves the order
        // field blank instead of showing "0".
        if (sortNo != 0) {
            et_add_order.setText(String.valueOf(sortNo));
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
            case R.id.btn_add_standard:
                // The button is disabled before the request so repeated taps cannot send it twice.
                // Every path that does not close the screen, in initDialog and in both callbacks,
                // turns it back on.
                btn_add_standard.setClickable(false);
                initDialog();
                break;
            case R.id.tv_commercial_right:
                finish();
                break;
        }
    }

    private void initDialog() {


        if (TextUtils.isEmpty(et_add_standard_name.getText())){
            Toast.makeText(AddStandardActivity.this,"",Toast.LENGTH_SHORT).show();
            btn_add_standard.setClickable(true);
        }else {
            //执行添加/修改操作
            sorNum1 = TextUtils.isEmpty(et_add_order.getText()) ? 1 : Integer.parseInt(et_add_order.getText().toString());
            addStandarsNameBean = new AddStandarsNameBean();
            addStandarsNameBean.setName(et_add_standard_name.getText().toString().trim());
            addStandarsNameBean.setSortNo(sorNum1);
            // Both beans take the store id from StoreInfo, not from the storeId extra read in
            // initData.
            addStandarsNameBean.setStoreId(StoreInfo.getStore_id());

            Log.i("data:", "" + JSON.toJSONString(addStandarsNameBean));

            // The update bean carries the same name and order plus standard_id, which is 0 when no
            // "id" extra was passed.
            updataStandardNameBean = new UpdataStandardNameBean();
            updataStandardNameBean.setName( et_add_standard_name.getText().toString().trim() );
            updataStandardNameBean.setSortNo(sorNum1);
            updataStandardNameBean.setStoreId(StoreInfo.getStore_id());
            updataStandardNameBean.setId(standard_id);


            // This must run after both beans are filled, because it sends whichever one matches
            // intentFlag.
            isFastDoubleClick ();


        }



    }
    private void isFastDoubleClick () {

        //判断是添加还是更新
        if ( updateFlag.equals( intentFlag)){
            //更新标准名称
            MallApi.updateStandardName(updataStandardNameBean, new ResultCallback<ResultColed>() {
                @Override
                public void onResult(ResultColed resultColed) {
                    // Success here is status 0. On failure the server's message is shown in a
                    // toast.
                    if (resultColed.getStatus() == 0){
                        AddStandardActivity.this.finish();
                    }else {
                        Toast.makeText(AddStandardActivity.this,
                                resultColed.getMsg().toString(), Toast.LENGTH_SHORT).show();
                        btn_add_standard.setClickable(true);
                    }
                }

            });
        }else {

            //添加标准名称的网络接口
            MallApi.addStandardName(addStandarsNameBean, new ResultCallback<ResultColed>() {
                @Override
                public void onResult(ResultColed resultColed) {
                    if (resultColed.getStatus() == 0){
                        AddStandardActivity.this.finish();
                        Toast.makeText(AddStandardActivity.this , "",Toast.LENGTH_SHORT).show();


                    }else {
                        // A failed add shows no server message and only turns the button back on.
                        btn_add_standard.setClickable(true);
                    }

                }
            });



        }
    }
}
