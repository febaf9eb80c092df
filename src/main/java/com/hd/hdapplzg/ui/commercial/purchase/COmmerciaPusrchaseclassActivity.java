/*
 * Shows purchase goods by category: first-level categories on the left, and the goods of the
 * chosen category in a grid on the right, loaded a page at a time as the grid reaches its end.
 * initData clears the shared category ids, fetches the categories and selects the first, which
 * starts the first goods page. Queries read the static firstClassId and secondClassId, which
 * PurchaseClassAdapter also sets, and append to goodsList. Only the answer to the newest goods
 * request is used.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsGridAdapter;
import com.hd.hdapplzg.adapter.PurchaseClassAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.GetGoodsCategory;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;

/**
 * 采购商品分类：左边一级分类（选中后展开二级分类），右边所选分类下的采购商品
 */
public class COmmerciaPusrchaseclassActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /** 所选一级分类、二级分类的id（二级分类由 PurchaseClassAdapter 设置；null 表示整个一级分类） */
    public static String firstClassId, secondClassId;

    /**
     * GoodsGridAdapter was given this same list object, so the list must be cleared and refilled
     * in place, never replaced.
     */
    public ArrayList<goodsList.GoodsListDTOBean> goodsList = new ArrayList<>();
    /** 下一次要加载的页，从1开始 */
    public int pageIndex = 1;
    private int pageSize = 10;
    /** 最近一次请求的序号：只采用最后一次请求的结果 */
    private int lastRequest;

    private ListView classListView;
    private GridView goodsGridView;
    private TextView noDataText;
    private PurchaseClassAdapter classAdapter;
    private GoodsGridAdapter goodsAdapter;
    private ArrayList<GetGoodsCategory.GoodsTypesBean> classes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_class;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("商品分类");
        classListView = (ListView) findViewById(R.id.lv_purchase_class);
        goodsGridView = (GridView) findViewById(R.id.gv_purchase_class_goods);
        noDataText = (TextView) findViewById(R.id.tv_purchase_class_nodata);
        classListView.setOnItemClickListener(this);
        goodsGridView.setOnItemClickListener(this);
        goodsGridView.setOnScrollListener(this);
        classAdapter = new PurchaseClassAdapter(classes, this);
        classListView.setAdapter(classAdapter);
        goodsAdapter = new GoodsGridAdapter(this, goodsList);
        goodsGridView.setAdapter(goodsAdapter);
    }

    @Override
    protected void initData() {
        // Cleared so that a selection left from an earlier visit does not go into this screen's
        // first query.
        firstClassId = null;
        secondClassId = null;
        ApiClient.getGoodsCategory("0", new ResultCallback<GetGoodsCategory>() {
            @Override
            public void onResult(GetGoodsCategory result) {
                // The status is compared as the string "200". Any other status only shows the
                // info, and the lists stay empty.
                if ("200".equals(result.getStatus())) {
                    classes.clear();
                    if (result.getGoodsTypes() != null) {
                        classes.addAll(result.getGoodsTypes());
                    }
                    classAdapter.notifyDataSetChanged();
                    if (classes.size() > 0) {
                        selectClass(0);
                    } else {
                        noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(COmmerciaPusrchaseclassActivity.this, "" + result.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //选中一级分类：展开它的二级分类，并加载整个一级分类下的商品
    private void selectClass(int position) {
        classAdapter.setSelectedPosition(position);
        classAdapter.notifyDataSetChanged();
        firstClassId = classes.get(position).getGoodsTypeId();
        // secondClassId is reset, so the goods load covers the whole first-level category until a
        // second-level one is picked.
        secondClassId = null;
        // The list and page are reset before loading, so page 1 of the new category is not
        // appended to the old rows.
        goodsList.clear();
        pageIndex = 1;
        loadGoods();
    }

    /**
     * 加载所选分类下第 pageIndex 页的商品，追加到 goodsList；有数据时 pageIndex 加1
     */
    public void loadGoods() {
        // Notifying first lets a list just cleared by selectClass vanish from the grid before the
        // answer arrives.
        goodsAdapter.notifyDataSetChanged();
        // Example: request 3 is out when another category is tapped. That makes request 4, and
        // when answer 3 arrives it is dropped because 3 != 4.
        final int request = ++lastRequest;
        ApiClient.queryGoodsList(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId,
                CommerciaPurchaseActivity.areaId, "" + user.getCategory_type(), "" + pageIndex, "" + pageSize,
                firstClassId, secondClassId, "" + user.getStore_id(), new ResultCallback<goodsList>() {
                    @Override
                    public void onResult(goodsList result) {
                        if (request != lastRequest) {
                            return;//已有更新的请求（换了分类或再次加载），丢弃这次的结果
                        }
                        if ("200".equals(result.getStatus())) {
                            // An empty page keeps pageIndex where it is, so the next scroll to the
                            // end asks for the same page again.
                            if (result.getGoodsListDTO() != null && result.getGoodsListDTO().size() > 0) {
                                goodsList.addAll(result.getGoodsListDTO());
                                pageIndex++;
                            }
                            goodsAdapter.notifyDataSetChanged();
                            noDataText.setVisibility(goodsList.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            Toast.makeText(COmmerciaPusrchaseclassActivity.this, "" + result.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // classListView and goodsGridView share this listener, and comparing parent tells them
        // apart.
        if (parent == classListView) {
            selectClass(position);
        } else {
            goodsList.GoodsListDTOBean goods = (goodsList.GoodsListDTOBean) parent.getAdapter().getItem(position);
            // Opens the detail for a result with request code 101, carrying the goods along with
            // the region ids and category type the goods were queried with.
            startActivityForResult(new Intent(this, PurchaseofgoodsdetailsActicity.class).putExtra("goods", goods)
                    .putExtra("areaId", CommerciaPurchaseActivity.areaId)
                    .putExtra("cityId", CommerciaPurchaseActivity.cityId)
                    .putExtra("provinceId", CommerciaPurchaseActivity.provinceId)
                    .putExtra("type", "" + user.getCategory_type()), 101);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // There is no pending-request check here: each time the grid rests on its last item a new
        // request is made, and an earlier one still out is then discarded by the sequence check.
        // getCount() > 0 keeps an empty grid from loading.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadGoods();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
