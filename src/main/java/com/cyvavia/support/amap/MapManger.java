/*
 * Lazily creates a single holder that hands out location clients. Each getLocationClient call
 * builds a new AMapLocationsClient.
 */
package com.cyvavia.support.amap;

public class MapManger {
    private MapManger() {
    }

    public static MapManger manger;

    public static MapManger getInstance() {
        if (manger == null) {
            manger = new MapManger();
        }

        return manger;
    }

    public LocationsClient getLocationClient() {
        return new AMapLocationsClient();
    }
}
