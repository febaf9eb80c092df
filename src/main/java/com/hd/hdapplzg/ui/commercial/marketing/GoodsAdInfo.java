/*
 * Shows the details of one ad, passed in the launching intent under the key "data", without any
 * way to edit them. initView binds the header and detail views, and initData then fills them. The
 * title gets a status label, and the picture, name, content, type and remark are copied over. The
 * publish dates, member range and position come from the mall or the food sub-objects, depending
 * on the logged-in user's category type. The position name arrives later from a region lookup that
 * matches ids. Tapping the back icon or the title closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AdBean;
import com.hd.hdapplzg.bean.zqbean.AdPositionBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GoodsAdInfo extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView rightView;
    private SimpleDraweeView pictureView;
    private TextView adNameView;
    private TextView contentView;
    private TextView dateView;
    /**
     * startNumberValue and overNumberValue use the same view ids as startNumberView and
     * overNumberView, so both pairs point at the same two TextViews.
     */
    private TextView startNumberValue;
    private TextView overNumberValue;
    private TextView positionView;
    private TextView typeView;
    private TextView requireView;
    private TextView startNumberView;
    private TextView overNumberView;
    private LinearLayout statusLayout, remarkLayout;
    private RelativeLayout numberLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_ad_info;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setOnClickListener(this);
        titleView.setText("广告详情");
        rightView = (TextView) findViewById(R.id.tv_commercial_right);
        rightView.setOnClickListener(this);
        pictureView = (SimpleDraweeView) findViewById(R.id.iv_pull_ad);
        adNameView = (TextView) findViewById(R.id.tv_ad_name);
        statusLayout = (LinearLayout) findViewById(R.id.linearLayout);
        remarkLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        contentView = (TextView) findViewById(R.id.ed_pull_content);
        dateView = (TextView) findViewById(R.id.tv_pull_tate);
        startNumberValue = (TextView) findViewById(R.id.tv_pull_numberstart);
        overNumberValue = (TextView) findViewById(R.id.tv_pull_numberover);
        startNumberView = (TextView) findViewById(R.id.tv_pull_numberstart);
        overNumberView = (TextView) findViewById(R.id.tv_pull_numberover);
        numberLayout = (RelativeLayout) findViewById(R.id.rl_pull_number);
        positionView = (TextView) findViewById(R.id.tv_pull_position);
        typeView = (TextView) findViewById(R.id.tv_pull_type);
        requireView = (TextView) findViewById(R.id.ed_pull_require);
    }

    @Override
    protected void initData() {
        // When the extra is absent nothing is filled in: the views keep their layout text and the
        // title stays as set in initView.
        final AdBean.DataBean adData = (AdBean.DataBean) getIntent().getSerializableExtra("data");
        if (adData!=null){

        //判断广告的状态
        if (adData.getStatus().equals("1")){
            titleView.setText("广告详情"+"(待审核)");
        }else if (adData.getStatus().equals("2")){
            titleView.setText("广告详情"+"(未通过)");
        }else if (adData.getStatus().equals("3")){
            titleView.setText("广告详情"+"(已过期)");
        }else if (adData.getStatus().equals("4")){
            titleView.setText("广告详情"+"(被举报)");
        }else if (adData.getStatus().equals("5")){
            titleView.setText("广告详情"+"(已上线)");
        }else if (adData.getStatus().equals("6")){
            titleView.setText("广告详情"+"(已下线)");
        }
        //广告的图片
        pictureView.setImageURI(Uri.parse(adData.getPicurl()));
        //广告的名字
        adNameView.setText(adData.getName());
        //广告的内容
        if (!adData.getContent().equals("")){
            contentView.setText(adData.getContent());
        }else if (adData.getContent().equals("")){
            statusLayout.setVisibility(View.GONE);
        }
        // Category type 1 reads the mall rule and member objects and calls getAdPosition. Type 2
        // reads the food ones and calls getAdPositionVariant. Any other type skips both, so the
        // date, member range and position views keep their layout text.
        switch (user.getCategory_type()) {
            case 1:
                //广告发布时间
                Date startday = new Date(adData.getHdMallAdvertisementRule().getSendstarttime());
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                simpleDateFormat.format(startday);
                Date endday = new Date(adData.getHdMallAdvertisementRule().getSendendtime());
                SimpleDateFormat simpleDateFormatover = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormatover.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                simpleDateFormatover.format(endday);
                dateView.setText(simpleDateFormat.format(startday)+"至"+simpleDateFormatover.format(endday));
                //广告会员人数
                if (adData.getHdMallAdvertisementMember().getAssociatornumber1().equals("0")&&adData.getHdMallAdvertisementMember().getAssociatornumber2().equals("999999999999999999999999999999")){
                    numberLayout.setVisibility(View.GONE);
                }else {
                    startNumberValue.setText(adData.getHdMallAdvertisementMember().getAssociatornumber1()+"");
                    overNumberValue.setText(adData.getHdMallAdvertisementMember().getAssociatornumber2()+"");
                }
                //广告位置
                MallApi.getAdPosition(user.getRegion_id(), new ResultCallback<AdPositionBean>() {
                    @Override
                    public void onResult(AdPositionBean adPositionBean) {
                        // Each entry that doesn't match writes the raw position string; a match
                        // overwrites it with that entry's name and stops. For example, position
                        // "12" checked against ids 3 then 12 ends showing the name of id 12. With
                        // no match the raw string stays, and an empty list leaves positionView
                        // untouched. Long.decode also reads "0x" hex and leading-zero octal, and
                        // throws NumberFormatException for non-numeric text.
                        if (adPositionBean.getStatus()==1){
                            for (int i = 0; i < adPositionBean.getData().size(); i++) {
                                if (adPositionBean.getData().get(i).getId()==Long.decode(adData.getPosition()))
                                {
                                    positionView.setText(adPositionBean.getData().get(i).getName());
                                    break;
                                }else {
                                    positionView.setText(adData.getPosition());
                                }

                            }

                        }else {
                            Toast.makeText(GoodsAdInfo.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case 2:
                //广告发布时间
                Date start = new Date(adData.getHdFoodAdvertisementRule().getSendstarttime());
                SimpleDateFormat start1 = new SimpleDateFormat("yyyy-MM-dd");
                start1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                start1.format(start);
                Date end = new Date(adData.getHdFoodAdvertisementRule().getSendendtime());
                SimpleDateFormat end1 = new SimpleDateFormat("yyyy-MM-dd");
                end1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                end1.format(end);
                dateView.setText(start1.format(start)+"至"+end1.format(end));

                //广告会员人数
                if (adData.getHdFoodAdvertisementMember().getAssociatornumber1().equals("0")&&adData.getHdFoodAdvertisementMember().getAssociatornumber2().equals("999999999999999999999999999999")){
                    numberLayout.setVisibility(View.GONE);
                }else {
                    startNumberValue.setText(adData.getHdFoodAdvertisementMember().getAssociatornumber1()+"");
                    overNumberValue.setText(adData.getHdFoodAdvertisementMember().getAssociatornumber2()+"");
                }
                //广告位置
                MallApi.getAdPositionVariant(user.getRegion_id(), new ResultCallback<AdPositionBean>() {
                    @Override
                    public void onResult(AdPositionBean adPositionBean) {
                        if (adPositionBean.getStatus()==1){
                            for (int i = 0; i < adPositionBean.getData().size(); i++) {
                                if (adPositionBean.getData().get(i).getId()==Long.decode(adData.getPosition()))
                                {
                                    positionView.setText(adPositionBean.getData().get(i).getName());
                                    break;
                                }else {
                                    positionView.setText(adData.getPosition());
                                }

                            }

                        }else {
                            Toast.makeText(GoodsAdInfo.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
        //广告类型
        typeView.setText(adData.getType());
        //广告须知
        if (!adData.getRemark().equals("")){
            requireView.setText(adData.getRemark());
        }else if (adData.getRemark().equals("")){
            remarkLayout.setVisibility(View.GONE);
        }

        }
    }

    /**
     * Left empty; this screen handles its clicks in onClick.
     */
    @Override
    public void onHDClick(View v) {

    }

    @Override
    public void onClick(View v) {
        // The back icon and the title both close the screen. The right header view is registered
        // for clicks but has no case here.
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }
}
