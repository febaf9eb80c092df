/*
 * Hosts three tabs, ad, goods and notice, each showing one fragment in the fl_change_pai
 * container, with an orange underline drawn under the active tab. currentTag names the fragment
 * currently added. Each tab click removes that fragment by tag, adds a new one for the chosen tab,
 * and records the new tag, so currentTag has to stay in step with the container. On creation the
 * ad tab is shown. When the activity is recreated, the restored fragment is removed first so the
 * fresh ad fragment does not sit on top of it.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;

/**
 * 营销界面投放activity
 */
public class MarketingPai extends FragmentActivity implements View.OnClickListener {
    private MarketingPaiAdFragement adFragment;
    private MarketingPaiGoodsFragement goodsFragment;
    private MarketingPaiNoticeFragement noticeFragment;
    private AppContext appContext;
    private User user;
    private TextView adTab;
    private TextView goodsTab;
    private TextView noticeTab;
    /**
     * Tag of the fragment now in the container; removeFragment finds it by this value.
     */
    private String currentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_pai);
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        initViews();
        // 进入界面时默认显示广告，添加广告Fragment
        if (savedInstanceState != null) {
            // After recreation the FragmentManager re-adds the previous fragment by itself;
            // removing it by its tag keeps the container to a single fragment.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_change_pai);
            if (restored != null) {
                removeFragment(restored.getTag());
            }
        }
        currentTag = "ad";
        addFragment(new MarketingPaiAdFragement(), "ad");
        // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
        // before it is placed under the active tab.
        Drawable drawable = getResources().getDrawable(
                R.mipmap.order_outshop_orangeline);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        adTab.setCompoundDrawables(null, null, null, drawable);
        goodsTab.setCompoundDrawables(null, null, null, null);
        noticeTab.setCompoundDrawables(null, null, null, null);
    }


    private void initViews() {
        adTab = (TextView) findViewById(R.id.tv_marketing_ad);
        adTab.setOnClickListener(this);
        goodsTab = (TextView) findViewById(R.id.tv_marketing_goods);
        goodsTab.setOnClickListener(this);
        noticeTab = (TextView) findViewById(R.id.tv_marketing_notice);
        noticeTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the tab that is already active still replaces its fragment with a fresh
            // instance.
            case R.id.tv_marketing_ad:
                //调用remove方法移除Fragment
                removeFragment(this.currentTag);
                //调用add方法添加Fragment
                this.currentTag = "ad";
                addFragment(new MarketingPaiAdFragement(), "ad");
                Drawable drawable = getResources().getDrawable(
                        R.mipmap.order_outshop_orangeline);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                adTab.setCompoundDrawables(null, null, null, drawable);

                goodsTab.setCompoundDrawables(null, null, null, null);

                noticeTab.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.tv_marketing_goods:
                //调用remove方法移除Fragment
                removeFragment(this.currentTag);
                //调用add方法添加Fragment
                this.currentTag = "goods";
                addFragment(new MarketingPaiGoodsFragement(), "goods");
                Drawable drawable2 = getResources().getDrawable(
                        R.mipmap.order_outshop_orangeline);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());
                adTab.setCompoundDrawables(null, null, null, null);
                goodsTab.setCompoundDrawables(null, null, null, drawable2);
                noticeTab.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.tv_marketing_notice:
                //调用remove方法移除Fragment
                removeFragment(this.currentTag);
                //调用add方法添加Fragment
                this.currentTag = "notice";
                // The toast says this section is not open yet, but the notice fragment is still
                // added and its tab underlined.
                Toast.makeText(this, "暂时没有开放", Toast.LENGTH_SHORT).show();
                addFragment(new MarketingPaiNoticeFragement(), "notice");
                Drawable drawable3 = getResources().getDrawable(
                        R.mipmap.order_outshop_orangeline);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
                        drawable3.getMinimumHeight());
                adTab.setCompoundDrawables(null, null, null, null);

                goodsTab.setCompoundDrawables(null, null, null, null);

                noticeTab.setCompoundDrawables(null, null, null, drawable3);
                break;
        }
    }

    /**
     * The tag given here is what removeFragment later looks up; commit schedules the transaction
     * instead of running it at once.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_change_pai, fragment, tag);
        ft.commit(); //提交事务
    }

    /**
     * Removes the tagged fragment in its own transaction; during a tab switch this commit is
     * issued before the add, so the two run in that order.
     */
    private void removeFragment(String tag) {
        FragmentManager fm = this.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
}
