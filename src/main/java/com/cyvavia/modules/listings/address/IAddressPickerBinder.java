/*
 * Contract the picker activity fulfils so the shared adapter and holders can read its lists,
 * highlight rows and report taps.
 */
package com.cyvavia.modules.listings.address;

import com.cyvavia.framework.base.IBinder;

import java.util.List;

public interface IAddressPickerBinder extends IBinder {

    void scrollDataListTo(int position);
    List<String> getDataList();
    List<String> getIndexList();
    int getPosition(String s);
    boolean needHighLight(String s);
    int highLightColor();
    void selectName(int position);
}
