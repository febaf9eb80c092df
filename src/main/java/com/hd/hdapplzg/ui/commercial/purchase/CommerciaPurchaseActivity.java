/*
 * Shows a paged grid of purchasable goods for the province, city and area ids given in the launch
 * intent, with pull-to-refresh and load-more at the end of the grid. A refresh posts a Handler
 * message that clears goods, resets page to 1 and calls initDatas. initDatas appends each fetched
 * page to goods and advances page. isLoading gates load-more to one request at a time. Two header
 * tabs fill a shared category popup, and categoryLevel tells the popup's click handler whether a
 * first-level or a second-level category was picked. initData also derives the static deviceCode
 * from device identifiers.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsGridAdapter;
import com.hd.hdapplzg.adapter.SubClassAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.GetGoodsCategory;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.CommercialGoodsManage;
import com.hd.hdapplzg.myview.MyGridView;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class CommerciaPurchaseActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    private GoodsGridAdapter adapter;
    private SubClassAdapter typeAdapter;
    private MyGridView gridView;
    /**
     * Holds every item loaded across pages. It is handed to GoodsGridAdapter on the first page,
     * later pages are appended to it, and it is cleared on refresh, on the back icon and on
     * back-press.
     */
    private ArrayList<goodsList.GoodsListDTOBean> goods = new ArrayList<>();
    /**
     * Holds only the items of the latest non-empty response and is rebuilt for each one.
     */
    private ArrayList<goodsList.GoodsListDTOBean> goodsPage ;
    private TextView mNoData;
    private ImageView img_fen;
    private CommercialGoodsManage goodsManage;
    /**
     * These are static, so they outlive this instance and can be read from other classes. initData
     * sets the three ids from the launch intent and sets categoryType.
     */
    public static String areaId,cityId,provinceId,categoryType;
    /**
     * The next page number to request. It starts at 1, returns to 1 on refresh and advances only
     * after a non-empty page arrives.
     */
    int page = 1;
    private int size = 10;
    private int start_position = 1;
    /**
     * True means a load-more may start. It is set false when a scroll-triggered fetch begins and
     * set true again when that fetch's response arrives.
     */
    private Boolean isLoading = true;
    private TextView tv_sou;
    //搜索
    private TextView tv_search_f,tv_search_s;
    private PopupWindow typePop;
    private ListView lv_type;
    private String second_type;
    private ImageView mHeadAbove;
    /**加载用的dialog**/
    private LoadingDialog mLoadingDia20;
    private PopupWindow pop;
    private int searchType = 1;
    private SwipeRefreshLayout mIndexDatasRl;//刷新布局
    /**
     * The what code of the refresh message handled by handler.
     */
    private static final int MSG_REFRESH = 272;

     private ArrayList<GetGoodsCategory.GoodsTypesBean>
             goodsCategory = new ArrayList<>();
     /**
      * Id of the chosen first-level category. It stays empty until one is picked from the popup,
      * and tv_search_s refuses to open the popup while it is empty.
      */
     private String categoryLevel_f = "";
    /**
     * Tells which level the popup currently lists, 1 or 2. It is set when a category response
     * arrives and read when a popup row is tapped.
     */
    private int categoryLevel = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_caigou;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView name = (TextView) findViewById(R.id.tv_head_name);
        name.setText("");
        TextView sc = (TextView) findViewById(R.id.tv_head_right);
        sc.setText("");
        tv_sou = (TextView) findViewById(R.id.tv_purchase_sou);
        tv_sou.setOnClickListener(this);
        sc.setOnClickListener(this);
        mNoData = (TextView) findViewById(R.id.tv_nodata1);
        gridView = (MyGridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnScrollListener(this);
        img_fen = (ImageView) findViewById(R.id.img_fen);
        img_fen.setOnClickListener(this);
        mIndexDatasRl = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);

        mIndexDatasRl.setColorSchemeResources(R.color.green_commercial_title, R.color.orange, R.color.red, R.color.gray);
        mIndexDatasRl.setSize(0);

        //默认距离顶端100
        int mDistanceToTriggerSync  = 100;
        mIndexDatasRl.setProgressViewEndTarget(true, mDistanceToTriggerSync);
        mIndexDatasRl.setOnRefreshListener(this);
        // Turning the spinner on through post runs it after the view is attached. The handler
        // later turns the spinner off through post as well.
        mIndexDatasRl.post(new Runnable() {
            @Override
            public void run() {
                mIndexDatasRl.setRefreshing(true);
            }
        });
        // 触发加载数据
        onRefresh();

        tv_search_f = (TextView) findViewById(R.id.tv_search_f);
        tv_search_s = (TextView) findViewById(R.id.tv_search_s);
        tv_search_f.setOnClickListener(this);
        tv_search_s.setOnClickListener(this);

    }



    @Override
    protected void initData() {
        // The dialog must exist before initDatas handles page 1, because that call shows it.
        // onRefresh only posts a message, so initDatas runs on a later looper turn, not inside
        // initView.
        mLoadingDia20 = new LoadingDialog(this);
        initCategoryPopup();

        areaId = getIntent().getStringExtra("areaId");
        cityId = getIntent().getStringExtra("cityId");
        provinceId = getIntent().getStringExtra("provinceId");

        // Stored as the string form of the user's category type, e.g. 3 becomes "3".
        categoryType = "" + user.getCategory_type();
        // Nothing is shown here: initDialog only computes deviceCode.
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.tv_purchase_sou:
                Intent intent1 = new Intent(this, PurchasesouActivity.class);
                startActivity(intent1);
                break;
            case R.id.img_fen:
                Intent intent = new Intent(this, COmmerciaPusrchaseclassActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search_f:
                // The first argument is a parent category id. "0" is sent for the first level, and
                // categoryLevel_f is sent for the second.
                ApiClient.service.getGoodsCategory("0", new ResultCallback<GetGoodsCategory>() {
                    @Override
                    public void onResult(GetGoodsCategory getGoodsCategory) {
                        // Status is compared as the string "200", and any other status shows the
                        // server's info in a toast. If the type list is null or empty,
                        // goodsCategory is left cleared and the popup is not shown.
                        if(getGoodsCategory.getStatus().equals("200")){
                            categoryLevel = 1;
                            //清空数据
                            goodsCategory.clear();
                            if(getGoodsCategory.getGoodsTypes() != null &&
                                    getGoodsCategory.getGoodsTypes().size()>0){
                                for (int i = 0; i < getGoodsCategory.getGoodsTypes().size(); i++) {
                                    GetGoodsCategory.GoodsTypesBean typesBean = getGoodsCategory.getGoodsTypes().get(i);
                                    goodsCategory.add(typesBean);
                                }
                                // Below API 24 the popup is anchored as a dropdown. From API 24 it
                                // is placed at the tab's window y plus its height plus 3 px. For
                                // example, a tab at y=300 with height 120 puts the popup top at
                                // 423.
                                if (Build.VERSION.SDK_INT < 24) {
                                    typePop.showAsDropDown(tv_search_f, 0, 3);
                                } else {
                                    // 获取控件在屏幕的位置
                                    int[] location = new int[2];
                                    tv_search_f.getLocationInWindow(location);
                                    // 显示在控件的下方
                                    typePop.showAtLocation(getWindow().getDecorView(),
                                            Gravity.NO_GRAVITY, 0, location[1]
                                            + tv_search_f.getHeight() + 3);
                                    typePop.update();
                                }

                                // A new adapter is built over the same goodsCategory list after
                                // each successful response.
                                typeAdapter = new SubClassAdapter(goodsCategory, CommerciaPurchaseActivity.this);
                                lv_type.setAdapter(typeAdapter);
                                typeAdapter.notifyDataSetChanged();
                            }
                        }else {
                            Toast.makeText(CommerciaPurchaseActivity.this,
                                    "" + getGoodsCategory.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tv_search_s:
                // A second-level list needs the first-level id stored by the popup click. With
                // none chosen, only a toast appears.
                if(categoryLevel_f.equals("")){
                    Toast.makeText(this,"请先选择一级分类",Toast.LENGTH_SHORT).show();
                }else{
                    ApiClient.service.getGoodsCategory(categoryLevel_f, new ResultCallback<GetGoodsCategory>() {
                        @Override
                        public void onResult(GetGoodsCategory getGoodsCategory) {
                            if(getGoodsCategory.getStatus().equals("200")){
                                // This is set to 2 so that the popup's click handler treats the
                                // next pick as a second-level category and runs the filtered
                                // query.
                                categoryLevel = 2;
                                //清空数据
                                goodsCategory.clear();
                                if(getGoodsCategory.getGoodsTypes() != null &&
                                        getGoodsCategory.getGoodsTypes().size()>0){
                                    for (int i = 0; i < getGoodsCategory.getGoodsTypes().size(); i++) {
                                        GetGoodsCategory.GoodsTypesBean typesBean = getGoodsCategory.getGoodsTypes().get(i);
                                        goodsCategory.add(typesBean);
                                    }
                                    if (Build.VERSION.SDK_INT < 24) {
                                        typePop.showAsDropDown(tv_search_s, 0, 3);
                                    } else {
                                        // 获取控件在屏幕的位置
                                        int[] location = new int[2];
                                        tv_search_f.getLocationInWindow(location);
                                        // 显示在控件的下方
                                        typePop.showAtLocation(getWindow().getDecorView(),
                                                Gravity.NO_GRAVITY, 0, location[1]
                                                + tv_search_s.getHeight() + 3);
                                        typePop.update();
                                    }

                                    typeAdapter = new SubClassAdapter(goodsCategory, CommerciaPurchaseActivity.this);
                                    lv_type.setAdapter(typeAdapter);
                                    typeAdapter.notifyDataSetChanged();
                                }
                            }else {
                                Toast.makeText(CommerciaPurchaseActivity.this,
                                        "" + getGoodsCategory.getInfo(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_back:
                // Emptying goods before leaving matches onBackPressed.
                goods.clear();
                finish();
                break;
            case R.id.tv_head_right:
               // Forwards the same location ids this screen uses for its own list query.
               Intent intent2 = new Intent(this,PurchasingoptionsActivity.class);
                intent2.putExtra("areaId",areaId);
                intent2.putExtra("cityId",cityId);
                intent2.putExtra("provinceId",provinceId);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is read from the grid's adapter by position and cast to the goods bean.
        // The detail screen gets it together with the location ids and category type, under
        // request code 101.
        goodsList.GoodsListDTOBean goodsListDTOBean = (goodsList.GoodsListDTOBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this,PurchaseofgoodsdetailsActicity.class).putExtra("goods",goodsListDTOBean)
                .putExtra("areaId",areaId).putExtra("cityId",cityId).putExtra("provinceId",provinceId).putExtra("type",""+user.getCategory_type());
        startActivityForResult(intent,101);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.v("loading",""+isLoading);
        // The next page loads only when scrolling stops with the last item visible and no fetch is
        // pending. For example, with 10 items loaded, a last visible position of 9 equals count-1
        // and triggers the next page.
        if(isLoading){
            switch (scrollState){
                case SCROLL_STATE_IDLE:
                    if(view.getLastVisiblePosition() == view.getCount()-1){
                        // Clearing the flag first stops further idle events from starting a second
                        // request before the response sets it back to true.
                        isLoading = false;
                        initDatas();

                    }
                    break;
            }
        }

    } @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onBackPressed() {
        // Empties goods before leaving, the same as the back icon.
        goods.clear();
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that creates
     * the activity, so handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_REFRESH:
                    // Emptying goods and resetting page to 1 makes initDatas treat the response as
                    // a first load and build a fresh adapter.
                    goods.clear();
                    page = 1;
                    initDatas();
                    // The spinner stops as soon as the request is sent, not when the response
                    // arrives. On page 1 the loading dialog covers the wait instead.
                    mIndexDatasRl.post(new Runnable() {
                        @Override
                        public void run() {
                            mIndexDatasRl.setRefreshing(false);
                        }
                    });

                break;
            }
        };
    };

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Log.v("tracelog",scrollX+"    new  x");
        Log.v("tracelog",scrollY+"     new  y");
        Log.v("tracelog",oldScrollX+"     old  x");
        Log.v("tracelog",oldScrollY+"     old  y");
    }

    private void initDatas() {
        // Notifying first makes the grid reflect goods right after a refresh has cleared it,
        // before new data arrives.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        // The blocking dialog appears only for the first page, and later pages load without it.
        if (page==1){
            mLoadingDia20.show();
        }
        // Every argument is sent as text. For example, page 2 with size 10 is sent as "2" and
        // "10".
        ApiClient.service.getGoodsList(provinceId, cityId, areaId, "" + user.getCategory_type(), "" + page, "" + size,
                "" + user.getStore_id(),new ResultCallback<goodsList>() {
            @Override
            public void onResult(goodsList goodsList) {

                if(goodsList.getStatus().equals("200")){

                    if (goodsList.getGoodsListDTO() != null &&
                            goodsList.getGoodsListDTO().size()>0){

                       goodsPage = new ArrayList<>();
                        goodsPage.clear();
                        // Each item goes into both this page's list and the accumulated goods
                        // list.
                        for (int i = 0; i < goodsList.getGoodsListDTO().size(); i++) {
                            goodsList.GoodsListDTOBean goodsList1 = goodsList.getGoodsListDTO().get(i);
                            goodsPage.add(goodsList1);
                            goods.add(goodsList1);
                        }
                        //第一次加载才添加Adapter
                        if(page == 1){
                            // The adapter is created only here, on the first page, and page then
                            // moves from 1 to 2 so the next end-of-list scroll asks for page 2.
                            if(goods.size() > 0){
                                gridView.setVisibility(View.VISIBLE);
                                mNoData.setVisibility(View.GONE);
                                adapter = new GoodsGridAdapter(CommerciaPurchaseActivity.this, goods);
                                gridView.setAdapter(adapter);
                                page ++;
                            }else {
                                gridView.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }

                        }
                        else {
                            // goodsPage was just filled from a non-empty response.
                            // notifyDataSetChanged shows the items already appended to goods, and
                            // page advances.
                            if (goodsPage.size() > 0){
                                goodsPage.clear();
                                adapter.notifyDataSetChanged();
                                page++;
                            }else if(goods.size()>size){
                                Toast.makeText(CommerciaPurchaseActivity.this,"",Toast.LENGTH_SHORT).show();
                            }
                        }
                        mLoadingDia20.dismiss();
                    }else {
                        // An empty first page shows the no-data view. An empty later page only
                        // ends the load and leaves page unchanged, so the next end-of-list scroll
                        // asks for the same page again.
                        if (page == 1){
                            gridView.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                            mLoadingDia20.dismiss();
                        }else {
                            mLoadingDia20.dismiss();
                        }
                    }
                    isLoading = true;
                }else {
                    // A non-200 status hides the grid even when earlier pages are loaded, and
                    // toasts the server's info.
                    gridView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                    mLoadingDia20.dismiss();
                    Toast.makeText(appContext,""+goodsList.getInfo(),Toast.LENGTH_SHORT).show();
                    isLoading = true;
                }

                // Re-enables load-more whatever the response was.
                isLoading = true;
            }
        });
    }

    /**
     * Joins several device identifiers into one string, digests it with MessageDigest, and stores
     * the digest as uppercase hex in the static deviceCode.
     */
    public void  initDialog(){

        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

        String deviceId = "";

        deviceId =  TelephonyMgr.getDeviceId();

        // Each of the thirteen Build fields adds the last digit of its length. For example, a
        // MODEL of length 12 adds "2".
        String m_szDevIDShort = ""+Build.BOARD.length()%10+ Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                Build.USER.length()%10 ; //13 digits

        String m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String m_szBTMAC = m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : null;

        // A null identifier is appended as the text "null" by string concatenation.
        String m_szLongID = deviceId + m_szDevIDShort
                + m_szAndroidID+ m_szWLANMAC + m_szBTMAC;

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(m_szLongID.getBytes(),0,m_szLongID.length());
        byte p_md5Data[] = m.digest();
        deviceCode = new String();
        // Each byte is masked to 0..255 and written as two hex digits, with a leading "0" for
        // values up to 0xF. For example, byte 0x0A becomes "0a", then "0A" after uppercasing.
        for (int i=0;i<p_md5Data.length;i++){
            int b=(0xFF & p_md5Data[i]);
            if (b<=0xF)
                deviceCode+="0";
            deviceCode+=Integer.toHexString(b);
        }
        deviceCode = deviceCode.toUpperCase();
        Log.v("tracelog",deviceCode);

    }
    /**
     * Static, so other classes can read it, and null until initDialog runs.
     */
    public static String deviceCode = null;

    private void initCategoryPopup(){
        View view = View.inflate(this,R.layout.popwin_supplier_list,null);
        // The popup spans the full width and is only as tall as its list.
        typePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePop.setOutsideTouchable(true);
        // A non-null background together with outside touches lets a tap outside the popup dismiss
        // it.
        typePop.setBackgroundDrawable(new BitmapDrawable());
        // Being focusable lets the popup take key events, so back dismisses it first.
        typePop.setFocusable(true);
        typePop.setAnimationStyle(R.style.AnimTop);
        typePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        lv_type = (ListView) view.findViewById(R.id.popwin_supplier_list_lv);
        view.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePop.dismiss();
            }
        });

        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typePop.dismiss();

                // The stored level tells which level goodsCategory holds at the tapped position.
                if(categoryLevel == 1){
                    // A first-level pick stores its id and clears the second-level label, so an
                    // older second-level choice no longer shows.
                    tv_search_f.setText(goodsCategory.get(position).getGoodsTypeName());
                    categoryLevel_f = goodsCategory.get(position).getGoodsTypeId();
                    tv_search_s.setText("");
                }else if(categoryLevel == 2){
                    tv_search_s.setText(goodsCategory.get(position).getGoodsTypeName());
                    second_type = goodsCategory.get(position).getGoodsTypeId();

                    // Page and size are sent empty. The search screen opens only on status 200,
                    // and it gets the two category ids, not this query's result.
                    ApiClient.service.queryGoodsList(provinceId, cityId, areaId,
                            "" + user.getCategory_type(),
                            "", "", categoryLevel_f, second_type,
                            "" + user.getStore_id(),new ResultCallback<goodsList>() {
                                @Override
                                public void onResult(goodsList goodsList) {
                                    if(goodsList.getStatus().equals("200")){
                                        Intent intent = new Intent(CommerciaPurchaseActivity.this,
                                                CommerciaPurchasesearchActivity.class).putExtra("search",4)
                                                .putExtra("prentId_f",categoryLevel_f).putExtra("prentId_s",second_type);
                                        startActivity(intent);
                                    }else {
                                        Toast.makeText(CommerciaPurchaseActivity.this,"",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume clears the second-level label, for example after returning from the search
        // screen. categoryLevel_f is kept, so the second tab still works.
        tv_search_s.setText("");
    }
}
