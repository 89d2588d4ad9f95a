/*
 * Data source for gallery pages: the list of image URI strings and a click listener for each page
 * position.
 */
package com.cyvavia.modules.room.gallery;

import android.view.View;

import com.cyvavia.framework.base.IBinder;

import java.util.List;

public interface IGalleryBinder extends IBinder {

    List<String> getData();

    View.OnClickListener getItemOnClickListener(int position);


}
