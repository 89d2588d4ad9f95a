/*
 * Gives the adapter and holders read access to the local and web amenity lists, either of which
 * may be null.
 */
package com.cyvavia.modules.room.amenities;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.web.property.AmenitiesBean;

import java.util.List;

public interface IAmenitiesBinder extends IBinder {
    List<LocalAmenity> getLocalAmenityData();
    List<AmenitiesBean> getNonLocalAmenityData();
}
