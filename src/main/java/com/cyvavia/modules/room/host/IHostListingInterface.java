/*
 * Contract through which the host profile's listing strip reads its rooms and gets a click
 * listener for each position.
 */
package com.cyvavia.modules.room.host;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;

import java.util.List;

public interface IHostListingInterface extends IBinder {

    List<BasePropertyBean> getRoomList();

    View.OnClickListener getRoomOnClickListener(int position);
}
