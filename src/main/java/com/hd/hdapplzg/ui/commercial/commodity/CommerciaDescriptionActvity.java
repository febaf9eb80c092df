/*
 * Edits one listed item: its name, description, price and up to four images. initData takes the
 * item from the serialized "dataBean" extra, fetches its full record with findGoodsById, and fills
 * the form and the four image slots. Tapping a slot records it in pickSlot and opens the upload
 * screen, and that screen's OK result stores the new image url in the same slot. Saving checks the
 * form, sends updateService with all four urls, and on success returns result 201 with the edited
 * values. The down button sends a separate request and returns result 202. Both results carry the
 * list position that was passed in, so the caller can update the right row.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.FindserviceShopid;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;

public class CommerciaDescriptionActvity extends BaseActivity {

    private SimpleDraweeView iv_upload_img1;
    private ImageView iv_back;
    private TextView tv_head_name;
    private EditText ed_upload_names;
    private EditText ed_upload_miaoshu;
    private EditText ed_onstandard_jiage;
    /**
     * Remembers which slot (1 to 4) opened the upload screen. The result handler needs it to
     * decide where the returned image goes.
     */
    private int pickSlot;
    private SimpleDraweeView iv_upload_img2;
    private SimpleDraweeView iv_upload_img3;
    private SimpleDraweeView iv_upload_img4;
    private ImageView iv_remove_img1;
    private ImageView iv_remove_img2;
    private ImageView iv_remove_img3;
    private ImageView iv_remove_img4;
    private Button btn_up;
    private Button btn_down;
    /**
     * The four url fields mirror the four slots. An empty string means the slot has no image, and
     * that empty string is what save sends for it.
     */
    private String img1_url = "";
    private String img2_url = "";
    private String img3_url = "";
    private String img4_url = "";
    private FindserviceShopid.DataBean dataBean;
    private int position;
    private Long id;
    private String goodsName;
    private String goodsDesc;
    private Float Goodsprice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_description_actvity;
    }

    @Override
    protected void initView() {

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_head_name = findViewById(R.id.tv_head_name);
        tv_head_name.setText("");
        tv_head_name.setOnClickListener(this);

        iv_upload_img1 = findViewById(R.id.iv_upload_img1);
        iv_upload_img2 = findViewById(R.id.iv_upload_img2);
        iv_upload_img3 = findViewById(R.id.iv_upload_img3);
        iv_upload_img4 = findViewById(R.id.iv_upload_img4);
        iv_upload_img1.setOnClickListener(this);
        iv_upload_img2.setOnClickListener(this);
        iv_upload_img3.setOnClickListener(this);
        iv_upload_img4.setOnClickListener(this);
        ed_upload_names = findViewById(R.id.ed_upload_names);
        ed_onstandard_jiage = (EditText) findViewById(R.id.ed_onstandard_jiage);
        ed_upload_miaoshu = findViewById(R.id.ed_upload_miaoshu);
        btn_up = (Button) findViewById(R.id.btn_up);
        btn_up.setOnClickListener(this);
        ed_upload_miaoshu.setOnClickListener(this);

        iv_remove_img1 = findViewById(R.id.iv_remove_img1);
        iv_remove_img1.setOnClickListener(this);
        iv_remove_img2 = findViewById(R.id.iv_remove_img2);
        iv_remove_img2.setOnClickListener(this);
        iv_remove_img3 = findViewById(R.id.iv_remove_img3);
        iv_remove_img3.setOnClickListener(this);
        iv_remove_img4 = findViewById(R.id.iv_remove_img4);
        iv_remove_img4.setOnClickListener(this);

        btn_down = (Button) findViewById(R.id.btn_down);
        btn_down.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // This extra must be present, because its id is read right after and every request here
        // uses it.
        dataBean = (FindserviceShopid.DataBean) intent.getSerializableExtra("dataBean");
        // No request uses this value. It is only passed back in the result intent so the caller
        // can find the row.
        position = getIntent().getIntExtra("position", 0);
        id = dataBean.getId();

        ApiClient.findGoodsById(id, new ResultCallback<FindGoodsById>() {
            @Override
            public void onResult(FindGoodsById findGoodsById) {
                // Status 1 means the record was found. If data is null the form stays blank.
                if (findGoodsById.getStatus() == 1){

                    if (findGoodsById.getData() != null){
                        ed_upload_names.setText(findGoodsById.getData().getName());//商品名称
                        ed_upload_miaoshu.setText(findGoodsById.getData().getContent());//描述信息
                        // The price is shown through string concatenation, so a value of 12.5
                        // appears as "12.5".
                        ed_onstandard_jiage.setText(findGoodsById.getData().getPrice()+"");//商品价格

                        // A non-empty url fills the slot and shows its remove button. An empty url
                        // resets the slot to the placeholder and clears the stored url. The other
                        // three slots follow the same pattern.
                        if (!findGoodsById.getData().getImg().equals("")){
                            img1_url = findGoodsById.getData().getImg();//第一张图片
                            // The display uri adds a query suffix to the stored url. Only the bare
                            // url is kept in img1_url and later sent to the server.
                            iv_upload_img1.setImageURI(Uri.parse(findGoodsById.getData().getImg()+"?imageView2/2/h/100"));
                            iv_remove_img1.setVisibility(View.VISIBLE);
                        }else {
                            img1_url = "";
                            iv_remove_img1.setVisibility(View.INVISIBLE);
                            iv_upload_img1.setImageResource(R.mipmap.uploadimgbac);
                        }
                        if (!findGoodsById.getData().getImg1().equals("")){
                            img2_url = findGoodsById.getData().getImg1();//第二张图片
                            iv_upload_img2.setImageURI(Uri.parse(findGoodsById.getData().getImg1()+"?imageView2/2/h/100"));
                            iv_remove_img2.setVisibility(View.VISIBLE);
                        }else {
                            img2_url = "";
                            iv_remove_img2.setVisibility(View.INVISIBLE);
                            iv_upload_img2.setImageResource(R.mipmap.uploadimgbac);
                        }
                        if (!findGoodsById.getData().getImg2().equals("")){
                            img3_url = findGoodsById.getData().getImg2();//第三张图片
                            iv_upload_img3.setImageURI(Uri.parse(findGoodsById.getData().getImg2()+"?imageView2/2/h/100"));
                            iv_remove_img3.setVisibility(View.VISIBLE);
                        }else {
                            img3_url = "";
                            iv_remove_img3.setVisibility(View.INVISIBLE);
                            iv_upload_img3.setImageResource(R.mipmap.uploadimgbac);
                        }
                        if (!findGoodsById.getData().getImg3().equals("")){
                            img4_url = findGoodsById.getData().getImg3();//第四张图片
                            iv_upload_img4.setImageURI(Uri.parse(findGoodsById.getData().getImg3()+"?imageView2/2/h/100"));
                            iv_remove_img4.setVisibility(View.VISIBLE);
                        }else {
                            img4_url = "";
                            iv_remove_img4.setVisibility(View.INVISIBLE);
                            iv_upload_img4.setImageResource(R.mipmap.uploadimgbac);
                        }

                    }
                }else {
                    // Any status other than 1 shows a toast and leaves the fields as the layout
                    // set them.
                    Toast.makeText(CommerciaDescriptionActvity.this , "",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onHDClick(View v) {

        switch (v.getId()) {
            case R.id.iv_upload_img1:
                pickSlot=1;
                initDialog();
                break;
            case R.id.iv_remove_img1:
                // Removing an image only clears the local slot. The server is not changed until
                // save sends an empty url for that slot.
                iv_upload_img1.setImageResource(R.mipmap.uploadimgbac);
                iv_remove_img1.setVisibility(View.INVISIBLE);
                img1_url="";
                break;
            case R.id.iv_upload_img2:
                pickSlot=2;
                initDialog();
                break;
            case R.id.iv_remove_img2:
                iv_upload_img2.setImageResource(R.mipmap.uploadimgbac);
                iv_remove_img2.setVisibility(View.INVISIBLE);
                img2_url="";
                break;
            case R.id.iv_upload_img3:
                pickSlot=3;
                initDialog();
                break;
            case R.id.iv_remove_img3:
                iv_upload_img3.setImageResource(R.mipmap.uploadimgbac);
                iv_remove_img3.setVisibility(View.INVISIBLE);
                img3_url="";
                break;
            case R.id.iv_upload_img4:
                pickSlot=4;
                initDialog();
                break;
            case R.id.iv_remove_img4:
                iv_upload_img4.setImageResource(R.mipmap.uploadimgbac);
                iv_remove_img4.setVisibility(View.INVISIBLE);
                img4_url="";
                break;
            case R.id.btn_up:
                if (TextUtils.isEmpty(ed_upload_names.getText())){
                    Toast.makeText(CommerciaDescriptionActvity.this , "商品名称不能为空",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(ed_onstandard_jiage.getText())){
                    Toast.makeText(CommerciaDescriptionActvity.this , "请输入商品的价格",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(ed_upload_miaoshu.getText())){
                    Toast.makeText(CommerciaDescriptionActvity.this , "输入商品的描述",Toast.LENGTH_SHORT).show();
                }else if (img1_url =="" && img2_url =="" && img3_url =="" && img4_url =="" ){
                    Toast.makeText(CommerciaDescriptionActvity.this , "检查你的图片是否上传完毕",Toast.LENGTH_SHORT).show();
                }else {
                    //执行网络请求

                    goodsName = ed_upload_names.getText().toString().trim();//商品名称
                    goodsDesc = ed_upload_miaoshu.getText().toString().trim();//描述信息
                    // Parsing the price is the last check. Text such as "12.5" gives 12.5f, while
                    // "1.2.3" shows the price toast and stops before any request is sent.
                    try {
                        Goodsprice = Float.valueOf(ed_onstandard_jiage.getText().toString().trim());//商品价格
                    } catch (NumberFormatException e) {
                        Toast.makeText(CommerciaDescriptionActvity.this , "请输入商品的价格",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //发送网络请求，成功 进行数据的改变

                    ApiClient.updateService(Long.valueOf(dataBean.getId()), goodsName, img1_url, img2_url, img3_url, img4_url, Goodsprice, goodsDesc, new ResultCallback<FindserviceShopid>() {
                        @Override
                        public void onResult(FindserviceShopid findserviceShopid) {
                            if (findserviceShopid.getStatus() == 1){
                                Intent intent = new Intent();
                                // The passed-in dataBean is updated in place. The same values also
                                // go into the result intent under "pro_name", "str_miaoshu" and
                                // "pro_jiage".
                                dataBean.setName(goodsName);
                                dataBean.setContent(goodsDesc);
                                dataBean.setPrice(Goodsprice);
                                // Result 201 marks an edit, and the caller finds the row by the
                                // "position" extra.
                                setResult(201,intent.putExtra("position",position).putExtra("pro_name",goodsName)
                                        .putExtra("str_miaoshu",goodsDesc).putExtra("pro_jiage",Goodsprice));
                                finish();
                                Toast.makeText(CommerciaDescriptionActvity.this , "",Toast.LENGTH_SHORT).show();


                            }else {
                                Toast.makeText(CommerciaDescriptionActvity.this , "",Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                }

                break;
            case R.id.btn_down:
                // Sends the item's id to findServiceShopIdByOwner. Status 1 returns result 202
                // carrying only the position, which the caller can tell apart from the 201 edit
                // result.
                ApiClient.findServiceShopIdByOwner(Long.valueOf(dataBean.getId()), new ResultCallback<FindserviceShopid>() {
                    @Override
                    public void onResult(FindserviceShopid findserviceShopid) {
                        if (findserviceShopid.getStatus() == 1){
                            Intent intent = new Intent();
                            setResult(202, intent.putExtra("position", position));
                            finish();

                        }else {
                            Toast.makeText(CommerciaDescriptionActvity.this , "",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // The back icon and the header title both close the screen without saving or setting a
            // result.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;

        }

    }
    private void initDialog() {

        Intent intent = new Intent(CommerciaDescriptionActvity.this, CommercialGoodsUploadPaizhaoActivity.class);
        // onActivityResult does not read the request code. The slot that gets the image comes only
        // from pickSlot.
        startActivityForResult(intent,2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled upload leaves the slot as it was.
        if (resultCode == -1){
            if (pickSlot == 1) {
                // The returned "names" extra is appended to the Common.getimgsrc() prefix to form
                // the full url. That url is stored and shown in the same way as an image loaded in
                // initData.
                img1_url = Common.getimgsrc()+data.getStringExtra("names");
                iv_upload_img1.setImageURI(Uri.parse(img1_url+"?imageView2/2/h/100"));
                iv_remove_img1.setVisibility(View.VISIBLE);
            } else if (pickSlot == 2) {
                img2_url = Common.getimgsrc()+data.getStringExtra("names");
                iv_upload_img2.setImageURI(Uri.parse(img2_url+"?imageView2/2/h/100"));
                iv_remove_img2.setVisibility(View.VISIBLE);
            } else if (pickSlot == 3) {
                img3_url = Common.getimgsrc()+data.getStringExtra("names");
                iv_upload_img3.setImageURI(Uri.parse(img3_url+"?imageView2/2/h/100"));
                iv_remove_img3.setVisibility(View.VISIBLE);
            } else if (pickSlot == 4){
                img4_url = Common.getimgsrc()+data.getStringExtra("names");
                iv_upload_img4.setImageURI(Uri.parse(img4_url+"?imageView2/2/h/100"));
                iv_remove_img4.setVisibility(View.VISIBLE);
            }

        }
    }
}
