/*
 * Shows the shop's level screen. A score (integral) fetched from the server is mapped to one of
 * five star levels or to a no-level, warning or closed state, with a progress bar whose width
 * scales with the score. initData opens a loading dialog and then, by category type, sends two
 * requests: one for a review count that fills the grand-total text, and one for the score whose
 * callback calls initDialog. The dialog is dismissed by initDialog or by the score request's
 * failure branch; the review-count callbacks never touch it. Callbacks write into fields that
 * initDialog reads.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.findUserById_goods;
import com.hd.hdapplzg.bean.yzxbean.findUserById_shop;
import com.hd.hdapplzg.bean.yzxbean.shopFoodPraiseByShopId;
import com.hd.hdapplzg.bean.yzxbean.shopGoodsPraiseByShopId;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.LoadingDialog;

public class CommercialMyLevelActivity extends BaseActivity {
    private TextView                    totalText, levelText, startLevelText, endLevelText, todayText, monthText, grandTotalText, titleText, rightText, differenceText;
    private ImageView                   backImage, firstStarImage, secondStarImage, thirdStarImage, fourthStarImage, fifthStarImage, banImage, levelImage;
    private LoadingDialog               loadingDialog22;
    private LinearLayout                levelLayout;
    /**
     * Obtained once from the bar view. initDialog changes its width and reassigns it on each call.
     */
    private LinearLayout.LayoutParams   barLayoutParams;
    // 服务端返回的积分
    private int                         integral;
    // 判断等级
    private int                         level;
    // 获得店铺的等级
    private int                         creditLevel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_mylevel;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        backImage = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleText.setText("我的等级");
        backImage.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.tv_commercial_right);
        rightText.setOnClickListener(this);
        rightText.setText("等级说明");
        firstStarImage = (ImageView) findViewById(R.id.imgdengjixing1);
        secondStarImage = (ImageView) findViewById(R.id.imgdengjixing2);
        thirdStarImage = (ImageView) findViewById(R.id.imgdengjixing3);
        fourthStarImage = (ImageView) findViewById(R.id.imgdengjixing4);
        fifthStarImage = (ImageView) findViewById(R.id.imgdengjixing5);
        banImage = (ImageView) findViewById(R.id.jinyanzhi);
        // 获得进度条的布局属性
        barLayoutParams = (LinearLayout.LayoutParams) banImage.getLayoutParams();
        levelLayout = (LinearLayout) findViewById(R.id.lin_lv);
        levelImage = (ImageView) findViewById(R.id.img_golv);
        levelText = (TextView) findViewById(R.id.tv_lv);
        endLevelText = (TextView) findViewById(R.id.tv_end);
        startLevelText = (TextView) findViewById(R.id.tv_start);
        totalText = (TextView) findViewById(R.id.tv_all);
        differenceText = (TextView) findViewById(R.id.tv_cha);
        todayText = (TextView) findViewById(R.id.tv_today);
        monthText = (TextView) findViewById(R.id.tv_yue);
        grandTotalText = (TextView) findViewById(R.id.tv_allall);
    }

    @Override
    protected void initData() {
        loadingDialog22 = new LoadingDialog(this);
        loadingDialog22.show();
        // Only category types 1 and 2 have branches. Type 1 reads the score and credit level by
        // shop; type 2 reads the score by goods.
        switch (user.getCategory_type()) {
            case 1:
                // 获取商品评价数量
                ApiClient.shopGoodsPraise(user.getStore_id(), new ResultCallback<shopGoodsPraiseByShopId>() {
                    @Override
                    public void onResult(shopGoodsPraiseByShopId praiseResponse) {
                        if (praiseResponse.getStatus() == 1) {
                            grandTotalText.setText(praiseResponse.getData() + "\n总计");
                        } else {
                            // Shows the server message on failure. The "" + prefix turns a null
                            // message into the text "null" instead of throwing.
                            Toast.makeText(CommercialMyLevelActivity.this, "" + praiseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Fetches the score and credit level. Its callback lays out the level UI and
                // closes the loading dialog.
                isFastDoubleClick();

                break;
            case 2:
                // 获取美食分类的评价数量
                ApiClient.shopFoodPraise(user.getStore_id(), new ResultCallback<shopFoodPraiseByShopId>() {
                    @Override
                    public void onResult(shopFoodPraiseByShopId praiseResponse) {
                        if (praiseResponse.getStatus() == 1) {
                            grandTotalText.setText(praiseResponse.getData() + "\n总计");
                        } else {
                            Toast.makeText(CommercialMyLevelActivity.this, "" + praiseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Type 2 fetches only the score, so creditLevel keeps its default 0 on this path.
                loadGoodsIntegral();
                break;

        }
    }


    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_right:
                // 等级说明
                startActivity(new Intent(this, MylevesizeActivity.class));
                break;

        }
    }


    // 界面UI初始化
    private void initDialog() {
        // Each band below sets the label, icon and bar width from integral. The three non-positive
        // checks are separate ifs, while positive values go through one if/else chain, so exactly
        // one band applies to any value.
        totalText.setText("" + integral);
        // 积分为0，没有等级
        if (integral == 0) {
            levelImage.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.GONE);
            levelImage.setBackgroundResource(R.mipmap.img_nolv);
            // For states without a level the bar is collapsed to zero width. setLayoutParams makes
            // the view lay out again with the new width.
            barLayoutParams.width = 0;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("无");
            endLevelText.setVisibility(View.GONE);
            startLevelText.setVisibility(View.GONE);
            differenceText.setText("0");
        }
        // 积分在-100到0之间，警告
        if (integral < 0 && integral >= -100) {
            levelImage.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.GONE);
            //处于在0与负数之间的图片
            levelImage.setBackgroundResource(R.mipmap.img_jinggao);
            barLayoutParams.width = 0;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("警告");
            endLevelText.setVisibility(View.GONE);
            startLevelText.setVisibility(View.GONE);
            differenceText.setText("0");
        }
        // 积分低于-100，已经闭店
        if (integral < -100) {
            levelImage.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.GONE);
            //处于-100分之后的图片
            levelImage.setBackgroundResource(R.mipmap.img_bidian);
            barLayoutParams.width = 0;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("已经闭店");
            endLevelText.setVisibility(View.GONE);
            startLevelText.setVisibility(View.GONE);
            differenceText.setText("0");
        }
        // 用户处于一级
        if (integral > 0 && integral <= 100) {
            firstStarImage.setVisibility(View.VISIBLE);
            secondStarImage.setVisibility(View.GONE);
            thirdStarImage.setVisibility(View.GONE);
            fourthStarImage.setVisibility(View.GONE);
            fifthStarImage.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
            level = 1;
            // Bar width in pixels is integral divided by the band's upper bound, times 600,
            // truncated by the cast. For example, 50 gives 0.5 * 600 = 300.
            double i = (integral / 100d) * 600;
            barLayoutParams.width = (int) i;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("一级");
            startLevelText.setText("一级");
            endLevelText.setText("二级");
            // Points still needed to reach the next band, e.g. 100 - 50 = 50.
            differenceText.setText("" + (100 - integral));
        } else if (integral > 100 && integral <= 10000) {//用户处于二级
            firstStarImage.setVisibility(View.VISIBLE);
            secondStarImage.setVisibility(View.VISIBLE);
            thirdStarImage.setVisibility(View.GONE);
            fourthStarImage.setVisibility(View.GONE);
            fifthStarImage.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
            level = 2;
            // The ratio is taken against the band's top, not its start, so the bar nearly empties
            // on entering a band. For example, 101 gives 101 / 10000 * 600 = 6.06, truncated to 6
            // px, while 5000 gives 300.
            double i = (integral / 10000d) * 600;
            barLayoutParams.width = (int) i;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("二级");
            startLevelText.setText("二级");
            endLevelText.setText("三级");
            // For example, 5000 leaves 10000 - 5000 = 5000 points to level three.
            differenceText.setText("" + (10000 - integral));
        } else if (integral > 10000 && integral <= 1000000) {
            firstStarImage.setVisibility(View.VISIBLE);
            secondStarImage.setVisibility(View.VISIBLE);
            thirdStarImage.setVisibility(View.VISIBLE);
            fourthStarImage.setVisibility(View.GONE);
            fifthStarImage.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
            level = 3;
            // Same scale for level three: 500000 gives 0.5 * 600 = 300 px.
            double i = (integral / 1000000d) * 600;
            barLayoutParams.width = (int) i;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("三级");
            startLevelText.setText("三级");
            endLevelText.setText("四级");
            differenceText.setText("" + (1000000 - integral));
        } else if (integral > 1000000 && integral <= 100000000) {
            firstStarImage.setVisibility(View.VISIBLE);
            secondStarImage.setVisibility(View.VISIBLE);
            thirdStarImage.setVisibility(View.VISIBLE);
            fourthStarImage.setVisibility(View.VISIBLE);
            fifthStarImage.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
            level = 4;
            // Level four: 50000000 gives 300 px, and the band top 100000000 gives the full 600.
            double i = (integral / 100000000d) * 600;
            barLayoutParams.width = (int) i;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("四级");
            startLevelText.setText("四级");
            endLevelText.setText("五级");
            differenceText.setText("" + (100000000 - integral));
        } else if (integral > 100000000) {
            firstStarImage.setVisibility(View.VISIBLE);
            secondStarImage.setVisibility(View.VISIBLE);
            thirdStarImage.setVisibility(View.VISIBLE);
            fourthStarImage.setVisibility(View.VISIBLE);
            fifthStarImage.setVisibility(View.VISIBLE);
            levelImage.setVisibility(View.GONE);
            level = 5;
            // The top band has no next level, so the bar is full, the end label is hidden and the
            // remaining difference is 0.
            barLayoutParams.width = 600;
            banImage.setLayoutParams(barLayoutParams);
            levelText.setText("五级");
            startLevelText.setText("五级");
            endLevelText.setVisibility(View.GONE);
            differenceText.setText("0");
        }
        // Dismisses the dialog opened in initData. It runs for every score, including the
        // non-positive states.
        loadingDialog22.dismiss();

    }

    /**
     * 获取店铺的积分和信用等级
     */
    private void isFastDoubleClick() {
        // Sends the category type and user id. On status 1 it stores the score and credit level,
        // then builds the UI. On any other status it dismisses the dialog itself, because
        // initDialog is not reached.
        ApiClient.findUserByShopId(user.getCategory_type(), user.getId(), new ResultCallback<findUserById_shop>() {
            @Override
            public void onResult(findUserById_shop shopResponse) {
                if (shopResponse.getStatus() == 1) {
                    integral = shopResponse.getData().getIntegral();
                    creditLevel = shopResponse.getData().getCreditLevel();
                    initDialog();
                } else {
                    loadingDialog22.dismiss();
                    Toast.makeText(CommercialMyLevelActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取商品的积分
     */
    private void loadGoodsIntegral() {
        // Same flow as the shop request, but only the score is read from the goods response.
        ApiClient.findUserByGoodsId(user.getCategory_type(), user.getId(), new ResultCallback<findUserById_goods>() {
            @Override
            public void onResult(findUserById_goods goodsResponse) {
                if (goodsResponse.getStatus() == 1) {
                    integral = goodsResponse.getData().getIntegral();
                    initDialog();
                } else {
                    loadingDialog22.dismiss();
                    Toast.makeText(CommercialMyLevelActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
