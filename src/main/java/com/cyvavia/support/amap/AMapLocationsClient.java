/*
 * Wraps the AMap location SDK behind LocationsClient and passes each successful fix's city and
 * country to a single registered CityListener. Callers must call initLocationClient first, then
 * registerCityListener and startLocation. destroyLocationClient releases the SDK client and clears
 * the listener and options, so init has to run again before reuse.
 */
package com.cyvavia.support.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyvavia.support.utils.Logger;

/**
 * “高德地图” 定位客户端
 */

public class AMapLocationsClient implements LocationsClient, AMapLocationListener {
    /**
     * Null until initLocationClient runs; startLocation and stopLocation dereference it without a
     * check.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private CityListener cityListener;

    @Override
    public void initLocationClient(Context context) {
        //初始化client
        locationClient = new AMapLocationClient(context);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    @Override
    public void startLocation() {
        // Interval between repeated fixes, in milliseconds, applied together with the option
        // object each time location starts.
        locationOption.setInterval(2000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    @Override
    public void destroyLocationClient() {
        // The null check makes a second call, or a call before init, do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            cityListener = null;
        }
    }

    @Override
    public void registerCityListener(CityListener cityListener) {
        this.cityListener = cityListener;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a good fix. The listener is then called without a null
            // check, so it must be registered before fixes arrive.
            if (amapLocation.getErrorCode() == 0) {
                String country = amapLocation.getCountry();
                String city = amapLocation.getCity();
                cityListener.onCityChanger(city, country);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }
}
