/*
 * Offers ten level rows and applies the tapped one to a member. onHDClick maps each row's click to
 * a level from 1 to 10. setMemberLevel then either hands the level back with result 109 when no
 * member id was passed, or sends it through ApiClient and closes with 101 on status 1. A touch
 * that no view consumes closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class HyhuiyuanjibieAcitvity extends BasetranActivity {
    /**
     * Ten rows, one per level; their layout ids, one to ten, fix the level each row sends.
     */
    private RelativeLayout levelOne, levelTwo, levelThree, levelFour, levelFive, levelSix, levelSeven, levelEight, levelNine,levelTen;
    private Long memberId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyhuiyuanjibie_acitvity;
    }

    @Override
    protected void initView() {
        levelOne = (RelativeLayout) findViewById(R.id.one);
        levelOne.setOnClickListener(this);
        levelTwo = (RelativeLayout) findViewById(R.id.two);
        levelTwo.setOnClickListener(this);
        levelThree = (RelativeLayout) findViewById(R.id.three);
        levelThree.setOnClickListener(this);
        levelFour = (RelativeLayout) findViewById(R.id.four);
        levelFour.setOnClickListener(this);
        levelFive = (RelativeLayout) findViewById(R.id.five);
        levelFive.setOnClickListener(this);
        levelSix = (RelativeLayout) findViewById(R.id.six);
        levelSix.setOnClickListener(this);
        levelSeven = (RelativeLayout) findViewById(R.id.seven);
        levelSeven.setOnClickListener(this);
        levelEight = (RelativeLayout) findViewById(R.id.eight);
        levelEight.setOnClickListener(this);
        levelNine = (RelativeLayout) findViewById(R.id.nine);
        levelNine.setOnClickListener(this);
        levelTen = (RelativeLayout) findViewById(R.id.ten);
        levelTen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id", 0);
    }

    @Override
    public void onHDClick(View v) {
        // Row ids map straight to levels: R.id.one gives 1 and R.id.ten gives 10, and any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.one:
                setMemberLevel(1);
                break;
            case R.id.two:
                setMemberLevel(2);
                break;
            case R.id.three:
                setMemberLevel(3);
                break;
            case R.id.four:
                setMemberLevel(4);
                break;
            case R.id.five:
                setMemberLevel(5);
                break;
            case R.id.six:
                setMemberLevel(6);
                break;
            case R.id.seven:
                setMemberLevel(7);
                break;
            case R.id.eight:
                setMemberLevel(8);
                break;
            case R.id.nine:
                setMemberLevel(9);
                break;
            case R.id.ten:
                setMemberLevel(10);
                break;

        }
    }

    /**
     * Any touch that reaches the activity itself, meaning no row consumed it, closes the screen
     * with no result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
    private void setMemberLevel(final int i) {


        // The level goes back in the "Level" extra with a capital L, so the caller must read that
        // exact key.
        if ( memberId == 0  ) {
            setResult(109,new Intent().putExtra("Level",i));
            finish();
        } else {
        ApiClient.fetchTestBeanByPage(memberId, i, new ResultCallback<TestNewBean>() {
            @Override
            public void onResult(TestNewBean bean) {
                // Status 1 returns 101 without the level; any other status shows the server
                // message and leaves the choice open.
                if (bean.getStatus() == 1) {
                    setResult(101);
                    finish();
                } else {
                    Toast.makeText(HyhuiyuanjibieAcitvity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        }
    }
}
