/*
 * Shows a paged grid of goods for purchase, loaded by one of four search modes chosen through the
 * launching intent. initData reads the mode, search text and parent category ids from the intent,
 * creates the loading dialog and computes a device key. initView wires the grid and controls and
 * asks for a first refresh. A refresh goes through refreshHandler, which empties the accumulated
 * list, resets the page to 1 and calls isFastDoubleClick, the loader; scrolling the grid to its
 * last item calls the same loader for the next page. Each response appends its goods to allGoods,
 * builds the adapter on page 1, and advances pageIndex only when goods arrived; region ids come
 * from static fields of CommerciaPurchaseActivity.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsGridAdapter;
import com.hd.hdapplzg.api.goods.GoodsApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.CommercialGoodsManage;
import com.hd.hdapplzg.myview.MyGridView;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Serves as the listener for the grid's item clicks, long clicks and scroll state, and for the
 * swipe-to-refresh gesture; clicks on ordinary views are handled in onHDClick, which overrides the
 * base class.
 */
public class CommerciaPurchasesearchActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private CommercialGoodsManage goodsManage;
    /**
     * Every item loaded so far across all pages, in arrival order; it is cleared by a refresh, by
     * back navigation and by the back button, and handed to the adapter when page 1 arrives.
     */
    private ArrayList<goodsList.GoodsListDTOBean> allGoods = new ArrayList<>();//商品数据
    private GoodsGridAdapter adapter;
    private PopupWindow popupWindow;
    private TextView tv_nodata1, tv_sou;//搜索按钮
    private MyGridView gridView;
    private ImageView im_add;
    //刷新控件
    private SwipeRefreshLayout refreshLayout;
    /**
     * Loading indicator shown only for page 1 and dismissed in the response callbacks.
     */
    private LoadingDialog loadingDialog10;
    /**
     * Sent as the page-size parameter of every request and compared with the size of allGoods
     * before the no-more toast.
     */
    private int pageSize=10;//每页显示10条数据
    /**
     * Next page to request; starts at 1, is reset to 1 by a refresh, and is incremented only after
     * a response carrying goods, so an empty or failed load asks for the same page on the next
     * scroll to the end.
     */
    int  pageIndex=1;//页数
    /**
     * Guards the scroll-triggered load: set false when the end of the grid is reached and set back
     * to true at the end of isFastDoubleClick.
     */
    private Boolean loadEnabled=true;//防止重复加载更多
    private int loadType=1;
    /**
     * searchName is the text passed to modes 1 to 3; the two parent ids are used only by mode 4.
     */
    private String searchName,parentIdFirst="",parentIdSecond;
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case refreschWhat:
                    // Empties the list and rewinds to page 1 before loading, so the reload
                    // replaces the grid instead of extending it and the loader treats the response
                    // as a first page.
                    allGoods.clear();
                    pageIndex=1;
                    isFastDoubleClick();
                    // Posting to the layout switches the spinner off on the UI thread once the
                    // load has been started; this also stops the spinner that initView switched
                    // on.
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Message code for a refresh; handleMessage acts on no other value.
     */
    private final static int refreschWhat = 0x110;//刷新
    /**
     * Chooses the request in isFastDoubleClick: 1 goodsSystemFilter, 2 goodsSystemCategory, 3
     * goodsListByBrand, 4 goodsListAll; any other value sends no request.
     */
    private  int  searchType=0;//搜索类型


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_caigou_search;
    }

    /**
     * Binds the header, search button, no-data text and grid, styles the refresh spinner, shows
     * it, and then requests the first load through onRefresh.
     */
    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_head_name)).setText("搜索商品");
        tv_sou = (TextView) findViewById(R.id.tv_purchase_sou);//搜索
        tv_sou.setOnClickListener(this);
        tv_nodata1 = (TextView) findViewById(R.id.tv_nodata1);//无数据
        gridView = (MyGridView) findViewById(R.id.gridView);//展示商品
        //添加监听事件
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnScrollListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        // 顶部刷新的样式
        refreshLayout.setColorSchemeResources(R.color.green_commercial_title,R.color.orange, R.color.red, R.color.gray);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // The spinner scales while it is pulled and comes to rest 100 pixels from the top.
        refreshLayout.setProgressViewEndTarget(true,100);
        refreshLayout.setOnRefreshListener(this);
        //刷新数据
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // onRefresh only queues a message, so the first load happens after this method has
        // returned.
        onRefresh();

    }
    /**
     * Items of the latest non-empty response only; a new list is made for each such response and
     * cleared again on later pages once its items are in allGoods.
     */
    private ArrayList<goodsList.GoodsListDTOBean> pageGoods;

    /**
     * Reads the search mode, search text and parent category ids from the launching intent,
     * creates the dialog used by the loader, and computes deviceKey.
     */
    @Override
    protected void initData() {
        loadingDialog10=new LoadingDialog(this);

        // A missing "search" extra gives 0, which selects no request.
        searchType=getIntent().getIntExtra("search",0);
        searchName=getIntent().getStringExtra("name");
        // The extra keys are spelled prentId_f and prentId_s, and callers must put the ids under
        // exactly these keys.
        parentIdFirst=getIntent().getStringExtra("prentId_f");
        parentIdSecond=getIntent().getStringExtra("prentId_s");

        initDialog();
    }

    /**
     * Search opens PurchasesouActivity, back empties the list and finishes, and the header's right
     * button opens PurchasingoptionsActivity with the current province, city and area ids.
     */
    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase_sou:  //搜索
                startActivity(new Intent(CommerciaPurchasesearchActivity.this, PurchasesouActivity.class));
                break;
            case R.id.iv_back:
                allGoods.clear();
                finish();
                break;
            case R.id.tv_head_right:  //筛选
                Intent intent=new Intent(this,PurchasingoptionsActivity.class);
                intent.putExtra("areaId",CommerciaPurchaseActivity.areaId);
                intent.putExtra("cityId",CommerciaPurchaseActivity.cityId);
                intent.putExtra("provinceId",CommerciaPurchaseActivity.provinceId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the details screen for the tapped item, looked up from the grid's adapter by position,
     * and passes the region ids and the user's category type as a string, with request code 101.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        goodsList.GoodsListDTOBean goods= (goodsList.GoodsListDTOBean) parent.getAdapter().getItem(position);
        startActivityForResult(new Intent(this,PurchaseofgoodsdetailsActicity.class).putExtra("goods",goods)
                .putExtra("areaId",CommerciaPurchaseActivity.areaId)
                .putExtra("cityId",CommerciaPurchaseActivity.cityId)
                .putExtra("provinceId",CommerciaPurchaseActivity.provinceId)
                .putExtra("type",user.getCategory_type()+""),101);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * Loads the next page when scrolling stops with the last item visible; while loadEnabled is
     * false, further idle events start nothing. For example, with 10 items loaded getCount() is
     * 10, so the load starts only when position 9 is the last visible one.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(loadEnabled){
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    if(view.getLastVisiblePosition()==view.getCount()-1){
                        loadEnabled=false;
                        isFastDoubleClick();
                    }
                    break;

            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Drops the accumulated goods before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        allGoods.clear();
        super.onBackPressed();
    }

    /**
     * Reached from the swipe gesture and from initView; it only sends refreschWhat, and the
     * handler performs the reset and the load.
     */
    @Override
    public void onRefresh() {
        refreshHandler.sendEmptyMessage(refreschWhat);
    }
    /**
     * Only logs the new and old scroll offsets.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Log.v("wangpei",scrollX+"    new  x");
        Log.v("wangpei",scrollY+"     new  y");
        Log.v("wangpei",oldScrollX+"     old  x");
        Log.v("wangpei",oldScrollY+"     old  y");
    }


    /**
     * The loader: it shows the dialog for page 1, then calls the GoodsApi method chosen by
     * searchType with the region ids, category type, page index, page size and store id, all as
     * strings. The four callbacks handle responses alike. Example: page 1 returns 10 items, so
     * allGoods holds 10, a new adapter is set and pageIndex becomes 2. Page 2 returns 4, so
     * allGoods holds 14, the grid redraws and pageIndex becomes 3. An empty page 3 only dismisses
     * the dialog.
     */
    private void isFastDoubleClick() {
        // Redraws any existing adapter first; after a refresh the list has just been emptied.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        // The dialog is shown only for the first page, and later pages load behind the visible
        // grid.
        if(pageIndex==1){
            loadingDialog10.show();
        }
        switch (searchType){
            case 1:
                GoodsApi.goodsSystemFilter(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, user.getCategory_type()+"", pageIndex+"", pageSize+"", searchName, user.getStore_id()+"", new ResultCallback<goodsList>() {
                    @Override
                    public void onResult(goodsList result) {
                        // Only status "200" counts as success; any other status hides the grid,
                        // shows the no-data text and toasts the response's info text.
                        if (result.getStatus().equals("200")){
                            if (result.getGoodsListDTO()!=null&&result.getGoodsListDTO().size()>0){
                                // Each item of the response is added both to this page's list and
                                // to the accumulated list.
                                pageGoods= new ArrayList<>();
                                pageGoods.clear();
                                for (int i=0;i<result.getGoodsListDTO().size();i++){
                                    goodsList.GoodsListDTOBean goods=result.getGoodsListDTO().get(i);
                                    pageGoods.add(goods);
                                    allGoods.add(goods);
                                }
                                // On page 1 a new adapter is built over allGoods and set on the
                                // grid, replacing any earlier one, and the page advances to 2.
                                if(pageIndex==1){
                                    if (allGoods.size()>0){
                                        gridView.setVisibility(View.VISIBLE);
                                        tv_nodata1.setVisibility(View.GONE);
                                        adapter=new GoodsGridAdapter(CommerciaPurchasesearchActivity.this,allGoods);
                                        gridView.setAdapter(adapter);
                                        pageIndex++;
                                    }else {
                                        gridView.setVisibility(View.GONE);
                                        tv_nodata1.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    // On later pages the new items are already in allGoods, so a
                                    // redraw is enough before the page advances.
                                    if(pageGoods.size()>0){
                                        pageGoods.clear();
                                        adapter.notifyDataSetChanged();
                                        pageIndex++;
                                    }else {
                                        if (allGoods.size()>pageSize){
                                            Toast.makeText(CommerciaPurchasesearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                loadingDialog10.dismiss();
                            }else {
                                if(pageIndex==1){
                                    gridView.setVisibility(View.GONE);
                                    tv_nodata1.setVisibility(View.VISIBLE);
                                    loadingDialog10.dismiss();
                                }else {
                                    loadingDialog10.dismiss();
                                }
                            }

                        }else {
                            gridView.setVisibility(View.GONE);
                            tv_nodata1.setVisibility(View.VISIBLE);
                            loadingDialog10.dismiss();
                            Toast.makeText(appContext, result.getInfo()+"", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 2:
                // Mode 2 sends the same parameters through goodsSystemCategory and handles the
                // response exactly as mode 1 does.
                GoodsApi.goodsSystemCategory(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, user.getCategory_type()+"", pageIndex+"", pageSize+"", searchName, user.getStore_id()+"", new ResultCallback<goodsList>() {
                    @Override
                    public void onResult(goodsList result) {
                        if (result.getStatus().equals("200")){
                            if (result.getGoodsListDTO()!=null&&result.getGoodsListDTO().size()>0){
                                pageGoods= new ArrayList<>();
                                pageGoods.clear();
                                for (int i=0;i<result.getGoodsListDTO().size();i++){
                                    goodsList.GoodsListDTOBean goods=result.getGoodsListDTO().get(i);
                                    pageGoods.add(goods);
                                    allGoods.add(goods);
                                }
                                if(pageIndex==1){
                                    if (allGoods.size()>0){
                                        gridView.setVisibility(View.VISIBLE);
                                        tv_nodata1.setVisibility(View.GONE);
                                        adapter=new GoodsGridAdapter(CommerciaPurchasesearchActivity.this,allGoods);
                                        gridView.setAdapter(adapter);
                                        pageIndex++;
                                    }else {
                                        gridView.setVisibility(View.GONE);
                                        tv_nodata1.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    if(pageGoods.size()>0){
                                        pageGoods.clear();
                                        adapter.notifyDataSetChanged();
                                        pageIndex++;
                                    }else {
                                        if (allGoods.size()>pageSize){
                                            Toast.makeText(CommerciaPurchasesearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                loadingDialog10.dismiss();
                            }else {
                                if(pageIndex==1){
                                    gridView.setVisibility(View.GONE);
                                    tv_nodata1.setVisibility(View.VISIBLE);
                                    loadingDialog10.dismiss();
                                }else {
                                    loadingDialog10.dismiss();
                                }
                            }

                        }else {
                            gridView.setVisibility(View.GONE);
                            tv_nodata1.setVisibility(View.VISIBLE);
                            loadingDialog10.dismiss();
                            Toast.makeText(appContext, result.getInfo()+"", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 3:
                // Mode 3 sends the same parameters through goodsListByBrand, with identical
                // response handling.
                GoodsApi.goodsListByBrand(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, user.getCategory_type()+"", pageIndex+"", pageSize+"", searchName, user.getStore_id()+"", new ResultCallback<goodsList>() {
                    @Override
                    public void onResult(goodsList result) {
                        if (result.getStatus().equals("200")){
                            if (result.getGoodsListDTO()!=null&&result.getGoodsListDTO().size()>0){
                                pageGoods= new ArrayList<>();
                                pageGoods.clear();
                                for (int i=0;i<result.getGoodsListDTO().size();i++){
                                    goodsList.GoodsListDTOBean goods=result.getGoodsListDTO().get(i);
                                    pageGoods.add(goods);
                                    allGoods.add(goods);
                                }
                                if(pageIndex==1){
                                    if (allGoods.size()>0){
                                        gridView.setVisibility(View.VISIBLE);
                                        tv_nodata1.setVisibility(View.GONE);
                                        adapter=new GoodsGridAdapter(CommerciaPurchasesearchActivity.this,allGoods);
                                        gridView.setAdapter(adapter);
                                        pageIndex++;
                                    }else {
                                        gridView.setVisibility(View.GONE);
                                        tv_nodata1.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    if(pageGoods.size()>0){
                                        pageGoods.clear();
                                        adapter.notifyDataSetChanged();
                                        pageIndex++;
                                    }else {
                                        if (allGoods.size()>pageSize){
                                            Toast.makeText(CommerciaPurchasesearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                loadingDialog10.dismiss();
                            }else {
                                if(pageIndex==1){
                                    gridView.setVisibility(View.GONE);
                                    tv_nodata1.setVisibility(View.VISIBLE);
                                    loadingDialog10.dismiss();
                                }else {
                                    loadingDialog10.dismiss();
                                }
                            }

                        }else {
                            gridView.setVisibility(View.GONE);
                            tv_nodata1.setVisibility(View.VISIBLE);
                            loadingDialog10.dismiss();
                            Toast.makeText(appContext, result.getInfo()+"", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 4:
                // Mode 4 passes the two parent category ids in place of searchName, and its
                // response handling is identical to the other modes.
                GoodsApi.goodsListAll(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, user.getCategory_type()+"", pageIndex+"", pageSize+"",parentIdFirst, parentIdSecond,user.getStore_id()+"", new ResultCallback<goodsList>() {
                    @Override
                    public void onResult(goodsList result) {
                        if (result.getStatus().equals("200")){
                            if (result.getGoodsListDTO()!=null&&result.getGoodsListDTO().size()>0){
                                pageGoods= new ArrayList<>();
                                pageGoods.clear();
                                for (int i=0;i<result.getGoodsListDTO().size();i++){
                                    goodsList.GoodsListDTOBean goods=result.getGoodsListDTO().get(i);
                                    pageGoods.add(goods);
                                    allGoods.add(goods);
                                }
                                if(pageIndex==1){
                                    if (allGoods.size()>0){
                                        gridView.setVisibility(View.VISIBLE);
                                        tv_nodata1.setVisibility(View.GONE);
                                        adapter=new GoodsGridAdapter(CommerciaPurchasesearchActivity.this,allGoods);
                                        gridView.setAdapter(adapter);
                                        pageIndex++;
                                    }else {
                                        gridView.setVisibility(View.GONE);
                                        tv_nodata1.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    if(pageGoods.size()>0){
                                        pageGoods.clear();
                                        adapter.notifyDataSetChanged();
                                        pageIndex++;
                                    }else {
                                        if (allGoods.size()>pageSize){
                                            Toast.makeText(CommerciaPurchasesearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                loadingDialog10.dismiss();
                            }else {
                                if(pageIndex==1){
                                    gridView.setVisibility(View.GONE);
                                    tv_nodata1.setVisibility(View.VISIBLE);
                                    loadingDialog10.dismiss();
                                }else {
                                    loadingDialog10.dismiss();
                                }
                            }

                        }else {
                            gridView.setVisibility(View.GONE);
                            tv_nodata1.setVisibility(View.VISIBLE);
                            loadingDialog10.dismiss();
                            Toast.makeText(appContext, result.getInfo()+"", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }

        // Re-enables the scroll trigger as soon as the request has been issued, whether or not its
        // response has arrived.
        loadEnabled=true;

    }

    /**
     * Public and static, so one key is shared by all instances in the process and replaced each
     * time initDialog runs; it is null until the first run.
     */
    public static String deviceKey = null;

    /**
     * Builds deviceKey by joining the telephony device id, a digit string from build properties,
     * the Android ID, the Wi-Fi MAC address and the Bluetooth address, hashing the result with MD5
     * and storing it as upper-case hex.
     */
    public void initDialog(){
        //构建一个唯一码
        //在此Android ID进行标示
        String AndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        //DEVICE_ID 序列码
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        //Mac地址
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macaddress = info.getMacAddress();
        //蓝牙地址
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth gives a null adapter, and the address part is then null.
        String btAddress = btAdapter != null ? btAdapter.getAddress() : null;

        // Each of the 13 Build strings adds the last digit of its length, so a 12-character MODEL
        // adds 2; telid is the "35" prefix followed by 13 digits, 15 characters in all.
        String telid = "35" +
                Build.BOARD.length()%10+ Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
                Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 + Build.TYPE.length()%10 +
                Build.USER.length()%10 ; //35 加 13 位

        // Java string joining turns any null part into the text "null", so absent identifiers
        // still produce a string to hash.
        String uniqueId = deviceId+telid+AndroidId+macaddress+btAddress;

        MessageDigest mDigest = null;
        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mDigest.update(uniqueId.getBytes(), 0, uniqueId.length());
        byte[] digest = mDigest.digest();
        deviceKey = new String();
        // Each of the 16 digest bytes becomes two hex digits. Masking with 0xFF turns a negative
        // byte such as -1 into 255, written "ff", and values up to 15 get a leading zero, so 10
        // becomes "0a", giving 32 characters.
        for (int i = 0; i < digest.length; i++) {
            int value = (int) digest[i] & 0xFF;
            if (value <= 15) {
                deviceKey += "0";
            }
            deviceKey += Integer.toHexString(value);
        }

        // Upper-cases the hex, so "0a" becomes "0A", and then writes the key to the verbose log.
        deviceKey = deviceKey.toUpperCase();
        Log.v("wangpei",deviceKey);
    }
}
