/*
 * Binder contract for a list of room cards: a title and its sub-position, the room beans, and
 * per-position click listeners for a room and for its favourite control.
 */
package com.cyvavia.common_components.binders;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;

import java.util.List;

public interface IRoomCardBinder extends IBinder {
    int NO_TITLE_SPACE = -1;

    int getTitleSubPosition();

    String getTitleText();

    List<? extends BasePropertyBean> getRooms();

    View.OnClickListener getRoomOnClickListener(int position);

    View.OnClickListener getFavoriteOnClickListener(int position);

}
