/*
 * Shows the store's member labels in a grid and routes taps to the screens that add, rename and
 * delete them. initData takes the store id from StoreInfo and calls initDialog. initDialog shows a
 * loading dialog, asks ApiClient.labelList for the labels, copies them into labelData and wraps
 * that list in a LabelAddAdapter, whose extra last cell opens the add screen. A short tap on a
 * label opens the rename screen and a long tap opens the delete screen. Whenever a child screen
 * returns result 101, the list is cleared and loaded again.
 */
package com.hd.hdapplzg.ui.commercial.member;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.LabelList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.FastClickUtils;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

public class MemberlabelActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView titleView;

    private TextView rightView;

    private ImageView backImage;

    private GridView labelGrid;

    private RelativeLayout emptyLayout;

    private LabelAddAdapter labelAdapter;

    /**
     * storeId comes from StoreInfo and is passed to the add screen as "storeid".
     */
    private Long storeId, pendingId;

    private LoadingDialog loadingDialog7;

    /**
     * Backing list handed to the adapter; it is cleared before each reload so labels are not added
     * twice.
     */
    private ArrayList<LabelList.DataBean> labelData = new ArrayList<>();

    int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_memberlabel;
    }

    @Override
    protected void initView() {
        rightView = (TextView) findViewById(R.id.tv_commercial_right);
        // The right-hand header action is hidden but keeps its space, since INVISIBLE is used
        // rather than GONE.
        rightView.setVisibility(View.INVISIBLE);

        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        // Tapping the title closes the screen, just as the back arrow does.
        titleView.setOnClickListener(this);
        titleView.setText("会员标签");

        backImage = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backImage.setOnClickListener(this);

        labelGrid = (GridView) findViewById(R.id.member_label_gv);
        labelGrid.setOnItemClickListener(this);
        labelGrid.setOnItemLongClickListener(this);

        emptyLayout = (RelativeLayout) findViewById(R.id.re_no);
        // The empty-state layout doubles as a button that opens the add screen.
        emptyLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        storeId = StoreInfo.getStore_id();
        loadingDialog7 = new LoadingDialog(this);
        // initDialog uses storeId and loadingDialog7, so it must run after both are set.
        initDialog();
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.re_no:
                startActivityForResult(new Intent(this, MemberlabeladdActivity.class).putExtra("storeid", storeId), 101);
                break;
        }
    }

    private void initDialog() {
        loadingDialog7.show();
        ApiClient.labelList(storeId, new ResultCallback<LabelList>() {
            @Override
            public void onResult(LabelList labelList) {
                // Only status 1 is treated as data; any other status dismisses the dialog and
                // shows the server message.
                if (labelList.getStatus() == 1) {
                    // A null data list switches to the empty layout; an empty but non-null list
                    // still shows the grid, which then holds only the add cell.
                    if (labelList.getData() != null) {
                        labelGrid.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        // Labels are appended to labelData, so a reload must clear it first, as
                        // onActivityResult does.
                        for (int i = 0; i < labelList.getData().size(); i++) {
                            LabelList.DataBean dateBean = labelList.getData().get(i);
                            labelData.add(dateBean);
                        }
                        // A new adapter is built on each load instead of notifying the old one.
                        labelAdapter = new LabelAddAdapter(MemberlabelActivity.this, labelData);
                        labelGrid.setAdapter(labelAdapter);
                    } else {
                        labelGrid.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    loadingDialog7.dismiss();
                } else {
                    loadingDialog7.dismiss();
                    Toast.makeText(MemberlabelActivity.this, "" + labelList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored when FastClickUtils.isFastClick returns true.
        if (!FastClickUtils.isFastClick()) {
            // The add cell is detected by comparing against the adapter's item count. It is the
            // adapter's extra last position.
            if (position == (parent.getCount() - 1)) {
                //添加
                startActivityForResult(new Intent(this, MemberlabeladdActivity.class).putExtra("storeid", storeId), 101);
            } else {
                //修改
                LabelList.DataBean labelBean = (LabelList.DataBean) parent.getAdapter().getItem(position);
                // The rename screen gets the label's id and current name; its request code 102 is
                // not checked in onActivityResult, which looks only at the result code.
                startActivityForResult(new Intent(this, MemberlabelupdateActivity.class).putExtra("id", labelBean.getId()).putExtra("name", labelBean.getName()), 102);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on the add cell behaves like a short tap on it, but unlike onItemClick it
        // is not filtered by FastClickUtils.
        if (position == (parent.getCount() - 1)) {
            //添加
            startActivityForResult(new Intent(this, MemberlabeladdActivity.class).putExtra("storeid", storeId), 101);
        } else {
            //删除
            LabelList.DataBean labelBean = (LabelList.DataBean) parent.getAdapter().getItem(position);
            // The delete screen gets both the id and the name so it can show the name in its
            // confirmation text.
            startActivityForResult(new Intent(this, MemberlabeldelActivity.class).putExtra("id", labelBean.getId()).putExtra("name", labelBean.getName()), 101);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The add, rename and delete screens each set 101 on success, so any successful change
        // triggers a full reload. A child closed without a result comes back cancelled and leaves
        // the grid as it is.
        if (resultCode == 101) {
            labelData.clear();
            initDialog();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
