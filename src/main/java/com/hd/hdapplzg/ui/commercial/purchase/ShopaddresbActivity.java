/*
 * Screen for adding or editing one delivery address, chosen by the "type" extra: 1 adds, 2 edits
 * the address passed in the extras and shows a delete action. Confirming checks that contact,
 * phone and address are filled in and that PhoneUtils accepts the phone, then calls addAddress or
 * updateAddress. Deleting asks for confirmation first and then calls deleteAddress. Each request
 * treats status 1 as success, sets a result code for the caller and finishes the screen.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.findAddressList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.PhoneUtils;

public class ShopaddresbActivity extends BaseActivity {
    private EditText nameInput,phoneInput,addressInput;
    private RelativeLayout confirmLayout;
    private TextView titleView,rightView;
    /**
     * type picks the mode; isDefault, position and addressId are read from the extras only in edit
     * mode, and are passed on without change.
     */
    private int type,isDefault,position;
    private Long addressId;
    private String name,address,phone;
    /**
     * Static, so the last accepted add tap is remembered across instances of this screen for the
     * life of the process.
     */
    private static long lastClickTime8 = 0;
    private Dialog deleteDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopaddresb;
    }

    @Override
    protected void initView() {
        confirmLayout = (RelativeLayout) findViewById(R.id.purchaseorderpaysaddress_quedi);
        // The confirm layout, back icon and right header text all use this activity as click
        // listener; onHDClick tells them apart by view id.
        confirmLayout.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.add_address_name);
        phoneInput = (EditText) findViewById(R.id.add_address_phone);
        addressInput = (EditText) findViewById(R.id.add_address_address);
        titleView = (TextView) findViewById(R.id.tv_head_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        rightView = (TextView) findViewById(R.id.tv_head_right);
        rightView.setOnClickListener(this);
        rightView.setText("");
    }

    @Override
    protected void initData() {
        // A type other than 1 or 2 leaves the title and fields as the layout sets them, and
        // confirm then sends no request even after validation passes.
        type=getIntent().getIntExtra("type",0);
        if(type==1){
            titleView.setText("添加收货地址");
            // The delete action is hidden when adding, since no addressId exists yet.
            rightView.setVisibility(View.GONE);
        }else if(type==2){
            titleView.setText("编辑收货地址");
            rightView.setVisibility(View.VISIBLE);
            addressId=getIntent().getLongExtra("id",0);
            isDefault=getIntent().getIntExtra("isDefault",0);
            name=getIntent().getStringExtra("name");
            address=getIntent().getStringExtra("address");
            phone=getIntent().getStringExtra("phone");
            position=getIntent().getIntExtra("position",0);
            nameInput.setText(name);
            phoneInput.setText(phone);
            addressInput.setText(address);
            // Puts each cursor at the end of its prefilled text.
            nameInput.setSelection(nameInput.getText().toString().length());
            phoneInput.setSelection(phoneInput.getText().toString().length());
            addressInput.setSelection(addressInput.getText().toString().length());
        }
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.tv_head_right:
                showDeleteDialog();
                break;
            case R.id.purchaseorderpaysaddress_quedi:
                // Checks run in the order contact, phone, address, then phone format, so only the
                // first problem found is reported.
                if(TextUtils.isEmpty(nameInput.getText().toString().trim())){
                    Toast.makeText(ShopaddresbActivity.this,"请输入联系人",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(phoneInput.getText().toString().trim())){
                    Toast.makeText(ShopaddresbActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(addressInput.getText().toString().trim())){
                    Toast.makeText(ShopaddresbActivity.this,"请输入收货地址",Toast.LENGTH_SHORT).show();
                }else{
                    if(PhoneUtils.isPhoneNumber(phoneInput.getText().toString().trim())){
                        if(type==1){
                            // Only the add path is guarded against repeated taps; an edit request
                            // is sent on every tap.
                            if (isFastDoubleClick()) {
                                return;
                            }else {
                                // addAddress takes contact, phone, address and store id in that
                                // order, while updateAddress below takes isDefault, address,
                                // phone, contact and id, so the argument orders differ.
                                ApiClient.addAddress(nameInput.getText().toString().trim(), phoneInput.getText().toString().trim(),
                                        addressInput.getText().toString().trim(),user.getStore_id(),new ResultCallback<findAddressList>() {
                                    @Override
                                    public void onResult(findAddressList result) {
                                        if(result.getStatus()==1){
                                            // Result code 102 marks a successful add.
                                            setResult(102);
                                            finish();
                                            Toast.makeText(ShopaddresbActivity.this,"",Toast.LENGTH_SHORT).show();
                                        }else{
                                            Toast.makeText(ShopaddresbActivity.this,"",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }else if(type==2){
                            ApiClient.updateAddress(isDefault, addressInput.getText().toString().trim(), phoneInput.getText().toString().trim(),
                                    nameInput.getText().toString().trim(), addressId, new ResultCallback<findAddressList>() {
                                @Override
                                public void onResult(findAddressList result) {
                                    if(result.getStatus()==1){
                                        // Result code 109 returns the position received in the
                                        // extras along with the success.
                                        setResult(109,new Intent().putExtra("position",position));
                                        finish();
                                        Toast.makeText(ShopaddresbActivity.this,"",Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(ShopaddresbActivity.this,"修改地址失败",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }else{
                        Toast.makeText(ShopaddresbActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 判断是否为快速点击  防止多次点击
     */
    private boolean isFastDoubleClick() {
        // Returns true when less than 1000 ms have passed since the last accepted tap; a refused
        // tap does not move the timestamp. For example, after a tap accepted at 5000 ms, a tap at
        // 5600 is refused and one at 6100 is accepted and recorded. A difference of 0 or less
        // counts as not fast.
        long currentTime = System.currentTimeMillis();
        if (0 < currentTime - lastClickTime8
                && currentTime - lastClickTime8 < 1000) {
            return true;
        }
        lastClickTime8 = currentTime;
        return false;
    }

    private void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(ShopaddresbActivity.this, R.layout.activity_orders_deltal_dialog, null);
        builder.setView(v);
        RelativeLayout than_sure = (RelativeLayout) v.findViewById(R.id.bt_quedin);
        RelativeLayout than_cancel = (RelativeLayout) v.findViewById(R.id.bt_quxiao);
        TextView titleText= (TextView) v.findViewById(R.id.tv_address_he);
        titleText.setText("是否确认删除");
        // Confirm sends the delete for addressId with the store id; if the status is not 1 the
        // dialog stays open.
        than_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               ApiClient.deleteAddress(addressId, user.getStore_id(), new ResultCallback<findAddressList>() {
                    @Override
                    public void onResult(findAddressList result) {
                       if(result.getStatus()==1){
                           // Returns code 108 with the deleted id, then closes the screen and the
                           // dialog.
                           setResult(108,new Intent().putExtra("",addressId));
                           finish();
                           Toast.makeText(ShopaddresbActivity.this,"",Toast.LENGTH_SHORT).show();
                           deleteDialog.dismiss();
                       }else{
                           Toast.makeText(ShopaddresbActivity.this,"",Toast.LENGTH_SHORT).show();
                       }
                    }
                });
            }
        });
        than_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        builder.create();
        // show() returns the dialog that both button listeners dismiss; they can only fire after
        // this assignment has run.
        deleteDialog = builder.show();
    }
}
