/*
 * Lists a binder's vouchers with one extra trailing row. Every row, the footer included, uses
 * VoucherCardHolder, which draws either a voucher card or an end-of-list note depending on the
 * item getItem hands it.
 */
package com.cyvavia.modules.voucher;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class VoucherAdapter extends RecyclerBaseAdapter<IVoucherBinder> {


    static final int ITEM = 0;
    static final int FOOTER = 1;

    public VoucherAdapter(IVoucherBinder iBinder) {
        super(iBinder);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoucherCardHolder(binder, parent);
    }

    @Override
    public Object getItem(int group, int position) {
        if (group == ITEM) {
            return binder.getVouchers().get(position);
        }
        // The footer row gets Boolean true, which is not a VoucherBean, so the holder takes its
        // footer branch.
        return true;
    }


    @Override
    public int getItemCount() {
        return binder.getVouchers() != null ? binder.getVouchers().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 vouchers the count is 4 and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        return ITEM;
    }
}
