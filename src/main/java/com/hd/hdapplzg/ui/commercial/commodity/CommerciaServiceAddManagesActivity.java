/*
 * Collects a name, price, description and up to four pictures for a new store listing, then sends
 * them through ApiClient.addService. Each picture slot is filled by launching
 * CommercialGoodsUploadPaizhaoActivity. uploadIndex records which slot was tapped, so
 * onActivityResult knows where to put the returned file name. The four imageUrl fields are the
 * state that both onActivityResult and the submit branch read. Filling a slot reveals the next
 * image view and that slot's remove button, while removing resets only that one slot. On status 1
 * the screen returns result code 200 and closes; leaving by back, the header arrow or the title
 * asks for confirmation first.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindserviceShopid;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.api.ApiClient;

/**
 * 上传商品
 */

public class CommerciaServiceAddManagesActivity extends BaseActivity {
    /**
     * Holds the dialog returned by builder.show() so the cancel button can dismiss it; it is
     * reassigned on each showExitDialog call.
     */
    private Dialog photoDialog;
    private EditText goodsNameEdit,priceEdit,descriptionEdit;
    private String goodsName,goodsDescription;
    private Float price;
    private ImageView backButton,removeButton1,removeButton2,removeButton3,removeButton4;
    private SimpleDraweeView image1View, image2View,image3View,image4View;
    private TextView titleView;
    private Button submitButton;
    /**
     * Slot number 1 to 4, set just before the picker opens; it stays 0 until the first tap, and
     * onActivityResult uses it to choose which slot receives the result.
     */
    private int uploadIndex;
    /**
     * An empty string marks a slot with no picture; a filled slot holds Common.getimgsrc()
     * followed by the returned file name, without the display suffix.
     */
    private String imageUrl1 = "",imageUrl2 = "",imageUrl3 = "", imageUrl4 = "";//保存商品图片地址
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_service_add_manages;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //返回游标,名字
        backButton=(ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView= (TextView)findViewById(R.id.tv_head_name);
        titleView.setOnClickListener(this);
        titleView.setText("商品上传");

        //上传图片
        image1View=(SimpleDraweeView)findViewById(R.id.iv_upload_img1);
        image2View=(SimpleDraweeView)findViewById(R.id.iv_upload_img2);
        image3View=(SimpleDraweeView)findViewById(R.id.iv_upload_img3);
        image4View=(SimpleDraweeView)findViewById(R.id.iv_upload_img4);
        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
        image4View.setOnClickListener(this);

        //商品名称,价格,描述
        goodsNameEdit=(EditText)findViewById(R.id.ed_upload_names);
        priceEdit=(EditText)findViewById(R.id.ed_onstandard_jiage);
        descriptionEdit=(EditText)findViewById(R.id.ed_upload_miaoshu);

        submitButton=(Button)findViewById(R.id.btn_up);
        submitButton.setOnClickListener(this);
        descriptionEdit.setOnClickListener(this);


        removeButton1=(ImageView)findViewById(R.id.iv_remove_img1);
        removeButton1.setOnClickListener(this);
        removeButton2=(ImageView)findViewById(R.id.iv_remove_img2);
        removeButton2.setOnClickListener(this);
        removeButton3=(ImageView)findViewById(R.id.iv_remove_img3);
        removeButton3.setOnClickListener(this);
        removeButton4=(ImageView)findViewById(R.id.iv_remove_img4);
        removeButton4.setOnClickListener(this);

    }

