/*
 * Renders one suggestion row with the first locale name and the country of a Hit joined by a
 * comma, and a row click listener supplied by the binder for that position.
 */
package com.cyvavia.modules.search;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.managers.suggestion.bean.Hit;

public class SuggestionItemHolder extends RecyclerBaseHolder<ISuggestionItemBinder> {

    @BindView(R.id.name)
    TextView nameView;

    public SuggestionItemHolder(ISuggestionItemBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_suggestion_item);
    }

    @Override
    public void onBind(int position, Object item) {
        // The item must be a Hit whose locale-name list has at least one entry, or get(0) throws;
        // names ["Paris"] with country "France" show "Paris, France".
        Hit hit = (Hit) item;
        nameView.setText(hit.getLocale_names().get(0) + ", " + hit.getCountry());
        // The listener is requested again on every bind, so a recycled row gets the listener for
        // its new position.
        itemView.setOnClickListener(binder.getSuggestionItemOnClickListener(position));
    }
}
