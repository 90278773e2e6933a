/*
 * Lets the user pick a place, either from points of interest around the map centre or from a
 * keyword search, and returns it to the caller. The map asks this activity for location through
 * activate. The first successful fix redraws the position marker, zooms in, starts a nearby search
 * and then stops locating. Each time the camera settles, doSearchQuery fills listView1 with points
 * near the new centre. Text typed into the search box, or a press of the search button, fills
 * listView2 through doSearchQuery2. Tapping a row in either list finishes with RESULT_OK and the
 * extras lat, lng, Title and Snippet.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.PointAdapter;
import com.dorronor.waimaibiz.widget.ClearEditText;

import java.util.List;

public class SearchMapActivity extends BaseActivity implements LocationSource, AMap.OnCameraChangeListener, AMapLocationListener, View.OnFocusChangeListener, TextWatcher {

    TextView mSearchTv;
    ClearEditText mSearchEt;
    RelativeLayout title;
    ListView listView2;
    MapView mapView;
    ListView listView1;

    LinearLayout maplinear;
    private AMap aMap;
    private UiSettings mUiSettings;

    /**
     * Listener handed in by the map through activate. deactivate clears it, after which
     * onLocationChanged ignores any further fixes.
     */
    private OnLocationChangedListener mChangedListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Lists behind listView1 (nearby results) and listView2 (keyword results). Item clicks index
     * into them, so each must be the same list its adapter was given.
     */
    private List<PoiItem> poiItems1;// poi数据
    private List<PoiItem> poiItems2;// poi数据
    private PoiResult poiResult; // poi返回的结果

    private PoiSearch poiSearch;
    private PoiSearch.Query query1;// Poi查询条件类
    private PoiSearch.Query query2;// Poi查询条件类


    PointAdapter adapter1;
    PointAdapter adapter2;
    String from;
    private String deepType = "";

    /**
     * Set to 0 before every query and never advanced, so only the first page of at most ten
     * results is ever requested.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        ButterKnife.bind(this);
        // MapView must receive the activity's lifecycle calls. This forwards onCreate with the
        // saved state, and onResume, onPause, onSaveInstanceState and onDestroy below do the same.
        mapView.onCreate(savedInstanceState);
        initView();

    }


    private void initView() {
        adapter1 = new PointAdapter(this);
        listView1.setAdapter(adapter1);
        adapter2 = new PointAdapter(this);
        listView2.setAdapter(adapter2);
        // Key presses that nothing else handles start a local search.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        // Registering this activity as the location source lets the map call activate once
        // setMyLocationEnabled(true) turns the location layer on.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);


        mSearchEt.setOnFocusChangeListener(this);
        //搜索框字符改变监听
        mSearchEt.addTextChangedListener(this);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves the IME action to default handling; searches start from
                // the text watcher and the search button instead.
                return false;
            }
        });
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into poiItems1 because adapter1 was filled from that same
                // list in the nearby-search callback.
                PoiItem item = poiItems1.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                bundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                bundle.putString("Title", item.getTitle());
                bundle.putString("Snippet", item.getSnippet());
                intent.putExtras(bundle);
                // The caller receives latitude and longitude plus the place's title and snippet,
                // and this screen then closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = poiItems2.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                bundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                bundle.putString("Title", item.getTitle());
                bundle.putString("Snippet", item.getSnippet());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void onClick(View view) {
        final int vId = view.getId();
        if (vId == com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back) {
            finish();
        } else if (vId == R.id.title_search_tv) {
            // Unlike afterTextChanged, this path does not trim, so text made only of spaces is
            // still sent as a keyword.
            final String str = mSearchEt.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                doSearchQuery2(str);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location while paused. deactivate also destroys the client, so the next activate
        // builds a new one.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already be null because deactivate ran after a fix or in onPause.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }

    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_myposition))
                .draggable(true));
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // Places the marker by screen pixels rather than coordinates: centred horizontally, at a
        // quarter of the height minus 48 px. On a 1080 × 1920 display that gives (540, 468).
        marker.setPositionByPixels(width / 2, (height - 48) / 4);
    }

    /**
     * 监控地图拖动
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs after every pan or zoom ends, so each settled camera position starts a fresh nearby
        // search around the new centre.
        doSearchQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    protected void doSearchQuery(LatLonPoint latLonPoint) {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        currentPage = 0;
        query1 = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query1.setPageSize(10);// 设置每页最多返回多少条poiitem
        query1.setPageNum(currentPage);// 设置查第一页

        // A null point skips the search entirely, although query1 has already been replaced.
        if (latLonPoint != null) {
            try {
                poiSearch = new PoiSearch(this, query1);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult result, int rCode) {
                        Log.e("+++++++++++++", "rCode=" + rCode);
                        // Any rCode other than success leaves listView1 unchanged.
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                                // Results are shown only when their query equals the current
                                // query1.
                                if (result.getQuery().equals(query1)) {// 是否是同一条
                                    poiResult = result;
                                    List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                    List<SuggestionCity> suggestionCities = poiResult
                                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                                    // An empty page keeps the previous nearby list on screen
                                    // rather than clearing it.
                                    if (pois != null && pois.size() > 0) {
                                        poiItems1 = pois;
                                        adapter1.setItem(poiItems1);
                                        adapter1.notifyDataSetChanged();
                                    } else if (suggestionCities != null) {
                                        suggestionCities.size();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                // 设置搜索区域为以该点为圆心，其周围2000米范围
                poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000, true));
                poiSearch.searchPOIAsyn();// 异步搜索
            } catch (AMapException e) {
                // A failure to build the search is rethrown unchecked and propagates out of the
                // camera or location callback that called this method.
                throw new RuntimeException(e);
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mChangedListener != null && amapLocation != null) {
            // Error code 0 is a successful fix. Other codes are only logged, and locating goes on.
            if (amapLocation.getErrorCode() == 0) {
                mChangedListener.onLocationChanged(amapLocation);
                // Clearing the map removes the earlier marker before the position marker is added
                // again.
                aMap.clear();
                addMarkersToMap();
                doSearchQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
                // One good fix is enough: location stops right after the nearby search starts and
                // the camera is zoomed to level 16.
                deactivate();
            } else {
                String errText = getString(R.string.定位失败) + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mChangedListener = listener;
        // The client is created only when none exists; otherwise only the listener is replaced.
        if (mLocationClient == null) {

            try {
                mLocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mLocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {
                // Any failure to build or start the client is rethrown unchecked.
                throw new RuntimeException(e);
            }

        }
    }

    @Override
    public void deactivate() {
        mChangedListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Nulling the client lets the next activate create a fresh one.
        mLocationClient = null;
    }

    /**
     * 按照关键词搜索
     */
    protected void doSearchQuery2(String keyWord) {
        // Builds a first-page keyword query with no type and no city. The listener below uses a
        // reply only if its query equals the latest query2.
        currentPage = 0;
        query2 = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query2.setPageSize(10);// 设置每页最多返回多少条poiitem
        query2.setPageNum(currentPage);// 设置查第一页

        try {

            PoiSearch search = new PoiSearch(this, query2);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // Each edit starts its own search, so a reply is shown only when its
                            // query matches the latest query2.
                            if (result.getQuery().equals(query2)) {// 是否是同一条
                                poiResult = result;
                                List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                List<SuggestionCity> suggestionCities = poiResult
                                        .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                                if (pois != null && pois.size() > 0) {
                                    poiItems2 = pois;

                                    // The keyword list becomes visible only once a non-empty page
                                    // arrives. Setting the adapter again keeps listView2 bound to
                                    // adapter2.
                                    listView2.setVisibility(View.VISIBLE);
                                    listView2.setAdapter(adapter2);
                                    adapter2.setItem(poiItems2);
                                    adapter2.notifyDataSetChanged();
                                } else if (suggestionCities != null) {
                                    suggestionCities.size();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            search.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

    }


    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus in the search box swaps the layout: the search button appears and the map
        // container is hidden. Losing focus shows the map again and hides the button.
        if (b) {
            Log.e("+++++++++++++", "hasFocus=" + b);
            mSearchTv.setVisibility(View.VISIBLE);
            maplinear.setVisibility(View.GONE);
        } else {
            Log.e("+++++++++++++", "hasFocus=" + b);
            maplinear.setVisibility(View.VISIBLE);
            mSearchTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("+++++++++++++", "hasFocus=" + "111111111");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("+++++++++++++", "hasFocus=" + "22222222222");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.e("+++++++++++++", "hasFocus=" + "33333333");
        // Text that is empty after trimming stops here, so clearing the box leaves the last
        // keyword results in place. Any other edit, even one character at a time, sends a new
        // keyword search.
        String newText = editable.toString().trim();
        if (newText.equals("")) {
            return;
        }
        doSearchQuery2(newText);

    }
}
