/*
 * Lets a shop owner view and change order-taking settings: delivery range, order level, business
 * hours and whether orders are grabbed or assigned. initData picks the load calls by the user's
 * category type (1 goods, 2 order, 3 service). Each load call fills the shared fields range,
 * level, the settings id and the hour/minute strings. The range and level buttons step those
 * fields and send both values at once with the stored settings id. The time buttons open a picker
 * and send both times when it returns. Any update made before its load call answers sends the id's
 * default of 0.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.findUserById_services;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.bean.yzxbean.updateStore;
import com.hd.hdapplzg.bean.zqbean.GoodsShopSetBean;
import com.hd.hdapplzg.bean.zqbean.JiedanSetBean;
import com.hd.hdapplzg.bean.zqbean.OderShopSetBean;
import com.hd.hdapplzg.bean.zqbean.UpdateMallclass;
import com.hd.hdapplzg.callback.ResultCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommercialSetJiedanActivity extends BaseActivity {
    private TextView levelText, rangeText, spareText, titleText;

    private Button btnAmTime, btnTimePm, btnLevelPlus, btnAssign, btnGrab, btnRangeMinus;
    private Button btnLevelMinus, btnSave, btnRangePlus;
    private ImageView backIcon;
    private RelativeLayout rangeLayout, levelLayout, instructionsLayout;
    /**
     * grabMode holds the mode last requested (1 or 2). level and range stay 0 until a load
     * response sets them.
     */
    private int grabMode, level = 0;
    private int range = 0;
    private String currentDate;
    private Date openDate, closeDate;
    private static final DateFormat dateFormat = SimpleDateFormat.getDateInstance();
    private SimpleDateFormat  timeFormat;
    /**
     * The settings record id from loadOrderShopSettings or loadGoodsShopSettings, passed back
     * unchanged by the matching update call.
     */
    private long orderSetId, goodsSetId;
    private OderShopSetBean shopSetBean;
    private Integer categoryType;
    /**
     * The hour/minute strings go to the pickers as prefill extras. Values from the server are
     * two-digit ("09"); values from a picker result are unpadded ("9").
     */
    private String amTime, pmTime, pmHourText, amHourText, amMinuteText, pmMinuteText;
    private long amHour, amMinute, pmHour, pmMinute;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_jiedan;
    }

    @Override
    protected void initView() {    btnSave = (Button) findViewById(R.id.btn_keepshposet);//保存
        btnSave.setOnClickListener(this);

        levelText = (TextView) findViewById(R.id.tv_set_dengji);//等级

        btnRangeMinus = (Button) findViewById(R.id.btn_fanwei_jian);//范围-
        btnRangeMinus.setOnClickListener(this);

        btnRangePlus = (Button) findViewById(R.id.btn_fanwei_jia);//范围+
        btnRangePlus.setOnClickListener(this);

        btnAmTime = (Button) findViewById(R.id.btn_shijian_am);//上午时间
        btnAmTime.setOnClickListener(this);

        btnTimePm = (Button) findViewById(R.id.btn_shijian_pm);//下午时间
        btnTimePm.setOnClickListener(this);

        btnLevelMinus = (Button) findViewById(R.id.btn_jibie_jian);//等级-
        btnLevelMinus.setOnClickListener(this);

        btnLevelPlus = (Button) findViewById(R.id.btn_jibie_jia);//等级+
        btnLevelPlus.setOnClickListener(this);

        rangeText = (TextView) findViewById(R.id.tv_set_fanwei);//范围

        btnAssign = (Button) findViewById(R.id.btn_set_zhipai);//派单模式
        btnAssign.setOnClickListener(this);

        btnGrab = (Button) findViewById(R.id.btn_set_qiangdan);//抢单模式
        btnGrab.setOnClickListener(this);

        rangeLayout = (RelativeLayout) findViewById(R.id.rl_shezhi_fanwei);
        levelLayout = (RelativeLayout) findViewById(R.id.rl_shezhi_dengji);

        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        instructionsLayout = (RelativeLayout) findViewById(R.id.ll_setup_instructions);

        rangeLayout.setOnClickListener(this);
        titleText .setText("接单设置");
        titleText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        instructionsLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        categoryType = user.getCategory_type();//获取类型
        // The button left visible is the one that switches to the other mode. With isgrab 1 only
        // the assign button shows, and tapping it sends mode 2. Any other isgrab value leaves both
        // visibilities as the layout set them.
        if (user.getIsgrab() == 1) {
            btnGrab.setVisibility(View.INVISIBLE);
            btnAssign.setVisibility(View.VISIBLE);
        }else if (user.getIsgrab() == 2) {
            btnGrab.setVisibility(View.VISIBLE);
            btnAssign.setVisibility(View.INVISIBLE);
        }
        // Any category value other than 1, 2 or 3 loads nothing, and the screen keeps its layout
        // defaults.
        switch (categoryType) {
            case 1://商品类型下
                loadGoodsShopSettings();                                        //加载接单设置
                loadJiedanTimeSettings();
                break;
            case 2://订单类型下
                loadOrderShopSettings();                                     //加载接单设置
                loadShopTypeSettings();
                break;
            case 3://服务类型下
                // The service path reads only opening and closing times, so the range and level
                // rows are removed from the layout.
                rangeLayout.setVisibility(View.GONE);
                levelLayout.setVisibility(View.GONE);
                ApiClient.findUserByServicesId(3, user.getId(), new ResultCallback<findUserById_services>() {
                    @Override
                    public void onResult(findUserById_services obj) {
                        if (obj.getStatus() == 1) {
                             SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
                            // Long.decode parses the text as epoch milliseconds. SimpleDateFormat
                            // formats it in the device's default time zone, so only the hour and
                            // minute of that instant are shown.
                            Long bt= Long.decode(obj.getData().getOpentime());
                            Long et=Long.decode(obj.getData().getClosetime());
                            btnAmTime.setText(sdf.format(bt));
                            btnTimePm.setText(sdf.format(et));
                            amHourText =new SimpleDateFormat("HH").format(bt);
                            amMinuteText =new SimpleDateFormat("mm").format(bt);
                            pmHourText =new SimpleDateFormat("HH").format(et);
                            pmMinuteText =new SimpleDateFormat("mm").format(et);
                        }
                    }
                });
                break;
        }
        initCurrentDate();
        Log.v("liming", currentDate);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_qiangdan://抢单模式
                // Visibility and user.isgrab change only after the server reports success, in
                // updateGrabMode.
                grabMode = 1;
                updateGrabMode();
                break;
            case R.id.btn_set_zhipai://派单模式
                grabMode = 2;
                updateGrabMode();
                break;
            case R.id.btn_fanwei_jia://范围加
                // Range steps by 1 km within 1..5. At 5 a further plus does nothing, and at 1
                // minus does nothing. Each accepted step sends level and range together.
                if (range < 5) {
                    range++;
                    rangeText.setText(range + "km");
                    // The update call is chosen by shop type, while the load call was chosen by
                    // category type. Any other shop type changes only the label.
                    if (user.getShop_type() == 1) {
                        updateGoodsRange();
                    } else if (user.getShop_type() == 2) {
                        updateOrderRange();
                    }
                }
                break;
            case R.id.btn_fanwei_jian://范围减
                if (range > 1) {
                    range--;
                    rangeText.setText(range + "km");
                    if (user.getShop_type() == 1) {
                        updateGoodsRange();
                    } else if (user.getShop_type() == 2) {
                        updateOrderRange();
                    }
                }
                break;
            case R.id.btn_shijian_am://上午时间
                // The picker answers through onActivityResult with request code 200. The afternoon
                // picker below uses 202 and different extra keys.
                Intent intent = new Intent(this, CommercialChoiceTimeActivity.class);
                intent.putExtra("Hour", amHourText);
                intent.putExtra("Minute", amMinuteText);
                startActivityForResult(intent, 200);
                break;
            case R.id.btn_shijian_pm://下午时间
                Intent intent1=new Intent(this, CommercialChoiceTimepmActivity.class);
                intent1.putExtra("HourPM",pmHourText);
                intent1.putExtra("MinutePM",pmMinuteText);
                startActivityForResult(intent1, 202);
                break;
            case R.id.btn_jibie_jia://等级加
                // Level follows the same 1..5 bounds and sends through the same update calls as
                // range, so one request always carries both values.
                if (level < 5) {
                    level++;
                    levelText.setText(level + "级");
                    if (user.getShop_type() == 1) {
                        updateGoodsRange();
                    } else if (user.getShop_type() == 2) {
                        updateOrderRange();
                    }
                }
                break;
            case R.id.btn_jibie_jian://等级减
                if (level > 1) {
                    level--;
                    if (user.getShop_type() == 1) {//商品
                        updateGoodsRange();
                    } else if (user.getShop_type() == 2) {//订单
                        updateOrderRange();
                    }
                    levelText.setText(level + "级");
                }
                break;
            case R.id.ll_setup_instructions://说明
                startActivity(new Intent(CommercialSetJiedanActivity.this, CommercialSetUpInstructionActivity.class));
                break;
            // Nothing is sent here. Range, level, times and grab mode were each sent when they
            // changed.
            case R.id.btn_keepshposet://保存
                finish();
                break;
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    //记录当天日期
    private void initCurrentDate() {
        // Device-local date as "yyyy-MM-dd". saveTimeRange puts it in front of each saved time.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    private void loadJiedanTimeSettings() {
        // This is the goods-category time query. Its response's open and close values are epoch
        // milliseconds, formatted the same way as in the service path.
        MallApi.queryJiedanTime(user.getCategory_type(), user.getIsgrab(), user.getGrab(), user.getStore_id(), new ResultCallback<JiedanSetBean>() {
            @Override
            public void onResult(JiedanSetBean obj) {
                if (obj.getStatus() == 1) {
                            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
                            String am=sdf.format(Long.valueOf(obj.getData().getOpentime()));
                            String pm=sdf.format(Long.valueOf(obj.getData().getClosetime()));
                            btnAmTime.setText(am+"");
                            btnTimePm.setText(pm + "");
                    amHourText =new SimpleDateFormat("HH").format(Long.valueOf(obj.getData().getOpentime()));
                    amMinuteText =new SimpleDateFormat("mm").format(Long.valueOf(obj.getData().getOpentime()));
                    pmHourText = new SimpleDateFormat("HH").format(Long.valueOf(obj.getData().getClosetime()));
                    pmMinuteText = new SimpleDateFormat("mm").format(Long.valueOf(obj.getData().getClosetime()));
                }
            }
        });
    }

    //加入接口：订单交易
    private void loadOrderShopSettings() {
        MallApi.queryOrderShopSet(user.getStore_id(), new ResultCallback<OderShopSetBean>() {
            @Override
            public void onResult(OderShopSetBean obj) {
                if (obj.getStatus() == 1) {
                    // opesendrange comes back as text. A non-numeric value makes parseInt throw
                    // inside this callback.
                    range = Integer.parseInt(obj.getData().getOpesendrange());
                    rangeText.setText(range + "km");
                    level = obj.getData().getOrderlevel();
                    levelText.setText(level + "级");
                    // Kept for updateOrderRange. Until this arrives, updates send 0.
                    orderSetId = obj.getData().getId();
                    Log.i("ided", orderSetId + "");
                }
            }
        });
    }

    //获取营业时间：订单交易
    private void loadShopTypeSettings() {
        // Same time-filling steps as loadJiedanTimeSettings, but queried by shop type and store
        // id.
        MallApi.queryShopTime(user.getShop_type(), user.getStore_id(), new ResultCallback<JiedanSetBean>() {
            @Override
            public void onResult(JiedanSetBean obj) {
                if (obj.getStatus() == 1) {
                    long amShopTime = obj.getData().getOpentime();
                    long pmShopTime = obj.getData().getClosetime();
                        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
                        btnAmTime.setText(sdf.format(Long.valueOf(amShopTime)));
                        btnTimePm.setText(sdf.format(Long.valueOf(pmShopTime)));
                    amHourText =new SimpleDateFormat("HH").format(Long.valueOf(obj.getData().getOpentime()));
                    amMinuteText =new SimpleDateFormat("mm").format(Long.valueOf(obj.getData().getOpentime()));
                    pmHourText = new SimpleDateFormat("HH").format(Long.valueOf(obj.getData().getClosetime()));
                    pmMinuteText = new SimpleDateFormat("mm").format(Long.valueOf(obj.getData().getClosetime()));
                }
            }
        });
    }

    //加入接口：商品超市
    private void loadGoodsShopSettings() {
        // On status 1 with data, range, level and goodsSetId are filled. On status 1 without data,
        // a second request runs and, if it succeeds, this load repeats. A failure of either call
        // shows a toast.
        MallApi.queryGoodsShopSet(user.getStore_id(), new ResultCallback<GoodsShopSetBean>() {
            @Override
            public void onResult(GoodsShopSetBean obj) {
                if (obj.getStatus() == 1) {
                    if (obj.getData() != null) {
                        //获取范围
                        range = Integer.parseInt(String.valueOf(obj.getData().getScope()));
                        rangeText.setText(range + "km");
                        level = obj.getData().getOrderlevel();
                        levelText.setText(level + "级");
                        goodsSetId = obj.getData().getId();
                    }
                    // 商品超市获取接单数据
                    else {
                        // Every argument except the store id is zero, empty or 1. Its success only
                        // triggers the reload; its data is not read.
                        ApiClient.queryStoreOperateByRange(user.getStore_id(), 0l, 0.00d, 1, 0, 0.00d, 0, 0.00d, 0.00d, 0.00d, "", new ResultCallback<queryHdMallStoreOperate2>() {
                            @Override
                            public void onResult(queryHdMallStoreOperate2 obj) {
                                if (obj.getStatus() == 1) {
                                    loadGoodsShopSettings();
                                } else {
                                    Toast.makeText(CommercialSetJiedanActivity.this, "查询店铺信息失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(CommercialSetJiedanActivity.this, "查询店铺信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Nothing on screen reacts to the response, because the labels were already changed before
     * this call.
     */
    private void updateOrderRange() {
        MallApi.updateOrderShopSet(level, range, orderSetId,user.getStore_id(), new ResultCallback<UpdateMallclass>() {
            @Override
            public void onResult(UpdateMallclass obj) {
                if (obj.getStatus() == 1) {

                }
            }
        });
    }

    private void updateGoodsRange() {
        Log.i("view_jibie===>", level + "");
        Log.i("view_fanwe===>", range + "");
        // Uses goodsSetId. A range or level change made before loadGoodsShopSettings answers sends
        // 0.
        MallApi.updateGoodsShopSet(level, range,goodsSetId,user.getStore_id(), new ResultCallback<UpdateMallclass>() {
            @Override
            public void onResult(UpdateMallclass obj) {
                if (obj.getStatus() == 1) {

                }
            }
        });
    }

    //设置营业时间的回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns "xiaoshi" and "fenzhong", both 0 when missing. A zero minute is
        // padded and others are not: 14 and 0 give "14:00", 9 and 5 give "9:5". With null data the
        // button keeps its text, but the last amHour and amMinute are still copied and saved.
        if (requestCode == 200) {//响应上午
            if (data!=null){
            amHour=data.getIntExtra("xiaoshi",0);
            amMinute=data.getIntExtra("fenzhong",0);
                if (amMinute==0){
                    btnAmTime.setText(amHour+":00");}
                else {
                    btnAmTime.setText(amHour+":"+amMinute);
                }}
            amHourText = "" + amHour;
            amMinuteText = "" + amMinute;
            saveTimeRange();
        }
        else if (requestCode == 202 && data != null) {//响应下午
                pmHour=data.getIntExtra("xiaoshi1",0);
                pmMinute=data.getIntExtra("fenzhong1",0);
                if (pmMinute==0){
                    btnTimePm.setText(pmHour+":00");}
                else {
                    btnTimePm.setText(pmHour+":"+pmMinute);
                }
            pmHourText = "" + pmHour;
            pmMinuteText = "" + pmMinute;
            saveTimeRange();
        }
    }
    //调用接口保存营业时间
    private void saveTimeRange() {
        // Both button texts are sent, so changing one time also resends whatever the other button
        // currently shows.
        amTime = btnAmTime.getText().toString();
        pmTime = btnTimePm.getText().toString();
        // Service stores use jiedanSet with the two time strings. Every other category uses
        // updateShopTime, which also carries the isgrab and grab flags.
        if (user.getCategory_type() == 3) {//服务类型
            ApiClient.jiedanSet(user.getStore_id(),amTime,pmTime, new ResultCallback<JiedanSetBean>() {
                @Override
                public void onResult(JiedanSetBean obj) {
                    if (obj.getStatus() == 1) {
                        new SimpleDateFormat("HH:mm");
                        btnAmTime.setText(amTime + "");
                        btnTimePm.setText(pmTime + "");
                        // Builds a date-time string such as currentDate + " 9:30:00" and stores it
                        // on the logged-in user.
                        String openTime=currentDate+" "+amTime+":00";
                        String closeTime=currentDate+" "+pmTime+":00";
                        user.setOpentimew(openTime);
                        user.setClosetimew(closeTime);
                    }
                }
            });
        }else {
            MallApi.updateShopTime(user.getCategory_type(),user.getStore_id(),user.getIsgrab(),user.getGrab(),amTime,pmTime, new ResultCallback<JiedanSetBean>() {
                @Override
                public void onResult(JiedanSetBean obj) {
                    if (obj.getStatus() == 1) {
                        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
                        // The buttons are redrawn from the response's millisecond times as HH:mm.
                        // The user fields still use the sent amTime and pmTime strings.
                        String am=sdf.format(Long.valueOf(obj.getData().getOpentime()));
                        String pm=sdf.format(Long.valueOf(obj.getData().getClosetime()));
                        btnAmTime.setText(am+"");
                        btnTimePm.setText(pm + "");
                        String openTime=currentDate+" "+amTime+":00";
                        String closeTime=currentDate+" "+pmTime+":00";
                        user.setOpentimew(openTime);
                        user.setClosetimew(closeTime);
                    }
                }
            });
        }
    }

    //更改抢单方式
    private void updateGrabMode() {
        // Sends the requested mode with the user's open status and grab value. On success
        // user.isgrab is updated, so initData shows the same buttons the next time this screen
        // opens.
        MallApi.updateStoreGrab(user.getCategory_type(), user.getStore_id(), grabMode, user.getOpen_status(),user.getGrab(), new ResultCallback<updateStore>() {
            @Override
            public void onResult(updateStore obj) {
                if (obj.getStatus() == 1) {
                    user.setIsgrab(grabMode);
                    if (grabMode == 1) {
                        btnGrab.setVisibility(View.INVISIBLE);
                        btnAssign.setVisibility(View.VISIBLE);
                    } else if (grabMode == 2) {
                        btnAssign.setVisibility(View.INVISIBLE);
                        btnGrab.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
