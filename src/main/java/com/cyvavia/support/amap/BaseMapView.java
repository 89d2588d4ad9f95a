/*
 * Abstract AMap 2D map view that owns a one-shot location client and feeds its fixes into the
 * map's my-location layer. It also offers helpers to add markers and a circle and to move the
 * camera. openLocation starts the client, and AMap later calls activate with the layer's listener.
 * onLocationChanged forwards the first fix to that listener, stores it in mMyLatLng, fires the
 * one-time LocationCallback and stops the client. Subclasses set aMap in initMap and must call
 * setDefLocationStyle, which registers this view as the location source and info-window adapter.
 */
package com.cyvavia.support.amap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.WalkPath;
import com.cyvavia.R;
import com.cyvavia.framework.dialog.ProcessDialog;

import java.util.List;
import java.util.Locale;

/**
 * 核心输出规范:以下
 * <p>
 * 绘制路线
 * 绘制房源
 * 绘制圆点
 * 移动到定位点
 * 移动到房源点
 **/

public abstract class BaseMapView extends MapView implements AMap.InfoWindowAdapter, LocationSource, AMapLocationListener {
    protected AMap aMap;
    protected LayoutInflater inflater;
    protected ProcessDialog process;
    /**
     * True until the first forwarded fix. It is never reset, so the LocationCallback can fire at
     * most once per view, even if openLocation runs again.
     */
    private boolean justOpen = true;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    protected LatLng mMyLatLng;
    private LocationCallback locationCallback;
    /**
     * Set by activate and cleared by deactivate; while it is null, incoming fixes are ignored and
     * the client is not stopped.
     */
    protected LocationSource.OnLocationChangedListener mListener;

    /**
     * These four are package-private abstract methods, so only subclasses in this package can
     * implement them.
     */
    abstract void initMap(Bundle savedInstanceState);

    abstract void drawWalkOverlay(WalkPath walkPath, LatLonPoint startPoint, LatLonPoint endPoint);

    abstract void drawDrivingOverlay(DrivePath drivePath, LatLonPoint startPoint, LatLonPoint endPoint);

    abstract void drawBusOverlay(BusPath busPath, LatLonPoint startPoint, LatLonPoint endPoint);