    @Override
    public void onHDClick(View v) {
        switch(v.getId()) {
            case R.id.iv_back:
                showExitDialog();
                break;
            //上传图片1
            case R.id.iv_upload_img1:
                // Record the slot before launching the picker, because the result that comes back
                // carries no slot number.
                uploadIndex=1;
                openPhotoPicker();
                break;
            //删除图片1
            case R.id.iv_remove_img1:
                // Removing restores the placeholder and clears only this slot's address; image
                // views revealed after it stay visible.
                image1View.setImageResource(R.mipmap.uploadimgbac);
                removeButton1.setVisibility(View.INVISIBLE);
                imageUrl1="";
                break;
            //上传图片2
            case R.id.iv_upload_img2:
                uploadIndex=2;
                openPhotoPicker();
                break;
            //删除图片2
            case R.id.iv_remove_img2:
                image2View.setImageResource(R.mipmap.uploadimgbac);
                removeButton2.setVisibility(View.INVISIBLE);
                imageUrl2="";
                break;
            //上传图片3
            case R.id.iv_upload_img3:
                uploadIndex=3;
                openPhotoPicker();
                break;
            //删除图片3
            case R.id.iv_remove_img3:
                image3View.setImageResource(R.mipmap.uploadimgbac);
                removeButton3.setVisibility(View.INVISIBLE);
                imageUrl3="";
                break;
            //上传图片4
            case R.id.iv_upload_img4:
                uploadIndex=4;
                openPhotoPicker();
                break;
            //删除图片4
            case R.id.iv_remove_img4:
                image4View.setImageResource(R.mipmap.uploadimgbac);
                removeButton4.setVisibility(View.INVISIBLE);
                imageUrl4="";
                break;
            // The title is clickable too and, like the back arrow, leads to the exit confirmation.
            case R.id.tv_head_name:
                showExitDialog();
                break;
            //直接上传
            case R.id.btn_up:
                // Checks run in the order name, price, description, pictures; the first failure
                // shows its message and stops the submit.
                if (TextUtils.isEmpty(goodsNameEdit.getText())){
                    Toast.makeText(this,"商品名称不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(priceEdit.getText())){
                    Toast.makeText(this,"请输入商品的价格",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(descriptionEdit.getText())){
                    Toast.makeText(this,"输入商品的描述",Toast.LENGTH_SHORT).show();
                    return;
                }
                // At least one of the four slots must hold an address; slots never filled, or
                // removed, still hold the empty literal.
                if (imageUrl1 == "" && imageUrl2 == "" && imageUrl3 == "" && imageUrl4 == ""){
                    Toast.makeText(this, "检查你的图片是否上传完毕", Toast.LENGTH_SHORT).show();
                    return;
                }
                //添加服务
                goodsName=goodsNameEdit.getText().toString().trim();
                goodsDescription=descriptionEdit.getText().toString().trim();
                // Text that Float cannot parse, such as "12.5.3", gets the same message as an
                // empty price, and nothing is sent.
                try {
                    price=Float.valueOf(priceEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toast.makeText(this,"请输入商品的价格",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty slots are sent as empty strings next to filled ones, so each picture keeps
                // its position 1 to 4.
                ApiClient.addService(user.getStore_id(), goodsName, imageUrl1, imageUrl2, imageUrl3, imageUrl4, price, goodsDescription, new ResultCallback<FindserviceShopid>() {
                    @Override
                    public void onResult(FindserviceShopid findserviceShopid) {
                        // Only status 1 counts as success: result code 200 with an empty intent
                        // goes to the caller and the screen closes; any other status only shows a
                        // busy message.
                        if (findserviceShopid.getStatus()==1){
                            Intent intent=new Intent();
                            setResult(200,intent);
                            finish();
                            Toast.makeText(CommerciaServiceAddManagesActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(CommerciaServiceAddManagesActivity.this,"网络繁忙",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
    private void openPhotoPicker(){
        Intent intent = new Intent(this, CommercialGoodsUploadPaizhaoActivity.class);
        // Request code 2000 is passed, but onActivityResult checks only the result code.
        startActivityForResult(intent,2000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result goes to the slot in uploadIndex; while uploadIndex is still 0, no branch
        // matches and the result is dropped.
        if(resultCode==Activity.RESULT_OK){
            if(uploadIndex==1){
                // Example: with slot 1 and a "names" extra of a.jpg, imageUrl1 becomes the
                // getimgsrc prefix plus a.jpg. The view loads that address with the fixed query
                // suffix appended, while imageUrl1 itself keeps no suffix.
                imageUrl1= Common.getimgsrc()+data.getStringExtra("names");
                image1View.setImageURI(Uri.parse(imageUrl1+"?imageView2/2/h/100"));
                // Filling slot 1 reveals slot 2's view, and slots 2 and 3 do the same for the next
                // one; slot 4 has no successor.
                image2View.setVisibility(View.VISIBLE);
                removeButton1.setVisibility(View.VISIBLE);
            }else if(uploadIndex==2){
                imageUrl2= Common.getimgsrc()+data.getStringExtra("names");
                image2View.setImageURI(Uri.parse(imageUrl2+"?imageView2/2/h/100"));
                image3View.setVisibility(View.VISIBLE);
                removeButton2.setVisibility(View.VISIBLE);
            }else if (uploadIndex==3){
                imageUrl3= Common.getimgsrc()+data.getStringExtra("names");
                image3View.setImageURI(Uri.parse(imageUrl3+"?imageView2/2/h/100"));
                image4View.setVisibility(View.VISIBLE);
                removeButton3.setVisibility(View.VISIBLE);
            }else if (uploadIndex==4){
                imageUrl4= Common.getimgsrc()+data.getStringExtra("names");
                image4View.setImageURI(Uri.parse(imageUrl4+"?imageView2/2/h/100"));
                removeButton4.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds a confirmation dialog from a custom layout: confirm closes the screen without setting
     * a result, and cancel dismisses the dialog held in photoDialog.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(CommerciaServiceAddManagesActivity.this);
        View view=View.inflate(CommerciaServiceAddManagesActivity.this, R.layout.activity__set_lose_dialog,null);
        builder.setView(view);
        RelativeLayout queding=(RelativeLayout)view.findViewById(R.id.bt_quedin);
        RelativeLayout cancel=(RelativeLayout)view.findViewById(R.id.bt_quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        builder.create();
        photoDialog=builder.show();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same confirmation instead of closing at once.
        showExitDialog();
    }

}
