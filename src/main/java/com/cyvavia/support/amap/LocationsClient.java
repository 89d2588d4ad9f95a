/*
 * Lifecycle contract for a location source: init with a Context, start, stop and destroy, plus a
 * city listener.
 */
package com.cyvavia.support.amap;

import android.content.Context;

public interface LocationsClient {
    void initLocationClient(Context context);

    void startLocation();

    void stopLocation();

    void destroyLocationClient();

    void registerCityListener(CityListener callback);
}
