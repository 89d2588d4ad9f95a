/*
 * Supplies exactly two rows for the booking-success list: row 0 is the header holder and row 1 the
 * info holder. Both holders read their data from the shared binder rather than from row items.
 */
package com.cyvavia.modules.order.book_success;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class BookingSuccessContentAdapter extends RecyclerBaseAdapter<IBookingSuccessBinder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_INFO = 1;

    public BookingSuccessContentAdapter(IBookingSuccessBinder binder) {
        super(binder);
    }

    @Override public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new BookingSuccessHeaderHolder(binder, parent);
            case TYPE_INFO:
            // Any other type number also gets the info holder.
            default:
                return new BookingSuccessInfoHolder(binder, parent);
        }
    }

    /**
     * There are no row items, so holders receive null and pull their data from the binder.
     */
    @Override public Object getItem(int section, int position) {
        return null;
    }

    /**
     * The position doubles as the view type, so row 0 maps to TYPE_HEADER and row 1 to TYPE_INFO.
     */
    @Override public int getItemViewType(int section) {
        return section;
    }

    @Override public int getItemCount() {
        return 2;
    }
}
