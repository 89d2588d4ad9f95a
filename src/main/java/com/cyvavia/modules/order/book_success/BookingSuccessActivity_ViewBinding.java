/*
 * Binds BookingSuccessActivity's recycler and order-detail button from the decor view or a given
 * root. A debounced click on the button calls moveToOrderDetail, and unbind reverses the setup.
 * The button is not stored on the activity; it is kept only here so its listener can be removed
 * later.
 */
package com.cyvavia.modules.order.book_success;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class BookingSuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private BookingSuccessActivity target;

    private View btnOrderDetailView;

    public BookingSuccessActivity_ViewBinding(BookingSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookingSuccessActivity_ViewBinding(final BookingSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws, naming the field, if contentRecycler is absent or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'moveToOrderDetail'");
        btnOrderDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.moveToOrderDetail();
            }
        });
    }

    @Override public void unbind() {
        BookingSuccessActivity target = this.target;
        // target is cleared before the fields, so any later unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener stops clicks from reaching an activity whose bound fields are
        // already null.
        btnOrderDetailView.setOnClickListener(null);
        btnOrderDetailView = null;

        super.unbind();
    }
}
