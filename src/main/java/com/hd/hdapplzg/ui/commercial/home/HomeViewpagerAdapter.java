/*
 * Provides one pager page per category title for a store, each page showing that category's goods
 * in a two-column grid. When the pager instantiates a page, bindPage inflates its layout and
 * creates a fresh list with a ShopGoodsAdapter over it. loadGoods then requests the category's
 * goods and appends the results to that list before notifying the adapter. titles and
 * storeCategoryIds are parallel lists shared with the caller, and the page position indexes both,
 * so they must have equal length. shopType 1 or 2 picks the API to call; any other value leaves
 * every page empty.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.ShopBeanV2;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeViewpagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> titles = new ArrayList<>();
    /**
     * One entry is appended each time a page is instantiated, including re-instantiations after
     * destroyItem.
     */
    private List<ShopGoodsAdapter> pageAdapters = new ArrayList<>();
    private List<Long> storeCategoryIds = new ArrayList<>();
    /**
     * Goods list per page position; a re-instantiated page replaces its earlier entry with a new
     * list.
     */
    private SparseArray<List<Object>> pageData = new SparseArray<>();
    private long storeId;
    private UpGoodsListBean goodsRequest;
    private int shopType;

    /**
     * The lists are stored as given, not copied, so the caller must fill them before the pager
     * first reads getCount.
     */
    public HomeViewpagerAdapter(Context ctx, List<String> titles, List<Long> storeCategoryIds, long storeId, int shopType) {
        this.context = ctx;
        this.titles = titles;
        this.storeCategoryIds = storeCategoryIds;
        this.storeId = storeId;
        this.shopType = shopType;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_sort_main_adapter_container, container, false);
        bindPage(view, position);
        if (view != null) {
            view.setTag(String.valueOf(position));
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view means a later visit to this page inflates it again and sends a new
        // goods request.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * The list is shared by the adapter, which reads it, and the network callback, which fills it,
     * so both must hold the same instance; that is why it is created here and passed to each.
     */
    private void bindPage(View pageView, final int position) {
        final List<Object> pageData = new ArrayList<>();
        RecyclerView list = setupRecyclerView(pageView);
        RecyclerView.Adapter adapter = createAdapter(pageData);
        list.setAdapter(adapter);
        loadGoods(position, adapter, pageData);
        this.pageData.put(position, pageData);
    }

    private void loadGoods(final int position, final RecyclerView.Adapter adapter, final List<Object> pageData) {

        // Type 1 asks for the first page of up to 1000 goods in the category with isShow set to 1;
        // type 2 fetches foods for the same category with a 1000-item limit in one call.
        if (shopType == 1) {
            goodsRequest = new UpGoodsListBean();
            goodsRequest.setNumPerPage(1000);
            goodsRequest.setPageNum(1);
            goodsRequest.setStoreCategoryId(storeCategoryIds.get(position));
            goodsRequest.setIsShow(1);
            goodsRequest.setStoreId(storeId);
            Log.i("goods:", "" + JSON.toJSONString(goodsRequest));
            Log.i("mosha:", "" + goodsRequest);
            // The callback appends to the list the adapter already holds and then notifies it;
            // result.getData() must be non-null for the loop.
            MallApi.upGoodsListV2(goodsRequest, new ResultCallback<ShopBeanV2>() {

                @Override
                public void onResult(ShopBeanV2 result) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        pageData.add(result.getData().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            });

        } else if (shopType == 2) {
            MallApi.getFoods(storeId, storeCategoryIds.get(position), 0, 1, 1000, new ResultCallback<FoodsBean>() {
                @Override
                public void onResult(FoodsBean result) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        pageData.add(result.getData().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    private RecyclerView setupRecyclerView(View pageView) {
        RecyclerView list = (RecyclerView) pageView.findViewById(R.id.shop_sort_main_rc);
        list.setLayoutManager(new GridLayoutManager(context, 2));//两列布局
        return list;
    }

    private RecyclerView.Adapter createAdapter(List<Object> pageData) {
        final ShopGoodsAdapter adapter = new ShopGoodsAdapter(context, pageData, shopType);
        pageAdapters.add(adapter);
        return adapter;
    }


}
