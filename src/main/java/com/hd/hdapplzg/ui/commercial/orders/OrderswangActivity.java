/*
 * Sets up a list screen that registers for scroll, item-click and long-click events. Its callbacks
 * have empty bodies, and initData only assigns currentType. The page counter and the order objects
 * are declared but are not filled anywhere in this class.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.hdFoodOrderVo;

public class OrderswangActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private int page;


    /**
     * Type codes run from 0 to 3, and defaultType starts at typeNone, which is 0.
     */
    private int typeNone = 0;
    private int typePending = 1;
    private int typeDone = 2;
    private int typeCancelled = 3;

    //订单类型
    private int typeFirst = 1;
    private int defaultType = typeNone;
    private int currentType;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderswang;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // currentType is set to 2 just before the branch, so the second branch is the one taken.
        currentType = 2;
        if (currentType == 1){

        }else if (currentType == 2){

        }else {

        }
    }

    @Override
    public void onHDClick(View v) {

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so a normal item click can still
        // follow it.
        return false;
    }

    hdFoodOrderVo orderVo;
    findFoodOrder foodOrderQuery;

}
