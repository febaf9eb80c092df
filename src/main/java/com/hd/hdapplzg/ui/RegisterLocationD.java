/*
 * Lets the user pick an address on a Baidu map and hands it back to the calling screen. Startup
 * asks MapHelper for the device location and marks it on the map. Each time a drag ends, a map tap
 * happens or a search result is picked, the point is reverse geocoded, which fills the address
 * text and the nearby-places list. Typing in the search box runs a keyword search in the current
 * city, shown in a list that replaces the main panel. Tapping the address text returns it, and a
 * flag stops one reverse geocode after the code itself moves or zooms the map.
 */
package com.hd.hdapplzg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.utils.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class RegisterLocationD extends BaseActivity implements View.OnClickListener {


  public static final int MSG_HIDE_LOADING = 0; // 隐藏进度圈
  private Marker locationMarker = null; // 当前定位标注
  private String locationName = "";
  private LinearLayout mainLayout; // 主要布局
  private Button zoomInButton; // 地图放大
  private Button zoomOutButton; // 地图缩小
  private ImageButton locateButton; // 地点定位
  private MapView mapView; // 地图显示控件
  private BaiduMap baiduMap; // 百度地图
  private EditText searchEdit; // 地点搜索框
  private ListView poiListView; // 周边地点列表
  private ListView cityListView; // 城市地点列表
  private TextView addressText;
  private ImageView loadingView;
  private static Context context2;
  private static Animation loadingAnimation = null;
  private static final int MSG_SHOW_LOADING = 1;
  /**
   * 30 * 1000 = 30000 ms: a spinner with no results is hidden after this long.
   */
  private static final int LOADING_TIMEOUT_MS = 30 * 1000; // 超时进度圈
  private PoiAdapter poiAdapter; // 周边地点适配器
  private LocationAdapter locationAdapter; // 城市地点适配器
  private LocationBean currentLocation; // 当前地点
  private List<PoiInfo> poiList; // 周边地点集合
  /**
   * Static and handed by reference to LocationAdapter, so the search code must change this same
   * list in place (clear, then addAll) for notifyDataSetChanged to show the new results.
   */
  private static List<LocationBean> locationList; // 城市地点集合
  private OverlayOptions overlayOptions;
  private String provinceName;
  private String cityName;
  private String districtName;
  private String keyword;
  private TextView headTitle;//自定义标题
  private String searchText;//搜索内容

  @Override
  protected int getLayoutId() {
    return R.layout.mapview_location_poi;
  }

  @Override
  protected void initView() {
    // Kept in a static field so the anonymous listeners and the handler can reach this activity
    // for toasts, the keyboard service and animation loading.
    context2 = this;
    headTitle = (TextView) findViewById(R.id.tv_head_name);
    headTitle.setOnClickListener(this);
    headTitle.setText("点击黑色小框返回");
    findViewById(R.id.iv_back).setOnClickListener(this);
    locateButton = (ImageButton) findViewById(R.id.ibMLLocate); // 地点定位
    searchEdit = (EditText) findViewById(R.id.etMLCityPoi); // 地点搜索框
    addressText = (TextView) findViewById(R.id.tvShowLocation);
    addressText.setOnClickListener(this);
    poiListView = (ListView) findViewById(R.id.lvPoiList); // 周边地点列表
    cityListView = (ListView) findViewById(R.id.lvMLCityPoi); // 城市地点列表
    loadingView = (ImageView) findViewById(R.id.ivMLPLoading); // 进度圈
    zoomInButton = (Button) findViewById(R.id.btMapZoomIn); // 地图放大
    zoomOutButton = (Button) findViewById(R.id.btMapZoomOut); // 地图缩小
    mainLayout = (LinearLayout) findViewById(R.id.llMLMain); // 主要布局
    mapView = (MapView) findViewById(R.id.mMapView); // 地图显示控件
    MapHelper.initMapView(mapView, true, true);
    baiduMap = mapView.getMap(); // 百度地图
    // Starts at zoom level 16; the custom buttons change it later through MapHelper.
    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
    baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    baiduMap.setOnMapClickListener(mapClickListener);
    // The built-in zoom controls are hidden because zoomInButton and zoomOutButton do the zooming.
    mapView.showZoomControls(false);
    baiduMap.getUiSettings().setZoomGesturesEnabled(true);
    baiduMap.setMyLocationEnabled(true); // 开启地图的定位图层
  }

  @Override
  protected void initData() {
    initDialog(); // 定位
    initDialog(); // 定位
    bindListeners(); // 注册监听器

  }

  @Override
  public void onHDClick(View v) {
  }

  /**
   * 切换面板; 0-显示初始面板，1-显示搜索结果列表
   */
  private void switchPanel(int currentPanel) {
    // Any value other than 1 shows the main panel and drops the stored search results.
    if (currentPanel == 1) { // 搜索状态
      mainLayout.setVisibility(View.GONE);
      cityListView.setVisibility(View.VISIBLE);
    } else {
      cityListView.setVisibility(View.GONE);
      mainLayout.setVisibility(View.VISIBLE);
      if (locationList != null)
        locationList.clear();
    }
  }

  /**
   * 获取定位信息
   */
  public void initDialog() {
    // Each fix is stored as currentLocation, whose city the keyword search needs, and replaces the
    // location marker.
    MapHelper.startLocation(context2, 2000, new MapHelper.LocationListener() {
      @Override
      public void onLocationReceived(LocationBean bean) {
        currentLocation = bean;
        // The first fix finds no marker and clears all overlays instead; later fixes remove just
        // the old marker before adding the new one.
        if (locationMarker != null) {
          locationMarker.remove();
        } else {
          baiduMap.clear();
        }
        locationMarker = MapHelper.addMarker(bean
            .getLatitude(), bean.getLongitude(), R.drawable.point,
            baiduMap, 0,
            true);
      }

      @Override
      public void onLocationFailed() {

      }

      @Override
      public void onLocationStopped() {
      }
    });
  }

  // 按关键字在当前城市搜索地点
  public void isFastDoubleClick() {
    // Returns with no search until a location fix or reverse geocode has set currentLocation,
    // since the search needs its city.
    if (currentLocation == null) {
      return;
    }
    MapHelper.searchInCity(currentLocation.getCity(),
        searchEdit.getText().toString().trim(), 0,
        new MapHelper.PoiSearchListener() {

          @Override
          public void onSearchResult(List<LocationBean> list, PoiResult result) {
            // The box is checked again when results arrive. If the user cleared it meanwhile, the
            // late results must not reopen the list panel.
            if (searchEdit.getText().toString().trim().length() > 0) {
              if (locationList == null) {
                locationList = new ArrayList<LocationBean>();
              }
              locationList.clear();
              locationList.addAll(list);
              showCityList();
            }
          }

          @Override
          public void onSearchFailed() {
            Toast.makeText(context2, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * 获取地址信息
   *
   * @param point    坐标点
   * @param isSelect 是否选中地址
   */
  public void reverseGeocode(final LatLng point, final boolean isSelect) {
    // 1.获取地址
    MapHelper.reverseGeoCode(point.latitude, point.longitude,
        new MapHelper.GeoCodeListener() {
          @Override
          public void onGeoCodeResult(LocationBean bean, List<PoiInfo> list) {
            // Later keyword searches take their city from this object.
            currentLocation = (LocationBean) bean.clone();
            if (isSelect) {
              // The text is street + street number + locationName. locationName is "" after a drag
              // or map tap and the picked result's name after a city-list pick. With street S,
              // number N and name P it shows "SNP".
              addressText.setText(currentLocation.getStreet() + currentLocation.getStreetNum() + locationName);
              Log.v("LocationPicker", "街道    " + currentLocation.getStreet());
              Log.v("LocationPicker", "街道号  " + currentLocation.getStreetNum());
              Log.v("LocationPicker", "地名    " + currentLocation.getLocName());
            }
            if (poiList == null) {
              poiList = new ArrayList<PoiInfo>();
            }
            poiList.clear();
            // A null list still reaches showPoiList with an empty poiList, so the spinner is
            // hidden and the old places disappear.
            if (list != null) {//直接解析list中的poiInfo
              poiList.addAll(list);
            } else {
              Toast.makeText(context2, "該周邊沒有熱點", Toast.LENGTH_SHORT).show();
            }
            showPoiList(poiList, -1); // 更新页面

          }

          @Override
          public void onGeoCodeFailed() {
            Toast.makeText(context2, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
          }
        });
  }
  // 地图状态变化结束后是否重新获取地址
  private boolean refreshOnStatusChange = true;


  /**
   * 点击地图事件监听器
   */
  BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
      return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {
      // This listener is replaced in bindListeners by one that also moves the map and geocodes.
      hideKeyboard(context2);
    }
  };

  /**
   * 地图状态改变事件监听器
   */
  BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
      // Zoom buttons, list picks and map taps clear the flag before they move the map. The next
      // finish event then skips geocoding and only sets the flag back to true.
      if (refreshOnStatusChange) {
        // 1.获取地址
        LatLng point = new LatLng(mapStatus.target.latitude,
            mapStatus.target.longitude);
          // 获取附近信息
          locationName = "";
          // Geocodes the map centre, the target of the finished status.
          reverseGeocode(point, true);
          if (loadingView != null) { // 显示进度圈
            // The show message is sent only when the spinner is hidden, so a running spinner is
            // not restarted.
            if (loadingView.getVisibility() == View.GONE) {
              handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 0);
            }
          }
      } else {
        refreshOnStatusChange = true;
      }

    }
  };
  /**
   * 消息回调
   */
  Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_HIDE_LOADING: // 隐藏loading;
          if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
          }
          break;
        // Hides the nearby list while the spinner runs and queues MSG_HIDE_LOADING after
        // LOADING_TIMEOUT_MS. If results come sooner, showPoiList hides the spinner itself.
        case MSG_SHOW_LOADING: // 显示loading;
          loadingAnimation = AnimationUtils.loadAnimation(
              context2, R.anim.dialog_loading_animation);
          poiListView.setVisibility(View.GONE);
          loadingView.setVisibility(View.VISIBLE);
          loadingView.startAnimation(loadingAnimation);
          if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE) {
              handler.sendEmptyMessageDelayed(
                  MSG_HIDE_LOADING, LOADING_TIMEOUT_MS);
            }
          }
          break;
      }
    }

  };

  /**
   * 注册点击监听器
   */
  private void bindListeners() {
    searchEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the box runs the search again for the text it holds. An empty box does nothing.
        if (searchEdit.getText().toString().trim().length() > 0) {
          isFastDoubleClick();
        }
      }
    });
    // 监听地点搜索框内容变化
    searchEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
        // Every edit that leaves non-blank text starts a new search. Clearing the box drops the
        // results, returns to the main panel and hides the keyboard.
        if (s.toString().trim().length() > 0) {
          isFastDoubleClick(); // 搜索地点
        } else {
          if (locationList != null)
            locationList.clear(); // 搜索结果重置
          switchPanel(0); // 切换面板
          hideKeyboard(context2);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // 重新定位地点
    locateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Asks for a new location fix, which moves the location marker.
        initDialog();
      }
    });
    // 地图放大
    zoomInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The zoom ends in a status change, and the cleared flag keeps the address and nearby list
        // as they are.
        refreshOnStatusChange = false;
        MapHelper.zoomIn(mapView);
      }
    });
    // 地图缩小
    zoomOutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        refreshOnStatusChange = false;
        MapHelper.zoomOut(mapView);
      }
    });
    // 地图上选择地点
    poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view,
                              int index, long id) {
        // The flag stops the move from geocoding again, so the address text keeps the chosen
        // place's name. The index maps straight into poiList, which is the list the adapter shows.
        refreshOnStatusChange = false;
        MapHelper.moveToLocation(poiList.get(index).location.latitude,
            poiList.get(index).location.longitude, baiduMap);
        addressText.setText(poiList.get(index).name);
        Log.v("LocationPicker", "地名    " + poiList.get(index).address);
        Log.v("LocationPicker", "城市    " + poiList.get(index).city);
      }
    });
    // 列表上选择城市地点
    cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view,
                              int index, long id) {
        hideKeyboard(context2);
        // The flag stops the move's own geocode, and the explicit reverseGeocode below runs with
        // locationName set to the picked result's name.
        refreshOnStatusChange = false;
        MapHelper.moveToLocation(
            locationList.get(index).getLatitude(),
            locationList.get(index).getLongitude(), baiduMap);
        Log.v("LocationPicker", "地址   " + locationList.get(index).getAddStr());
        Log.v("LocationPicker", "地名    " + locationList.get(index).getLocName());
        locationName = locationList.get(index).getLocName();
        reverseGeocode(new LatLng(locationList.get(index).getLatitude(), locationList.get(index).getLongitude()), true);
        if (loadingView != null) { // 显示进度圈
          if (loadingView.getVisibility() == View.GONE) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 0);
          }
        }
        switchPanel(0); // 切换面板
      }
    });


    // 地图上选择地点
    baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
      @Override
      public boolean onMapPoiClick(MapPoi arg0) {

        return false;
      }

      @Override
      public void onMapClick(LatLng arg0) {
        hideKeyboard(context2);
        refreshOnStatusChange = false;
        MapHelper.moveToLocation(arg0.latitude, arg0.longitude,
            baiduMap);
        locationName = "";
        reverseGeocode(new LatLng(arg0.latitude, arg0.longitude), true);
        if (loadingView != null) { // 显示进度圈
          if (loadingView.getVisibility() == View.GONE) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 0);
          }
        }
        switchPanel(0); // 切换面板

      }
    });

  }

  @Override
  protected void onPause() {
    // Baidu's MapView must get the activity's pause and resume calls to manage its rendering.
    mapView.onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    mapView.onResume();
    super.onResume();
  }

  /*
   * 按【返回键】事件
   */
  @Override
  public void onBackPressed() {
    // While search results cover the main panel, Back returns to the main panel and does not close
    // the screen.
    if (mainLayout.getVisibility() == View.GONE) {
      switchPanel(0);
    } else {
      finish();
    }
  }

  /**
   * 隐藏键盘
   *
   * @param context 用于获取输入法服务
   */
  private void hideKeyboard(Context context) {
    InputMethodManager inputManager = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden through searchEdit's window token, and only while the input method
    // manager reports it is active.
    if (inputManager.isActive()) {
      inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }
  }

  /**
   * 显示周边地点列表
   *
   * @param list  地点集合
   * @param Index 首个可见项索引
   */
  private void showPoiList(List<PoiInfo> list, int Index) {
    // After onDestroy has set poiListView to null, late geocode callbacks stop here.
    if (poiListView == null) {
      return;
    }
    loadingView.clearAnimation(); // 隐藏进度条
    loadingView.setVisibility(View.GONE);
    poiListView.setVisibility(View.VISIBLE);
    // The first call builds the adapter on the given list; later calls give updateData the same
    // poiList along with the index.
    if (poiAdapter == null) {
      poiAdapter = new PoiAdapter(context2, list); // 设置适配器
      poiListView.setAdapter(poiAdapter);
    } else {
      poiAdapter.updateData(list, Index);
    }
  }

  /**
   * 显示城市地点列表
   */
  private void showCityList() {
    // The adapter keeps the static locationList, so later calls only need notifyDataSetChanged
    // after the list is changed in place.
    if (locationAdapter == null) {
      locationAdapter = new LocationAdapter(context2, locationList);
      cityListView.setAdapter(locationAdapter);
    } else {
      locationAdapter.notifyDataSetChanged();
    }
    // Results are always shown on panel 1, which hides the map panel.
    switchPanel(1);
  }

  /**
   * 生命周期销毁事件
   */
  @Override
  protected void onDestroy() {
    currentLocation = null;
    poiListView = null;
    cityListView = null;
    zoomInButton.setBackgroundResource(0);
    zoomInButton = null;
    zoomOutButton.setBackgroundResource(0);
    zoomOutButton = null;
    locateButton.setImageBitmap(null);
    locateButton.setImageResource(0);
    locateButton = null;
    if (poiList != null) {
      poiList.clear();
      poiList = null;
    }
    poiAdapter = null;
    // locationList is static and would outlive this activity, so it is emptied and dropped here.
    if (locationList != null) {
      locationList.clear();
      locationList = null;
    }
    locationAdapter = null;
    if (baiduMap != null) {
      // Turns off the location layer enabled in initView before the map is released.
      baiduMap.setMyLocationEnabled(false);
      baiduMap = null;
    }
    if (mapView != null) {
      mapView.destroyDrawingCache();
      // Baidu's MapView must receive onDestroy to free its map resources.
      mapView.onDestroy();
      mapView = null;
    }
    if (searchEdit != null) {
      searchEdit.setBackgroundResource(0);
      searchEdit = null;
    }
    locationMarker = null;
    super.onDestroy();
    System.gc();
  }

  BitmapDescriptor locationTipIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_tips);

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The back icon and the title both close the screen without setting a result.
      case R.id.iv_back:
      case R.id.tv_head_name:
        finish();
        break;
      case R.id.tvShowLocation:
        // A blank address shows a prompt and keeps the screen open. Otherwise the trimmed text is
        // returned as extra "address" with result code 100.
        if (!addressText.getText().toString().trim().isEmpty()) {
          setResult(100, new Intent().putExtra("address", addressText.getText().toString().trim()));
          finish();
        } else {
          Toast.makeText(this, "选择地址", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }
}
