/*
 * Collects a merchant's shop registration details and sends them to the mall service through
 * MallApi.addMallclassFull. initData reads the launch extras. For each of the shop, goods and
 * service registers whose status extra is 2, it opens RegisterFailReason and refills the form from
 * the serialized register bean; status 3 copies only the address, region and user id. It then
 * loads the main-category list for the category type into a popup that onHDClick shows and whose
 * item click sets categoryId. Each image tile launches the upload screen, and onActivityResult
 * writes the returned name into the URL field chosen by uploadTarget; initDialog checks the form
 * and those URLs before submitting.
 */
package com.hd.hdapplzg.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FabuGoodsAdapter;
import com.hd.hdapplzg.adapter.PopupStringAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Findcate;
import com.hd.hdapplzg.bean.yzxbean.Loginservice;
import com.hd.hdapplzg.bean.yzxbean.logingoods;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.bean.zqbean.Findcateid;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.FabuGoods;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.RegisterFailReason;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsUploadPaizhaoActivity;

import java.util.ArrayList;
import java.util.List;

public class RegisterYZXNextActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleText;
    private TextView shopCategoryText;
    private EditText shopNameInput;
    private TextView shopMainText;
    private RelativeLayout shopMainLayout;
    private EditText hostNameInput;
    private EditText hostCardNoInput;
    private EditText hostBankNameInput;
    private EditText hostAccountNameInput;
    private EditText servicePhoneInput;
    private RelativeLayout unusedLayout;
    private ImageView logoImage;
    private ImageView licenseCopyImage;

    private ImageView idFrontImage;
    private ImageView idBackImage;
    private ImageView idHandImage;
    private ImageView otherAptitudeImage;
    private Button submitButton;
    private int lastStatusCode = 0;
    private String shopName;
    private String hostName;
    private String hostCardNo;
    private String hostBankName;
    private String hostAccountName;
    private long servicePhone;
    /**
     * Each URL field stays "" until it is filled from a rejected register bean or by
     * onActivityResult. initDialog treats "" as a missing picture for the first five, while
     * otherAptitudeUrl is sent as it is, without a check.
     */
    private String storePicUrl = "";//店铺logo
    private String licenseUrl = "";//营业执照
    private String idFrontUrl = "";//身份正反面
    private String idBackUrl = "";//身份正反面
    private String idHandUrl = "";//手持
    private String otherAptitudeUrl = "";//其它证件地址

    /**
     * userId, address, regionId and categoryType start from the launch extras and may be replaced
     * by a register bean in initData. All four go unchanged into the submit call, and categoryType
     * also picks which category list loads and whether the popup opens at all.
     */
    private long userId;
    private String address;
    private long regionId;
    private int categoryType;
    private long categoryId;


    /**
     * Holds 0 to 5 for the image tile last tapped. It must be set before the upload screen starts,
     * because onActivityResult only reads it back and does not look at the request code.
     */
    private int uploadTarget;
    private PopupWindow categoryPopup;
    private PopupStringAdapter categoryAdapter;
    private ListView categoryListView;
    /**
     * categoryNames and categoryIds are parallel lists filled in the same loop, so one popup
     * position indexes both. They stay null until a category fetch succeeds.
     */
    private List<String> categoryNames;
    private List<Long> categoryIds;
    private String selectedCategory = "";
    /**
     * Status values read from the status_shop, status_good and status_service extras. A value of 0
     * means the extra was absent, and that block of initData is skipped.
     */
    private int shopStatus, goodStatus, serviceStatus;
    private Loginservice.DataBean.RegisterBean serviceRegisterBean;
    private logingoods.DataBean.RegisterBean goodsRegisterBean;
    private loginshop.DataBean.RegisterBean shopRegisterBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_yzxnext;
    }

    /**
     * Binds the views and registers this activity as their click listener. initData writes into
     * hostNameInput and the other inputs, so these lookups must already have been done when it
     * runs.
     */
    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        titleText.setOnClickListener(this);
        titleText.setText("商家注册");

        shopNameInput = (EditText) findViewById(R.id.ed_shop_name);

        shopMainText = (TextView) findViewById(R.id.tv_shop_main);
        shopMainLayout = (RelativeLayout) findViewById(R.id.rl_shop_main);
        shopMainLayout.setOnClickListener(this);

        hostNameInput = (EditText) findViewById(R.id.ed_host_name);

        hostCardNoInput = (EditText) findViewById(R.id.ed_host_cardno);

        hostBankNameInput = (EditText) findViewById(R.id.ed_host_bankname);

        hostAccountNameInput = (EditText) findViewById(R.id.ed_host_accountname);

        servicePhoneInput = (EditText) findViewById(R.id.ed_servicenum);

        logoImage = (SimpleDraweeView) findViewById(R.id.iv_logo);
        logoImage.setOnClickListener(this);

        idHandImage = (SimpleDraweeView) findViewById(R.id.iv_hand);
        idHandImage.setOnClickListener(this);

        licenseCopyImage = (SimpleDraweeView) findViewById(R.id.iv_license_copy);
        licenseCopyImage.setOnClickListener(this);

        idFrontImage = (SimpleDraweeView) findViewById(R.id.iv_upload_face);
        idFrontImage.setOnClickListener(this);

        idBackImage = (SimpleDraweeView) findViewById(R.id.iv_upload_con);
        idBackImage.setOnClickListener(this);

        otherAptitudeImage = (SimpleDraweeView) findViewById(R.id.iv_other_face);
        otherAptitudeImage.setOnClickListener(this);


        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        shopCategoryText = (TextView) findViewById(R.id.tv_shop_category);

    }


    private ArrayList<FabuGoods> citylist = new ArrayList<>();
    private FabuGoodsAdapter commercialModel;
    private FabuGoods fabuGoodsData;


    @Override
    protected void initData() {
        // The popup and its ListView are built first because the category fetch callbacks further
        // down set an adapter on categoryListView.
        initCategoryPopup();
        // Extras missing from the intent fall back to 0 or null, so userId and regionId are 0 and
        // address is null unless a register bean below supplies them. A null address later stops
        // initDialog with a toast.
        userId = getIntent().getLongExtra("storeUserid", 0);
        categoryType = getIntent().getIntExtra("types", 0);
        regionId = getIntent().getLongExtra("regionId", 0);
        address = getIntent().getStringExtra("adress");
        hostName = getIntent().getStringExtra("realname");//传递过来的姓名直接赋值
        hostNameInput.setText(hostName);
        Log.i("2为未审核通过的,3为正常的", getIntent().getIntExtra("status_shop", 0) + "");
        // The three status blocks run one after another. If more than one carries status 2, the
        // later block overwrites the form, and every matching block starts its own
        // RegisterFailReason screen.
        if (getIntent().getIntExtra("status_shop", 0) != 0) {
            shopStatus = getIntent().getIntExtra("status_shop", 0);
            if (shopStatus == 2) {
                if (getIntent().getSerializableExtra("register_shop") != null) {
                    shopRegisterBean = (loginshop.DataBean.RegisterBean) getIntent().getSerializableExtra("register_shop");
                    //第一步获得RegisterBean的内容，里面有失败的信息等全部内容
                    /***第二步跳跳转到一个activity中然后在这个activity中展示出失败原因******/
                    Intent i = new Intent(this, RegisterFailReason.class);
                    // startActivity returns at once, so the rest of this block still fills this
                    // activity's form with the stored values.
                    i.putExtra("REASON", shopRegisterBean.getReason());
                    startActivity(i);
                    //第三据获得接收到的值，让每个控件对应相应的值
                    String storename = shopRegisterBean.getStorename();
                    shopNameInput.setText(storename);
                    // Keeping the stored categoryId lets a resubmission send the earlier main
                    // category without opening the popup. The name for shopMainText only arrives
                    // with the asynchronous lookup below, and until it does initDialog rejects the
                    // form as having no main type.
                    categoryId = shopRegisterBean.getCategoryId();
                    // The lookup turns the saved category id into its display name. A status other
                    // than 1 leaves shopMainText empty and shows a connection failure toast
                    // instead.
                    MallApi.getFindcateId(categoryId, new ResultCallback<Findcateid>() {
                        @Override
                        public void onResult(Findcateid classBean) {
                            if (classBean.getStatus() == 1) {
                                shopMainText.setText(classBean.getData().getName() + "");
                            } else {
                                Toast.makeText(RegisterYZXNextActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    storePicUrl = shopRegisterBean.getStorepic();//logo照片的地址*****
                    // The same query suffix is appended to every image URL before display, here
                    // and in onActivityResult. The field itself keeps the bare URL, and that bare
                    // URL is what gets submitted.
                    logoImage.setImageURI(Uri.parse(storePicUrl + "?imageView2/2/h/100"));
                    hostNameInput.setText(shopRegisterBean.getStore_username());
                    // Concatenating with "" gives setText a string whatever type the getter
                    // returns; the phone number below is handled the same way.
                    hostCardNoInput.setText(shopRegisterBean.getCardno() + "");
                    hostBankNameInput.setText(shopRegisterBean.getBankname());
                    hostAccountNameInput.setText(shopRegisterBean.getAccountname());
                    servicePhoneInput.setText(shopRegisterBean.getPhonenum() + "");//客服电话先后的不一致***********
                    licenseUrl = shopRegisterBean.getLicense();//营业照的地址
                    licenseCopyImage.setImageURI(Uri.parse(licenseUrl + "?imageView2/2/h/100"));
                    idFrontUrl = shopRegisterBean.getIdcard_front();//身份正面照地址
                    idFrontImage.setImageURI(Uri.parse(idFrontUrl + "?imageView2/2/h/100"));
                    idBackUrl = shopRegisterBean.getIdcard_back();//身份反面照地址****
                    idBackImage.setImageURI(Uri.parse(idBackUrl + "?imageView2/2/h/100"));
                    idHandUrl = shopRegisterBean.getIdcard_hand();//手持身份照地址****
                    idHandImage.setImageURI(Uri.parse(idHandUrl + "?imageView2/2/h/100"));
                    otherAptitudeUrl = shopRegisterBean.getOtherAptitude();//其它证件地址
                    otherAptitudeImage.setImageURI(Uri.parse(otherAptitudeUrl + "?imageView2/2/h/100"));

                    //第三步又把一些不需要编辑的数据提前获得了～～～～
                    address = shopRegisterBean.getAdress();
                    // Unlike the status 3 branch, a rejected register also restores categoryType,
                    // which decides which category list loads after these blocks.
                    categoryType = shopRegisterBean.getCategory_type();
                    regionId = shopRegisterBean.getRegionId();
                    userId = shopRegisterBean.getId();
                }
            } else if (shopStatus == 3) {
                // With status 3 the form keeps what the launch extras and the user put in. Only
                // the location and account fields come from the bean, and categoryType stays as
                // the types extra gave it.
                if (getIntent().getSerializableExtra("register_shop") != null) {
                    shopRegisterBean = (loginshop.DataBean.RegisterBean) getIntent().getSerializableExtra("register_shop");
                    address = shopRegisterBean.getAdress();
                    regionId = shopRegisterBean.getRegionId();
                    userId = shopRegisterBean.getId();
                }
            }
        }

        // Same handling as the shop block, reading the register_good bean; here the service phone
        // comes from getLinkPhone.
        if (getIntent().getIntExtra("status_good", 0) != 0) {
            goodStatus = getIntent().getIntExtra("status_good", 0);
            if (goodStatus == 2) {
                if (getIntent().getSerializableExtra("register_good") != null) {
                    goodsRegisterBean = (logingoods.DataBean.RegisterBean) getIntent().getSerializableExtra("register_good");
                    //第一步获得RegisterBean的内容，里面有失败的信息等全部内容
                    /***第二步跳跳转到一个activity中然后在这个activity中展示出失败原因******/
                    Intent i = new Intent(this, RegisterFailReason.class);
                    i.putExtra("REASON", goodsRegisterBean.getReason());
                    startActivity(i);
                    //第三据获得接收到的值，让每个控件对应相应的值
                    String storename = goodsRegisterBean.getStorename();
                    shopNameInput.setText(storename);
                    categoryId = goodsRegisterBean.getCategoryId();
                    MallApi.getFindcateId(categoryId, new ResultCallback<Findcateid>() {
                        @Override
                        public void onResult(Findcateid classBean) {
                            if (classBean.getStatus() == 1) {
                                shopMainText.setText(classBean.getData().getName() + "");
                            } else {
                                Toast.makeText(RegisterYZXNextActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    storePicUrl = goodsRegisterBean.getStorepic();//logo照片的地址*****
                    logoImage.setImageURI(Uri.parse(storePicUrl + "?imageView2/2/h/100"));
                    hostNameInput.setText(goodsRegisterBean.getStore_username());
                    hostCardNoInput.setText(goodsRegisterBean.getCardno() + "");
                    hostBankNameInput.setText(goodsRegisterBean.getBankname());
                    hostAccountNameInput.setText(goodsRegisterBean.getAccountname());
                    servicePhoneInput.setText(goodsRegisterBean.getLinkPhone() + "");//客服电话先后的不一致***********
                    licenseUrl = goodsRegisterBean.getLicense();//营业照的地址
                    licenseCopyImage.setImageURI(Uri.parse(licenseUrl + "?imageView2/2/h/100"));
                    idFrontUrl = goodsRegisterBean.getIdcard_front();//身份正面照地址
                    idFrontImage.setImageURI(Uri.parse(idFrontUrl + "?imageView2/2/h/100"));
                    idBackUrl = goodsRegisterBean.getIdcard_back();//身份反面照地址****
                    idBackImage.setImageURI(Uri.parse(idBackUrl + "?imageView2/2/h/100"));
                    idHandUrl = goodsRegisterBean.getIdcard_hand();//手持身份照地址****
                    idHandImage.setImageURI(Uri.parse(idHandUrl + "?imageView2/2/h/100"));
                    otherAptitudeUrl = goodsRegisterBean.getOtherAptitude();//其它证件地址
                    otherAptitudeImage.setImageURI(Uri.parse(otherAptitudeUrl + "?imageView2/2/h/100"));

                    //第三步又把一些不需要编辑的数据提前获得了～～～～
                    address = goodsRegisterBean.getAdress();
                    categoryType = goodsRegisterBean.getCategory_type();
                    regionId = goodsRegisterBean.getRegionId();
                    userId = goodsRegisterBean.getId();
                }

            } else if (goodStatus == 3) {
                if (getIntent().getSerializableExtra("register_good") != null) {
                    goodsRegisterBean = (logingoods.DataBean.RegisterBean) getIntent().getSerializableExtra("register_good");
                    address = goodsRegisterBean.getAdress();
                    regionId = goodsRegisterBean.getRegionId();
                    userId = goodsRegisterBean.getId();
                }
            }
        }

        // Same handling again for the register_service bean, where the service phone comes from
        // getLinkphone.
        if (getIntent().getIntExtra("status_service", 0) != 0) {
            serviceStatus = getIntent().getIntExtra("status_service", 0);
            if (serviceStatus == 2) {
                if (getIntent().getSerializableExtra("register_service") != null) {
                    serviceRegisterBean = (Loginservice.DataBean.RegisterBean) getIntent().getSerializableExtra("register_service");
                    //第一步获得RegisterBean的内容，里面有失败的信息等全部内容
                    /***第二步跳跳转到一个activity中然后在这个activity中展示出失败原因******/
                    Intent i = new Intent(this, RegisterFailReason.class);
                    i.putExtra("REASON", serviceRegisterBean.getReason());
                    startActivity(i);
                    //第三据获得接收到的值，让每个控件对应相应的值
                    String storename = serviceRegisterBean.getStorename();
                    shopNameInput.setText(storename);
                    categoryId = serviceRegisterBean.getCategoryId();
                    MallApi.getFindcateId(categoryId, new ResultCallback<Findcateid>() {
                        @Override
                        public void onResult(Findcateid classBean) {
                            if (classBean.getStatus() == 1) {
                                shopMainText.setText(classBean.getData().getName() + "");
                            } else {
                                Toast.makeText(RegisterYZXNextActivity.this, "链接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    storePicUrl = serviceRegisterBean.getStorepic();//logo照片的地址*****
                    logoImage.setImageURI(Uri.parse(storePicUrl + "?imageView2/2/h/100"));
                    hostNameInput.setText(serviceRegisterBean.getStore_username());
                    hostCardNoInput.setText(serviceRegisterBean.getCardno() + "");
                    hostBankNameInput.setText(serviceRegisterBean.getBankname());
                    hostAccountNameInput.setText(serviceRegisterBean.getAccountname());
                    servicePhoneInput.setText(serviceRegisterBean.getLinkphone() + "");//客服电话先后的不一致***********
                    licenseUrl = serviceRegisterBean.getLicense();//营业照的地址
                    licenseCopyImage.setImageURI(Uri.parse(licenseUrl + "?imageView2/2/h/100"));
                    idFrontUrl = serviceRegisterBean.getIdcard_front();//身份正面照地址
                    idFrontImage.setImageURI(Uri.parse(idFrontUrl + "?imageView2/2/h/100"));
                    idBackUrl = serviceRegisterBean.getIdcard_back();//身份反面照地址****
                    idBackImage.setImageURI(Uri.parse(idBackUrl + "?imageView2/2/h/100"));
                    idHandUrl = serviceRegisterBean.getIdcard_hand();//手持身份照地址****
                    idHandImage.setImageURI(Uri.parse(idHandUrl + "?imageView2/2/h/100"));
                    otherAptitudeUrl = serviceRegisterBean.getOtherAptitude();//其它证件地址
                    otherAptitudeImage.setImageURI(Uri.parse(otherAptitudeUrl + "?imageView2/2/h/100"));

                    //第三步又把一些不需要编辑的数据提前获得了～～～～
                    address = serviceRegisterBean.getAdress();
                    categoryType = serviceRegisterBean.getCategory_type();
                    regionId = serviceRegisterBean.getRegionId();
                    userId = serviceRegisterBean.getId();
                }
            } else if (serviceStatus == 3) {
                if (getIntent().getSerializableExtra("register_service") != null) {
                    serviceRegisterBean = (Loginservice.DataBean.RegisterBean) getIntent().getSerializableExtra("register_service");
                    address = serviceRegisterBean.getAdress();
                    regionId = serviceRegisterBean.getRegionId();
                    userId = serviceRegisterBean.getId();
                }
            }
        }

        // Only types 1, 2 and 3 fetch a list, each with its own fixed parent value. For any other
        // type nothing is fetched, and tapping the main-type row does nothing.
        if (categoryType == 3) {
            // Long.decode reads this string as a plain decimal number, because it has no 0x, # or
            // leading 0 prefix.
            long decode3 = Long.decode("14828947972601");
            MallApi.getFindcate(decode3, new ResultCallback<Findcate>() {
                @Override
                public void onResult(Findcate classBean) {
                    if (classBean.getStatus() == 1) {
                        // Each successful fetch replaces both lists with fresh ones and sets a new
                        // adapter, so the popup shows only the latest response.
                        categoryNames = new ArrayList<String>();
                        categoryIds = new ArrayList<Long>();
                        for (int i = 0; i < classBean.getData().size(); i++) {
                            categoryNames.add(classBean.getData().get(i).getName());
                            categoryIds.add(classBean.getData().get(i).getId());
                        }
                        categoryAdapter = new PopupStringAdapter(categoryNames, RegisterYZXNextActivity.this);
                        categoryListView.setAdapter(categoryAdapter);
                    } else {
                        // On a status other than 1 the lists keep their earlier value, which is
                        // null if no fetch has succeeded, and the popup stays empty.
                        Toast.makeText(RegisterYZXNextActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (categoryType == 2) {
            long decode2 = Long.decode("14828947671413");
            MallApi.getFindcate(decode2, new ResultCallback<Findcate>() {
                @Override
                public void onResult(Findcate classBean) {
                    if (classBean.getStatus() == 1) {
                        categoryNames = new ArrayList<String>();
                        categoryIds = new ArrayList<Long>();
                        for (int i = 0; i < classBean.getData().size(); i++) {
                            categoryNames.add(classBean.getData().get(i).getName());
                            categoryIds.add(classBean.getData().get(i).getId());
                        }
                        categoryAdapter = new PopupStringAdapter(categoryNames, RegisterYZXNextActivity.this);
                        categoryListView.setAdapter(categoryAdapter);

                    } else {
                        Toast.makeText(RegisterYZXNextActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (categoryType == 1) {

            long decode1 = Long.decode("14828947815396");
            MallApi.getFindcate(decode1, new ResultCallback<Findcate>() {
                @Override
                public void onResult(Findcate classBean) {
                    if (classBean.getStatus() == 1) {
                        categoryNames = new ArrayList<String>();
                        categoryIds = new ArrayList<Long>();
                        for (int i = 0; i < classBean.getData().size(); i++) {
                            categoryNames.add(classBean.getData().get(i).getName());
                            categoryIds.add(classBean.getData().get(i).getId());
                        }
                        categoryAdapter = new PopupStringAdapter(categoryNames, RegisterYZXNextActivity.this);
                        categoryListView.setAdapter(categoryAdapter);
                    } else {
                        Toast.makeText(RegisterYZXNextActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Handles clicks by view id. The ids match the views that initView registered with this
     * activity as listener.
     */
    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {

            // Submit runs validation first; the request goes out only from the final branch of
            // initDialog.
            case R.id.btn_submit:
                initDialog();
                break;

            case R.id.iv_cpmmercial_back:
                finish();
                break;

            // Tapping the title closes the screen, just like the back arrow.
            case R.id.tv_commercial_title:
                finish();
                break;

            case R.id.rl_shop_main:
                // The three branches are identical, so the category type only decides whether the
                // popup may open at all.
                if (categoryType == 1) {
                    int i[] = new int[2];
                    // Below Android N the popup is anchored to the row with showAsDropDown. From N
                    // on, it is placed at an absolute window position computed from the row
                    // instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        categoryPopup.showAsDropDown(shopMainLayout, 0, 8);
                    } else {
                        // For example, a row whose top is at y=300 in the window and whose height
                        // is 120 puts the popup's top at 300 + 120 + 8 = 428, flush left at x=0.
                        shopMainLayout.getLocationInWindow(i);
                        //在分栏信息的下方显示
                        categoryPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, i[1] + shopMainLayout.getHeight() + 8);
                        categoryPopup.update();
                    }

                } else if (categoryType == 2) {
                    int i[] = new int[2];
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        categoryPopup.showAsDropDown(shopMainLayout, 0, 8);
                    } else {
                        shopMainLayout.getLocationInWindow(i);
                        //在分栏信息的下方显示
                        categoryPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, i[1] + shopMainLayout.getHeight() + 8);
                        categoryPopup.update();
                    }
                } else if (categoryType == 3) {
                    int i[] = new int[2];
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        categoryPopup.showAsDropDown(shopMainLayout, 0, 8);
                    } else {
                        shopMainLayout.getLocationInWindow(i);
                        //在分栏信息的下方显示
                        categoryPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, i[1] + shopMainLayout.getHeight() + 8);
                        categoryPopup.update();
                    }
                }

                break;

            case R.id.iv_logo:
                // The numbers 0 to 5 map to logo, license, ID front, ID back, hand-held ID and
                // other aptitude. onActivityResult reads the same numbers, so the two sets must
                // stay in step. All six use the camera/album upload screen.
                uploadTarget = 0;
                // A failure to start the upload screen is caught here and reported as a missing
                // permission. The other five tiles do the same through openImagePicker.
                try {
                    startActivityForResult(new Intent(this, CommercialGoodsUploadPaizhaoActivity.class), 2000);
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.iv_license_copy:
                uploadTarget = 1;
                try {
                    openImagePicker();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.iv_upload_face:
                uploadTarget = 2;
                try {
                    openImagePicker();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.iv_upload_con:
                uploadTarget = 3;
                try {
                    openImagePicker();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.iv_hand:
                uploadTarget = 4;
                try {
                    openImagePicker();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.iv_other_face:
                uploadTarget = 5;
                try {
                    openImagePicker();
                } catch (Exception e) {
                    Toast.makeText(this, "没有相关权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The checks run in a fixed order and only the first failing one is reported, so one toast
     * appears per tap. Only when all of them pass are the inputs copied into the fields that
     * isFastDoubleClick sends.
     */
    private void initDialog() {
        if (TextUtils.isEmpty(shopNameInput.getText())) {
            Toast.makeText(this, "请请输入店铺名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(hostNameInput.getText())) {
            Toast.makeText(this, "请填写店主姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopMainText.getText())) {
            Toast.makeText(this, "请选择主营类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(servicePhoneInput.getText())) {
            Toast.makeText(this, "请输入客服电话", Toast.LENGTH_SHORT).show();
        } else if (servicePhoneInput.getText().length() < 7) {
            Toast.makeText(this, "请检查电话是否正确", Toast.LENGTH_SHORT).show();
        } else if (storePicUrl.equals("")) {
            Toast.makeText(this, "请添加店铺头像", Toast.LENGTH_SHORT).show();
        } else if (licenseUrl.equals("")) {
            Toast.makeText(this, "完善资质图片信息", Toast.LENGTH_SHORT).show();
        } else if (idFrontUrl.equals("")) {
            Toast.makeText(this, "完善资质图片信息", Toast.LENGTH_SHORT).show();
        } else if (idBackUrl.equals("")) {
            Toast.makeText(this, "完善资质图片信息", Toast.LENGTH_SHORT).show();
        } else if (idHandUrl.equals("")) {
            Toast.makeText(this, "完善资质图片信息", Toast.LENGTH_SHORT).show();
        } else if ("".equals(address) || address == null) {
            Toast.makeText(this, "暂未获取您的店铺地址", Toast.LENGTH_SHORT).show();
        } else {
            // The card number, bank name and account name are copied without a check, so they may
            // be sent empty.
            shopName = shopNameInput.getText().toString();
            hostName = hostNameInput.getText().toString();
            hostCardNo = hostCardNoInput.getText().toString();
            hostBankName = hostBankNameInput.getText().toString();
            hostAccountName = hostAccountNameInput.getText().toString();
            servicePhone = Long.parseLong(servicePhoneInput.getText().toString());
            isFastDoubleClick();
        }

    }


    /**
     * Sends every form field in one request, with the first two arguments fixed at 2 and 2,
     * followed by the values gathered in initDialog and initData.
     */
    private void isFastDoubleClick() {
        MallApi.addMallclassFull(
                2, 2, servicePhone, shopName, categoryId, address, storePicUrl, hostName, hostCardNo, hostBankName, hostAccountName,
                licenseUrl, idFrontUrl, idBackUrl, idHandUrl, otherAptitudeUrl, categoryType, userId, regionId,
                new ResultCallback<AddMallclass>() {
                    @Override
                    public void onResult(AddMallclass classBean) {
                        // Only status 1 counts as success: the screen closes and the toast uses
                        // the activity as its context. Any other status leaves the form as it is
                        // so the user can submit again.
                        if (classBean.getStatus() == 1) {
                            finish();
                            Toast.makeText(RegisterYZXNextActivity.this, "信息已提交，请耐心等待审核结果", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(RegisterYZXNextActivity.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the category popup once; the list's adapter is added later, by the category fetch in
     * initData.
     */
    private void initCategoryPopup() {
        View view = View.inflate(RegisterYZXNextActivity.this, R.layout.popwin_supplier_list, null);
        categoryPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        categoryPopup.setOutsideTouchable(true);
        // A background drawable, together with outside touch and focus, lets a tap outside the
        // popup or the back key dismiss it.
        categoryPopup.setBackgroundDrawable(new BitmapDrawable());
        categoryPopup.setFocusable(true);
        categoryPopup.setAnimationStyle(R.style.AnimTop);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        categoryListView = (ListView) view.findViewById(R.id.popwin_supplier_list_lv);

        //底部空白区的控件
        View viewbottom = view.findViewById(R.id.popwin_supplier_list_bottom);
        // The empty area under the list also closes the popup, since the popup spans the full
        // width of the screen.
        viewbottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                categoryPopup.dismiss();
            }
        });
        // Tapping an item dismisses the popup and stores both the shown name and the id at that
        // position. The submit call sends categoryId, not the displayed text.
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryPopup.dismiss();
                selectedCategory = categoryNames.get(position);//获取被选中的品类
                shopMainText.setText(selectedCategory);
                categoryId = categoryIds.get(position);
                Log.v("debug", categoryId + "");
            }
        });


    }

    /**
     * 启动一个自定义相册
     */
    private void openImagePicker() {
        // Request code 2000 is not read back; onActivityResult relies on the result code and
        // uploadTarget alone.
        startActivityForResult(new Intent(RegisterYZXNextActivity.this, CommercialGoodsUploadPaizhaoActivity.class), 2000);

    }

    /**
     * Accepts any RESULT_OK result whatever the request code, and builds the stored URL as
     * Common.getimgsrc() followed by the "names" extra. For example, a returned name "a.jpg"
     * becomes that prefix plus "a.jpg". Cancelled results leave the previous URL and picture in
     * place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (uploadTarget == 0) {
                storePicUrl = Common.getimgsrc() + (data.getStringExtra("names"));
                logoImage.setImageURI(Uri.parse(storePicUrl + "?imageView2/2/h/100"));
            } else if (uploadTarget == 1) {
                licenseUrl = Common.getimgsrc() + (data.getStringExtra("names"));
                licenseCopyImage.setImageURI(Uri.parse(licenseUrl + "?imageView2/2/h/100"));
            } else if (uploadTarget == 2) {
                idFrontUrl = Common.getimgsrc() + (data.getStringExtra("names"));
                idFrontImage.setImageURI(Uri.parse(idFrontUrl + "?imageView2/2/h/100"));
            } else if (uploadTarget == 3) {
                idBackUrl = Common.getimgsrc() + (data.getStringExtra("names"));
                idBackImage.setImageURI(Uri.parse(idBackUrl + "?imageView2/2/h/100"));
            } else if (uploadTarget == 4) {
                idHandUrl = Common.getimgsrc() + (data.getStringExtra("names"));
                idHandImage.setImageURI(Uri.parse(idHandUrl + "?imageView2/2/h/100"));
            } else if (uploadTarget == 5) {
                otherAptitudeUrl = Common.getimgsrc() + (data.getStringExtra("names"));
                otherAptitudeImage.setImageURI(Uri.parse(otherAptitudeUrl + "?imageView2/2/h/100"));
            }
        }
    }
}
