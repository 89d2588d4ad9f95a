/*
 * Supplies the suggestion hits to list and a click handler for the hit at each position.
 */
package com.cyvavia.modules.search;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.managers.suggestion.bean.Hit;

import java.util.List;

public interface ISuggestionItemBinder extends IBinder {
    List<Hit> getSuggestions();

    View.OnClickListener getSuggestionItemOnClickListener(int position);
}
