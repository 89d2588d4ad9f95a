/*
 * Shows the order-submitted screen. It creates a presenter with itself as the view, attaches the
 * presenter's adapter to the recycler, then asks the presenter to load the order info. A button
 * opens the order detail screen, passing on the "id" extra this screen was started with.
 */
package com.cyvavia.modules.order.book_success;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.cyvavia.support.utils.IntentUtils;

public class BookingSuccessActivity extends NewTitleActivity implements IBookingSuccessView {
    private IBookingSuccessPresenter presenter;

    @BindView(R.id.contentRecycler) RecyclerView recyclerView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking_success);

        // Must come before setupRecycler, which asks the presenter for its adapter.
        presenter = new BookingSuccessPresenter(this);

        setTitle(1, R.string.order_submitted);

        setupRecycler();

        // Called after the adapter is attached, so the loaded data has a list to appear in.
        presenter.requestToGetOrderInfo();
    }

    @OnClick(R.id.btn_order_detail)
    public void moveToOrderDetail(){
        // Forwards this activity's "id" extra, read through IntentUtils.optString, under the same
        // key.
        startActivity(new Intent(this, OrderDetailActivity.class)
                .putExtra("id", IntentUtils.optString(this,"id")));
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());
    }

}
