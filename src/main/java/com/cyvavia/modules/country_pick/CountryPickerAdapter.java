package com.cyvavia.modules.country_pick;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.local.Country;

/**
 * Presents the presenter's flat country list as two row kinds: header rows for entries that carry
 * an index letter and item rows for real countries. It reads all data through the binder.
 */
public class CountryPickerAdapter extends RecyclerBaseAdapter<ICountryPickerBinder> {
    private static int TYPE_INDEX = 1;
    private static int TYPE_ITEM = 0;

    public CountryPickerAdapter(ICountryPickerBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int sectionPosition, int itemPosition) {
        // The list is flat, so sectionPosition is ignored.
        return binder.getData().get(itemPosition);
    }

    @Override
    public int getItemViewType(int position) {
        Country country = binder.getData().get(position);
        // Entries carrying an index letter are section headers
        if (!TextUtils.isEmpty(country.getIndex())) {
            return TYPE_INDEX;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType of 1 means an index header; every other value gets an item row.
        if (viewType == TYPE_INDEX) {
            return new CountryIndexHolder(binder, parent);
        }
        return new CountryItemHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        // Reports zero until queryToGetData has built the list.
        return binder.getData() != null ? binder.getData().size() : 0;
    }
}
