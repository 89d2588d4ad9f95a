package com.cyvavia.modules.payment.actionsheet;

import android.view.View;

import com.cyvavia.framework.base.IBinder;

import java.util.List;

/**
 * Feeds an ActionSheet: the texts of its items and a click listener for each position.
 */
public interface IActionSheetBinder extends IBinder {
    List<String> getActionSheetData();

    View.OnClickListener getItemOnClickListener(int position);
}
