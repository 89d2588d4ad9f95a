/*
 * Supplies card holders with room-tap and favorite-tap listeners for a given list index.
 */
package com.cyvavia.modules.wish_list;

import android.view.View;

import com.cyvavia.framework.base.IBinder;

public interface IWishRoomCardBinder extends IBinder {

  View.OnClickListener getOnRoomClickListener(int i);

  View.OnClickListener getFavoriteOnClickListener(int i);
}
