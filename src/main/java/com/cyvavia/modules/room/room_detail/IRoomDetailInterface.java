/*
 * Declares what the room-detail binder supplies to the pager and list holders: picture URIs and
 * per-page click listeners, the discount and extra-cost lists, and a currency string placed before
 * fees.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.property.ExtraCostBean;
import com.cyvavia.models.beans.web.property.RoomDetailBean;

import java.util.List;

public interface IRoomDetailInterface extends IBinder {
    List<String> getPicList();

    View.OnClickListener getImagePagerItemOnClickListener(int position);

    List<RoomDetailBean> getTheSpaceList();

    List<BasePropertyBean.TermPriceModifiersBean> getDiscountList();

    List<ExtraCostBean> getExtraCostList();

    String getCurrency();
}