    public LatLng getmMyLatLng() {
        // Falls back to the map's own my-location when no fix has been stored yet; still returns
        // null if neither source has a position.
        if (mMyLatLng == null) {
            Location location = aMap.getMyLocation();
            if (location != null) {
                mMyLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return mMyLatLng;
    }

    public void setmMyLatLng(LatLng mMyLatLng) {
        this.mMyLatLng = mMyLatLng;
    }

    public BaseMapView(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
    }

    public BaseMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseMapView(Context context) {
        super(context);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setDefLocationStyle() {
        //设置是否能改变缩放
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(20, 0, 115, 255));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(20, 0, 115, 255));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this view as the location source lets the map call activate once the layer
        // is enabled two lines down; aMap must already be set by then.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setInfoWindowAdapter(this);
    }

    // --------------------------------初始化定位的方法--------------------------------
    public void openLocation() {
        // Releases any earlier client first, so repeated calls do not leave an older client
        // running alongside the new one.
        destroyLocationClient();
        //初始化client
        locationClient = new AMapLocationClient(getContext());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // Interval in milliseconds between fixes; in practice the client stops after the first
        // forwarded fix.
        locationOption.setInterval(2000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    protected void setMapLanguage() {
        //系统语言不是中文时，地图和搜索服务使用英文
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Any system language other than Chinese, e.g. en or fr, switches both the map labels and
        // the shared search settings to English.
        if (!language.equals("zh")) {
            aMap.setMapLanguage("en");
            ServiceSettings.getInstance().setLanguage("en");
        }
    }

    /**
     * The adcode goes in the marker snippet with an empty title. The period value is passed to the
     * marker unchanged, and draggability is set after the marker is added.
     */
    public void addHouseIcon(LatLng latLng, String adcode, int period, boolean isDraggable) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location))
                .position(latLng)
                .title("")
                .snippet(adcode)
                .period(period));
        marker.setDraggable(isDraggable);
    }

    public void addCircle(LatLng mLatLng) {
        // Clearing first means the map holds only this circle afterwards, because aMap.clear drops
        // every marker and overlay already drawn.
        clearAllMarkers();
        // Radius 100 in metres, with a translucent orange fill (alpha 114 of 255) and a stronger
        // border (alpha 191).
        aMap.addCircle(new CircleOptions()
                .center(mLatLng)//设置圆心
                .radius(100)//设置半径
                .fillColor(Color.argb(114, 239, 126, 0))//设置填充色
                .strokeColor(Color.argb(191, 239, 126, 0))//设置边框颜色
        ).setStrokeWidth(3);//边框宽度
    }

    public void addHouseIcon(LatLng latLng, String adcode, int period, BitmapDescriptor descriptor) {
        aMap.addMarker(new MarkerOptions()
                .icon(descriptor)
                .position(latLng)
                .title("")
                .snippet(adcode)
                .period(period));
    }

    public void clearAllMarkers() {
        // Null-safe, so it can run before initMap has assigned aMap.
        if (null != aMap) {
            aMap.clear();
        }
    }

    /**
     * Unlike addHouseIcon, this returns the marker and makes it draggable from the start, with no
     * title or snippet.
     */
    public Marker addHouse(LatLng latLng) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location))
                .position(latLng)
                .draggable(true));
        return marker;
    }

    // --------------------------------InfoWindowAdapter--------------------------------
    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null leaves the window frame to the map, which then asks getInfoContents for
        // the contents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getMarkerInfoView(marker);
    }

    private View getMarkerInfoView(Marker marker) {
        return null;

    }

    // --------------------------------移动到某个坐标--------------------------------
    public void moveToLocation(double latitude, double longitude) {
        // changeLatLng only moves the centre and keeps the current zoom; the move is animated.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }

    public void moveToLocation(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public void moveToMyLocationAnimate(LatLng myLatLng) {
        if (myLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(myLatLng));
        }
    }

    public void moveToWppLocationAnimate() {

    }

    public void moveToHouse() {

    }

    // --------------------------------定位监听规范--------------------------------
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    public void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    private void destroyLocationClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        destroyLocationClient();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are only used once the map has activated this source; each one is handed to the
        // layer's listener, which draws the position.
        if (mListener != null && aMapLocation != null) {
            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            if (justOpen) {
                justOpen = false;
                if (null != locationCallback) {
                    locationCallback.onFirstLocationChanged();
                    locationCallback = null;
                }
            }
            setmMyLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // Stopping after one use makes each openLocation a single-fix request.
            stopLocation();
        }
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void setInfoWindowArrowsShow(boolean isShow) {

    }

    protected void showMapBound(List<LatLng> muiltLatLng) {
        // An empty list leaves the camera where it is.
        if (muiltLatLng.size() == 0) {
            return;
        }
        LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
        for (LatLng latLng : muiltLatLng) {
            latLngBounds.include(latLng);
        }
        int buttomPadding = 30;
        // Converts 30 dp to pixels with rounding: at density 2.0 that is 30*2+0.5 = 60.5,
        // truncated to 60; at density 2.625 it is 79.
        final int padding = (int) (buttomPadding * getResources().getDisplayMetrics().density + 0.5f);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), padding));
    }

    protected void mapToVisibleArea() {
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) (getContext())).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Requires the view's context to be an Activity. On a 1080x1920 screen this yields 270 and
        // 720, so the camera is scrolled by (-270, -720) pixels.
        final int moveToRight = dm.widthPixels / 4;
        final int moveToTop = (dm.heightPixels) * 3 / 8;
        aMap.moveCamera(CameraUpdateFactory.scrollBy(-moveToRight, -moveToTop));
    }


    /**
     * Called once, on the first fix the map accepts, and then dropped by onLocationChanged.
     */
    public interface LocationCallback {
        void onFirstLocationChanged();
    }
}
