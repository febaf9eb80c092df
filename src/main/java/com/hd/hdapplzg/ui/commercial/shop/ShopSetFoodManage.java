/*
 * An Android screen that shows a store's dining and takeaway operating settings and lets the user
 * edit and resubmit them. On start, initDialog fetches the current record for the StoreInfo store
 * id through MallApi.getOderShopSet, then fills two mode check boxes and thirteen value TextViews.
 * Tapping a row opens a per-field editor with startActivityForResult, passing the shown value
 * (blank when it is zero), and onActivityResult writes the returned value back into that row's
 * TextView. The right title text submits: it turns the boxes into operationMode, and
 * isFastDoubleClick parses twelve of the TextViews and sends them to MallApi.updateMallclassFull.
 * The TextViews are the state shared by loading, editing and submitting.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.OderShopSetBean;
import com.hd.hdapplzg.bean.zqbean.UpdateMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.LoadingDialog;

public class ShopSetFoodManage extends BaseActivity {
   private ImageView backButton;
    private TextView titleText;
    private TextView rightText;

    private RelativeLayout atmosphereLayout;
    private RelativeLayout preCostLayout;
    private RelativeLayout scheduleDataLayout;
    private RelativeLayout sandNumberLayout;
    private RelativeLayout sandMoneyLayout;
    private RelativeLayout sandTableLayout;
    private RelativeLayout roomNumberLayout;
    private RelativeLayout roomMoneyLayout;
    private RelativeLayout roomTableLayout;
    private RelativeLayout setRangeLayout;
    private RelativeLayout takeMoneyLayout;
    private RelativeLayout boxCostLayout;
    private RelativeLayout takeCostLayout;
    /**
     * Copies of the fetched record, written only in initDialog and then shown as text. The submit
     * path does not read these fields. It rereads the TextViews, so an edited value reaches the
     * server only through its TextView.
     */
    private double avgCost = 0, seatCost = 0, roomCost = 0;
    private int sendStartMoney = 0, packageCost = 0, sendCost = 0;
    private String operateMode, atmosphere, scheduleData;
    private double preCost = 0, sandMoney = 0, roomMoney;
    private int seatCount, allSeatCount, roomPersonCount, allRoomCount;
    private String sendRange;
    /**
     * recordId holds the id of the fetched settings record and is sent with every submit. It stays
     * 0 until the getOderShopSet callback reports status 1.
     */
    private long createTime, updateTime, recordId;
    private String remark;

    private CheckBox eatInCheck, eatOutCheck;//堂食，外卖方式
    private TextView atmosphereText, scheduleDataText, preCostText,//预定与用餐
            sandNumberText, sandMoneyText, sandTableText,    //散座的人数，价格，桌数
            roomNumberText, roomMoneyText, roomTableText,    //包房的人数，价格，桌数
            setRangeText, takeMoneyText, boxCostText,takeCostText;    //提供服务
    /**
     * Values parsed out of the TextViews at submit time by isFastDoubleClick. The last three stay
     * as text and are passed on as strings.
     */
    private String scheduleDataValue, setRangeValue, takeMoneyValue = "", boxCostValue = "", takeCostValue = "", note;
    /**
     * operationMode is set in onHDClick just before submitting: 0 for eat-in only, 1 for takeaway
     * only, 2 for both.
     */
    private int sandNumber, sandTable, roomNumber, roomTable, operationMode;

    //门店类型
    private Integer categoryType;
    /**
     * Shown when a submit starts and dismissed in the update callback whichever status comes back.
     */
    private LoadingDialog loadingDialog13;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set_food_manage;
    }

    @Override
    protected void initView() {
        eatInCheck = findViewById(R.id.cb_eat_in);
        eatInCheck.setOnClickListener(this);
        eatOutCheck = findViewById(R.id.cb_eat_out);
        eatOutCheck.setOnClickListener(this);
        atmosphereText = findViewById(R.id.tv_set_atmosphere);
        scheduleDataText = findViewById(R.id.tv_schedule_data);
        preCostText = findViewById(R.id.tv_pre_cost);
        sandNumberText = findViewById(R.id.tv_sand_number);
        sandMoneyText = findViewById(R.id.tv_sand_money);
        sandTableText = findViewById(R.id.tv_sand_table);
        roomNumberText = findViewById(R.id.tv_room_number);
        roomMoneyText = findViewById(R.id.tv_room_money);
        roomTableText = findViewById(R.id.tv_room_table);
        setRangeText = findViewById(R.id.tv_set_range);
        takeMoneyText = findViewById(R.id.tv_take_money);
        boxCostText = findViewById(R.id.tv_box_cost);
        takeCostText = findViewById(R.id.tv_take_cost);
        atmosphereLayout = findViewById(R.id.rl_set_atmosphere);
        atmosphereLayout.setOnClickListener(this);
        preCostLayout = findViewById(R.id.rl_pre_cost);
        preCostLayout.setOnClickListener(this);
        scheduleDataLayout = findViewById(R.id.rl_schedule_data);
        scheduleDataLayout.setOnClickListener(this);
        sandNumberLayout = findViewById(R.id.rl_sand_number);
        sandNumberLayout.setOnClickListener(this);
        sandMoneyLayout = findViewById(R.id.rl_sand_money);
        sandMoneyLayout.setOnClickListener(this);
        sandTableLayout = findViewById(R.id.rl_sand_table);
        sandTableLayout.setOnClickListener(this);
        roomNumberLayout = findViewById(R.id.rl_room_number);
        roomNumberLayout.setOnClickListener(this);
        roomMoneyLayout = findViewById(R.id.rl_room_money);
        roomMoneyLayout.setOnClickListener(this);
        roomTableLayout = findViewById(R.id.rl_room_table);
        roomTableLayout.setOnClickListener(this);
        setRangeLayout = findViewById(R.id.rl_set_range);
        setRangeLayout.setOnClickListener(this);
        takeMoneyLayout = findViewById(R.id.rl_take_money);
        takeMoneyLayout.setOnClickListener(this);
        boxCostLayout = findViewById(R.id.rl_box_cost);
        boxCostLayout.setOnClickListener(this);
        takeCostLayout = findViewById(R.id.rl_take_cost);
        takeCostLayout.setOnClickListener(this);


        backButton = findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_commercial_title);
        titleText.setOnClickListener(this);
        titleText.setText("");
        rightText = findViewById(R.id.tv_commercial_right);
        rightText.setOnClickListener(this);
        rightText.setText("");
    }

    @Override
    protected void initData() {
        //当前门店的类型
        categoryType = StoreInfo.getCategory_type();
        // The dialog is created here, before any submit can show it.
        loadingDialog13=new LoadingDialog(this);
        // Starts the fetch. The rows and check boxes keep their layout defaults until the callback
        // runs.
        initDialog();

    }

    @Override
    public void onHDClick(View v) {
        // Each editor row uses its own request code, 201 to 213. onActivityResult uses that code
        // alone to decide which TextView receives the returned value.
        switch (v.getId()) {
            case R.id.rl_set_atmosphere://餐厅环境
                Intent intent=new Intent(ShopSetFoodManage.this,ShopSetAtmosphere.class);
                startActivityForResult(intent,201);
                break;
            case R.id.rl_pre_cost://人均消费
                Intent intent1=new Intent(ShopSetFoodManage.this,ShopSetPercost.class);
                // The average cost comes from a double, so zero is displayed as "0.0". That exact
                // text is swapped for an empty extra, and the editor opens with an empty box. The
                // extra key "" matches the key ShopSetPercost reads.
                if ("0.0".equals(preCostText.getText().toString())){//为0时不显示
                    intent1.putExtra("","");
                }else {
                    intent1.putExtra("",preCostText.getText().toString());
                }
                startActivityForResult(intent1,202);
                break;
            case R.id.rl_schedule_data://预定包房
                Intent intent2=new Intent(ShopSetFoodManage.this,ShopSetScheduledata.class);
                // The schedule text is passed as shown, with no zero check, because it is a string
                // value.
                intent2.putExtra("",scheduleDataText.getText().toString());
                startActivityForResult(intent2,203);
                break;
            case R.id.rl_sand_number://散座人数
                Intent intent3=new Intent(ShopSetFoodManage.this,ShopSetSandnumber.class);
                // Count rows are written from ints, so zero appears as "0", not "0.0". For
                // example, 0 seats is sent as "" and 6 seats as "6".
                if ("0".equals(sandNumberText.getText().toString())){//为0时不显示
                    intent3.putExtra("rl_sand_number","");
                }else {
                    intent3.putExtra("rl_sand_number",sandNumberText.getText().toString());
                }
                startActivityForResult(intent3,204);
                break;
            case R.id.rl_sand_money://每个桌位消费
                Intent intent4=new Intent(ShopSetFoodManage.this,ShopSetSandmoney.class);
                // The table cost is written from a double, so zero shows as "0.0". This is the
                // same zero handling as the average-cost row.
                if ("0.0".equals(sandMoneyText.getText().toString())){//为0时不显示
                    intent4.putExtra("rl_sand_money","");
                }else {
                    intent4.putExtra("rl_sand_money",sandMoneyText.getText().toString());
                }
                startActivityForResult(intent4,205);
                break;
            case R.id.rl_sand_table://散座座位数
                Intent intent5=new Intent(ShopSetFoodManage.this,ShopSetSandtable.class);
                if ("0".equals(sandTableText.getText().toString())){//为0时不显示
                    intent5.putExtra("rl_sand_table","");
                }else {
                    intent5.putExtra("rl_sand_table",sandTableText.getText().toString());
                }
                startActivityForResult(intent5,206);
                break;
            case R.id.rl_room_number://包房人数
                Intent intent6=new Intent(ShopSetFoodManage.this,ShopSetRoomnumber.class);
                if ("0".equals(roomNumberText.getText().toString())){//为0时不显示
                    intent6.putExtra("rl_room_number","");
                }else {
                    intent6.putExtra("rl_room_number",roomNumberText.getText().toString());
                }
                startActivityForResult(intent6,207);
                break;
            case R.id.rl_room_money://每个包房消费
                Intent intent7=new Intent(ShopSetFoodManage.this,ShopSetRoommoney.class);
                // The room cost is also a double, so its zero check compares against "0.0".
                if ("0.0".equals(roomMoneyText.getText().toString())){//为0时不显示
                    intent7.putExtra("rl_room_money","");
                }else {
                    intent7.putExtra("rl_room_money",roomMoneyText.getText().toString());
                }
                startActivityForResult(intent7,208);
                break;
            case R.id.rl_room_table://包房数
                Intent intent8=new Intent(ShopSetFoodManage.this,ShopSetRoomtable.class);
                // The room count is an int, so zero is "0".
                if ("0".equals(roomTableText.getText().toString())){//为0时不显示
                    intent8.putExtra("rl_room_table","");
                }else {
                    intent8.putExtra("rl_room_table",roomTableText.getText().toString());
                }
                startActivityForResult(intent8,209);
                break;
            case R.id.rl_set_range://提供服务
                Intent intent9=new Intent(ShopSetFoodManage.this,ShopSetRange.class);
                if ("0".equals(setRangeText.getText().toString())){//为0时不显示
                    intent9.putExtra("rl_set_range","");
                }else {
                    intent9.putExtra("rl_set_range",setRangeText.getText().toString());
                }
                startActivityForResult(intent9,210);
                break;
            case R.id.rl_take_money://启送金额
                Intent intent10=new Intent(ShopSetFoodManage.this,ShopSettakemoney.class);
                if ("0.0".equals(takeMoneyText.getText().toString())){//为0时不显示
                    intent10.putExtra("rl_take_money","");
                }else {
                    intent10.putExtra("rl_take_money",takeMoneyText.getText().toString());
                }
                startActivityForResult(intent10,211);

                break;
            case R.id.rl_box_cost://包装费
                Intent intent11=new Intent(ShopSetFoodManage.this,ShopSetBoxcost.class);
                if ("0".equals(boxCostText.getText().toString())){//为0时不显示
                    intent11.putExtra("rl_box_cost","");
                }else {
                    intent11.putExtra("rl_box_cost",boxCostText.getText().toString());
                }
                startActivityForResult(intent11,212);
                break;
            case R.id.rl_take_cost://配送费用
                Intent intent12=new Intent(ShopSetFoodManage.this,ShopSetTakecost.class);
                if ("0".equals(takeCostText.getText().toString())){//为0时不显示
                    intent12.putExtra("rl_take_cost","");
                }else {
                    intent12.putExtra("rl_take_cost",takeCostText.getText().toString());
                }
                startActivityForResult(intent12,213);
                break;

            case R.id.iv_cpmmercial_back:
                // Both the back icon and the title close the screen without submitting. Values
                // edited since the last submit are dropped.
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.tv_commercial_right://提交门店设置
                // Eat-in alone maps to mode 0 and takeaway alone to mode 1. Each submitting branch
                // shows the loading dialog before isFastDoubleClick builds and sends the request.
                if (eatInCheck.isChecked() && !eatOutCheck.isChecked()) {          //选择堂食
                    operationMode = 0;
                    loadingDialog13.show();
                    isFastDoubleClick();
                } else if (!eatInCheck.isChecked() && eatOutCheck.isChecked()) {   //选择外卖
                    operationMode = 1;
                    loadingDialog13.show();
                    isFastDoubleClick();
                } else if (eatOutCheck.isChecked() && eatOutCheck.isChecked()) {   //选择堂食+外卖
                    operationMode = 2;
                    loadingDialog13.show();
                    isFastDoubleClick();
                } else if (!eatOutCheck.isChecked() && !eatOutCheck.isChecked()) {  //至少选择一种
                    Toast.makeText(appContext, "至少选择一种经营方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
    //经营设置
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched on requestCode only, and resultCode is not checked. Every branch
        // tests data for null because an editor closed with finish() and no setResult returns a
        // null Intent. In that case the displayed value stays as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {//餐厅环境
            if (data != null){
                String atmosphere1 = data.getStringExtra("atmosphere");
                atmosphereText.setText(atmosphere1);

            }

        }else if (requestCode==202){
            if (data != null){
                double percost = data.getDoubleExtra("percost", 0);
                // The double is concatenated into text, so a returned 25 becomes "25.0". That is
                // the form both the "0.0" check in onHDClick and Double.parseDouble at submit
                // expect.
                preCostText.setText(""+percost);

            }

        }else if (requestCode==203){
            if (data != null){
                String scheduledata = data.getStringExtra("scheduledata");
                scheduleDataText.setText(scheduledata);

            }

        }
        else if (requestCode==204){
            if (data != null){
                // getIntExtra falls back to 0 when the extra is missing, so the row then shows
                // "0".
                int sandnumber = data.getIntExtra("sandnumber", 0);
                sandNumberText.setText(sandnumber+"");

            }

        }else if (requestCode==205){
            if (data != null){
                double sandmoney = data.getDoubleExtra("sandmoney", 0);
                sandMoneyText.setText(sandmoney+"");

            }

        }
        else if (requestCode==206){
            if (data != null){
                int sandtable = data.getIntExtra("sandtable", 0);
                sandTableText.setText(sandtable+"");

            }

        }else if (requestCode==207){
            if (data != null){
                int roomnumber = data.getIntExtra("roomnumber", 0);
                roomNumberText.setText(roomnumber+"");

            }

        }
        else if (requestCode==208){
            if (data != null){
                double roommoney = data.getDoubleExtra("roommoney", 0);
                roomMoneyText.setText(roommoney+"");

            }

        }else if (requestCode==209){
            if (data != null){
                int roomtable = data.getIntExtra("roomtable", 0);
                roomTableText.setText(roomtable+"");

            }

        }
        else if (requestCode==210){
            if (data != null){
                // ShopSetRange returns the range as a String under "range", so it is read with
                // getStringExtra.
                String range = data.getStringExtra("range");
                setRangeText.setText(range+"");

            }

        }else if (requestCode==211){
            if (data != null){
                // The start amount, box cost and delivery cost come back as ints, so these rows
                // show values such as "15" with no decimal part.
                int takemoney = data.getIntExtra("takemoney", 0);
                takeMoneyText.setText(takemoney+"");

            }

        }else if (requestCode==212){
            if (data != null){
                int boxcost = data.getIntExtra("boxcost", 0);
                boxCostText.setText(boxcost+"");

            }

        }else if (requestCode==213){
            if (data != null){
                int takecost = data.getIntExtra("takecost", 0);
                takeCostText.setText(takecost+"");

            }

        }

    }

    //获取门店的经营设置并显示
    private void initDialog() {

        // The fetch runs asynchronously for the store id in StoreInfo. Only status 1 updates the
        // screen. Any other status shows a toast and leaves the rows unchanged.
        MallApi.getOderShopSet(StoreInfo.getStore_id(), new ResultCallback<OderShopSetBean>() {
            @Override
            public void onResult(OderShopSetBean oderShopSetBean) {
                if (oderShopSetBean.getStatus() == 1) {
                    operateMode = oderShopSetBean.getData().getOpemethod();
                    // The server's operating mode is text. "0" checks eat-in, "1" checks takeaway
                    // and "2" checks both. Any other value, including null, unchecks both boxes,
                    // so a submit then asks for a choice.
                    if ("0".equals(operateMode)) {
                        eatInCheck.setChecked(true);
                        eatOutCheck.setChecked(false);
                    }
                     else if ("1".equals(operateMode)) {
                        eatInCheck.setChecked(false);
                        eatOutCheck.setChecked(true);
                    }
                    else if ("2".equals(operateMode)) {
                        eatInCheck.setChecked(true);
                        eatOutCheck.setChecked(true);
                    }
                    else{
                        eatInCheck.setChecked(false);
                        eatOutCheck.setChecked(false);
                    }
                        // The record id is kept so that the submit targets this record.
                        recordId=oderShopSetBean.getData().getId();
                        atmosphere = oderShopSetBean.getData().getOpeatmosphere();
                        avgCost = oderShopSetBean.getData().getOpeavgcost();
                        scheduleData = oderShopSetBean.getData().getOpereserve();
                        seatCount = oderShopSetBean.getData().getOpeseatcount();
                        seatCost = oderShopSetBean.getData().getOpeseatcost();
                        allSeatCount = oderShopSetBean.getData().getOpeallseat();
                        roomPersonCount = oderShopSetBean.getData().getOperoompersoncount();
                        roomCost = oderShopSetBean.getData().getOperoomcost();
                        allRoomCount = oderShopSetBean.getData().getOpeallroomcount();
                        sendRange = oderShopSetBean.getData().getOpesendrange();
                        sendStartMoney = oderShopSetBean.getData().getOpesendstartmoney();
                        packageCost = oderShopSetBean.getData().getOpepackagecost();
                        sendCost = oderShopSetBean.getData().getOpesendcost();


                        // Numbers are turned into text by concatenation. Ints appear as "4" and
                        // doubles as "4.0", and the click and submit code rely on these formats.
                        atmosphereText.setText(atmosphere);
                        preCostText.setText(""+avgCost);
                        scheduleDataText.setText(scheduleData);
                        sandNumberText.setText(""+seatCount);
                        sandMoneyText.setText(""+seatCost);
                        sandTableText.setText(""+allSeatCount);
                        roomNumberText.setText(""+roomPersonCount);
                        roomMoneyText.setText(""+roomCost);
                        roomTableText.setText(""+allRoomCount);
                        setRangeText.setText(""+sendRange);
                        takeMoneyText.setText(""+sendStartMoney);
                        boxCostText.setText(""+packageCost);
                        takeCostText.setText(""+sendCost);


                } else {
                    //请求失败处理
                    Toast.makeText(ShopSetFoodManage.this, "" , Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Runs the submit. It reads the row TextViews back into typed values, sends them with recordId
     * and the store id, and dismisses the loading dialog when the server answers.
     */
    private void isFastDoubleClick() {
        //提交餐厅设置
             preCost=Double.parseDouble(preCostText.getText().toString());
             scheduleDataValue =scheduleDataText.getText().toString();
             sandNumber=Integer.parseInt(sandNumberText.getText().toString());
             sandMoney=Double.parseDouble(sandMoneyText.getText().toString());
             sandTable=Integer.parseInt(sandTableText.getText().toString());
             roomNumber=Integer.parseInt(roomNumberText.getText().toString());
             roomMoney=Double.parseDouble(roomMoneyText.getText().toString());
             roomTable=Integer.parseInt(roomTableText.getText().toString());
             setRangeValue=setRangeText.getText().toString();
             // The start amount, box cost and delivery cost are not parsed. They are forwarded as
             // the text shown.
             takeMoneyValue=takeMoneyText.getText().toString();
             boxCostValue=boxCostText.getText().toString();
             takeCostValue=takeCostText.getText().toString();

        // Arguments go in a fixed order: mode, average cost, schedule text, then table people,
        // cost and count, then room people, cost and count, then range, then the three takeaway
        // amounts. recordId and the StoreInfo store id come last, before the callback.
        MallApi.updateMallclassFull(operationMode, preCost, scheduleDataValue, sandNumber, sandMoney, sandTable,
                roomNumber, roomMoney, roomTable, setRangeValue, ""+takeMoneyValue, "" +
                        boxCostValue, "" + takeCostValue, "", recordId, StoreInfo.getStore_id(), new ResultCallback<UpdateMallclass>() {
            @Override
            public void onResult(UpdateMallclass updateMallclass) {
                // Status 1 is the success case. The dialog is dismissed in both branches, so it
                // never stays on screen after a reply arrives.
                if (updateMallclass.getStatus() == 1) {
                        loadingDialog13.dismiss();
                    Toast.makeText(ShopSetFoodManage.this, "", Toast.LENGTH_SHORT).show();
                }
                else {
                    loadingDialog13.dismiss();
                    Toast.makeText(ShopSetFoodManage.this, "" , Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

}
