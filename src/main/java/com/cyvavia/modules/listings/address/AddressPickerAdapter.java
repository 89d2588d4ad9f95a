/*
 * Serves either the name list or the letter index, depending on the flag given at construction,
 * and reads all data live from the binder. Tapping an index row scrolls the name list to that
 * letter's group; tapping a name row passes the position to selectName.
 */
package com.cyvavia.modules.listings.address;

import android.view.View;
import android.view.ViewGroup;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.support.utils.TextUtils;

public class AddressPickerAdapter extends RecyclerBaseAdapter<IAddressPickerBinder> {

    private static int TYPE_ITEM = 0;
    private static int TYPE_INDEX = 1;
    private boolean isIndexList = false;

    public AddressPickerAdapter(IAddressPickerBinder binder, boolean isIndexList) {
        super(binder);
        this.isIndexList = isIndexList;
    }

    @Override
    public String getItem(int type, int position) {
        // Index rows read indexList while the position is inside it; in every other case the
        // position reads dataList.
        if (type == TYPE_INDEX && binder.getIndexList().size() > position) {
            return binder.getIndexList().get(position);
        } else {
            return binder.getDataList().get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows in one adapter share a type, so the flag alone decides the layout and the data
        // source.
        return isIndexList ? TYPE_INDEX : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerBaseHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIndexList) {
                    // The position is captured at bind time; the index letter at that position is
                    // mapped to the first data position of its group.
                    binder.scrollDataListTo(binder.getPosition(binder.getIndexList().get(position)));
                } else {
                    binder.selectName(position);
                }
            }
        });
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INDEX) {
            return new AddressPickerHolder(binder, parent, R.layout.view_location_index);
        }
        return new AddressPickerHolder(binder, parent, R.layout.view_location_item);
    }

    @Override
    public int getItemCount() {

        // Reports zero rows while either list is null or empty, which covers the first initialData
        // run before the response arrives.
        if (TextUtils.isEmpty(binder.getDataList()) || TextUtils.isEmpty(binder.getIndexList())) {
            return 0;
        }

        if (isIndexList) {
            return binder.getIndexList().size();
        }

        return binder.getDataList().size();
    }
}
