/*
 * Shows a map centred on a location passed in the intent, with at most one labelled marker, and
 * switches between single markers and a clustered view as the zoom changes. onCreate forwards the
 * saved state to the MapView, init wires the click and camera listeners, and getData seeds dotList
 * and draws the first normal markers. Each finished camera move goes through updateMapMarkers,
 * which compares the zoom with ORGZOON and uses the static markerStatus so that normal markers are
 * redrawn only when the mode changes. markerMap, keyed by dot id, is filled by loadMarker and
 * handed to MapTogetherManager for clustering.
 */
package com.syredor.whcjqyproject.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.DotInfo;
import com.syredor.whcjqyproject.bean.FiindBean;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.MapTogetherManager;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapActivity2 extends BaseActivity implements AMap.OnMapClickListener,AMap.OnMarkerClickListener {
    /**
     * Mode values stored in markerStatus: MARKER_NORMA draws one marker per dot, MARKER_TOGE hands
     * drawing to MapTogetherManager.
     */
    public static final int MARKER_NORMA      = 1;

    public static final int MARKER_TOGE       = 2;

    /**
     * Zoom threshold between the two modes, also used as the zoom a clustered tap animates to and
     * as each normal marker's z-index; being static and non-final, a change affects every
     * instance.
     */
    public static float     ORGZOON            = 10f;
    /**
     * Static, so the current mode is shared by all instances and outlives this activity; it starts
     * in normal mode, matching the markers getData draws first.
     */
    public static int markerStatus     = MARKER_NORMA;

    private double latitude;
    private double longitude;
    private LatLng myLatLng;

    MapView mMapView = null;
    AMap aMap = null;
    //标记部分变量
    private boolean isFirst = true;
    //点标记集合
    public Map<String, Marker> markerMap = new ConcurrentHashMap<String, Marker>();

    //显示的点的集合
    private List<DotInfo> dotList = new ArrayList<>();

    private List<FiindBean> MapCompanyBean = new ArrayList<>();




    @Override
    public int getLayoutResource() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("地图");
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        getData();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // getMap is fetched only once, while the camera and marker listeners are set again on
        // every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapClickListener(this);
        }
        //设置地图改变事件监听
        aMap.setOnCameraChangeListener(onCameraChangeListener);
        //设置marker点击事件监听
        aMap.setOnMarkerClickListener(this);
    }

    private void getData(){
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        String address = getIntent().getStringExtra("address");
        LatLng myLatLng;
        // When Tools.isNull flags the lat/lng extras, the camera moves to a fixed fallback point
        // at zoom 13 and dotList stays empty, so no marker is drawn.
        if (Tools.isNull(lat,lng)){
            myLatLng = new LatLng(29.85,114.32);
            defaultLatLng = myLatLng;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 13));
        }else{
            // Double.parseDouble throws NumberFormatException on text that is not a number, so the
            // extras must be numeric strings.
            myLatLng = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
            defaultLatLng = myLatLng;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 13));
            // The single dot gets id "1", which becomes its markerMap key, and the address extra
            // as its label.
            DotInfo info = new DotInfo();
            info.setDotId("1");
            info.setDotLat(Double.parseDouble(lat));
            info.setDotLon(Double.parseDouble(lng));
            info.setName(address);
            dotList.add(info);
        }
        // Zoom 13 is above ORGZOON, so drawing normal markers here matches the mode the first
        // camera check would pick.
        updateNormalMarkers();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Clearing markerMap and the static manager instance field drops the references to markers
        // and to this activity's map once the MapView is destroyed.
        markerMap.clear();
        MapTogetherManager.instance = null;
    }

    private AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
             // Only a finished move triggers a redraw; onCameraChange, called while the camera is
             // still moving, does nothing.
             updateMapMarkers();
        }
    };

    /**
     * 更新地图上的Marker
     */
    private synchronized void updateMapMarkers(){
        // With no dots there is nothing to draw, so the mode is left unchanged; this covers the
        // fallback-location case.
        if (null == dotList || dotList.size() <= 0) {
            return;
        }
        // Below the threshold it clusters on every finished move; at or above it, it redraws only
        // on the switch back from clustered mode. Example: zoom 8 < 10 clusters, a move from 8 to
        // 12 redraws normal markers once, and a move from 12 to 14 does nothing.
        if (aMap.getCameraPosition().zoom < ORGZOON) {
            markerStatus = MARKER_TOGE;
            //聚合
            updateTogMarkers();
        } else {
            if (markerStatus == MARKER_TOGE) {
                //非聚合
                markerStatus = MARKER_NORMA;
                updateNormalMarkers();
            }
        }
        System.gc();
    }

    /**
     * 普通Marker
     */
    private void updateNormalMarkers() {
        // aMap.clear removes every overlay, so markerMap is emptied with it and rebuilt by
        // loadMarker; resetting the listener to this replaces the clustered-mode listener.
        aMap.clear();
        markerMap.clear();
        aMap.setOnMarkerClickListener(this);
        loadMarker(dotList);
    }

    /**
     * 聚合Marker
     */
    private void updateTogMarkers() {
        // markerMap is not cleared here, so the manager receives the markers from the last normal
        // pass.
        aMap.clear();
        aMap.setOnMarkerClickListener(this);
        MapTogetherManager.getInstance(MapActivity2.this,aMap).onMapLoadedUpdateMarker(markerMap);
        // This replaces the listener set before the manager call: a tap zooms to the marker at
        // ORGZOON with tilt 3 and bearing 0 over 1000 ms, and since zoom 10 is not below ORGZOON,
        // the finished move switches back to normal markers.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                //定点
                aMap.animateCamera( CameraUpdateFactory
                        .newCameraPosition( new CameraPosition(marker.getPosition(), ORGZOON, 3, 0) ), 1000, null );
                return true;
            }

        });

    }

    //加载点标记Marker
    private void loadMarker(List<DotInfo> dots) {
        if (dots == null || dots.size() == 0) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            DotInfo dot = dots.get(i);

            MarkerOptions markerOption = new MarkerOptions();
            // Anchor at bottom centre, so the icon's lower edge sits on the coordinate.
            markerOption.anchor(0.5f, 1.0f);
            markerOption.position(new LatLng(dot.getDotLat(), dot.getDotLon()));
            markerOption.title(dots.get(i).getName());
            // The snippet carries the marker's index in dots as text, which onMarkerClick reads
            // back with Integer.parseInt.
            markerOption.snippet(i + "");

            /**
             * 自定义气泡
             */
            setIconToOptions(markerOption, i);

            Marker marker = aMap.addMarker(markerOption);
            // The DotInfo is attached so a handler can get the dot back from the Marker.
            marker.setObject(dot);
            marker.setZIndex(ORGZOON);
            // Keyed by dot id, so two dots with the same id leave only the later marker in
            // markerMap, though both stay drawn.
            markerMap.put(dot.getDotId(), marker);
        }

    }

    //设置自定义气泡布局图片
    private void setIconToOptions(MarkerOptions markerOption,int i) {
        LogUtil.i("test", "setIconToOptions");
        // The layout is inflated without a parent and rendered to a bitmap by fromView, showing
        // the title set on the options just before.
        View inflate = LayoutInflater.from(this).inflate(R.layout.map_info_window, null);
        TextView tvName = inflate.findViewById(R.id.tv_name);
        LinearLayout linear = inflate.findViewById(R.id.linear);
        tvName.setText(markerOption.getTitle());
        BitmapDescriptor ic = BitmapDescriptorFactory.fromView(inflate);
        markerOption.icon(ic);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private Marker oldMarker;

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i("mapmarker","dianjiddd===="+marker.getPeriod());

        System.out.println("marker.getId() = " + marker.getSnippet());
        Integer.parseInt(marker.getSnippet());
        // Returning true consumes the tap, so the map skips its default marker-click handling.
        return true;
    }

    private LatLng defaultLatLng;
    @Override
    public void onMapClick(LatLng latLng) {
        if (oldMarker != null) {
            oldMarker.hideInfoWindow();
        }
    }


}
