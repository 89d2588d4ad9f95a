/*
 * Shows the amenity list screen. The activity creates its presenter, inflates the layout with a
 * titled toolbar, and gives the recycler a vertical linear layout and the presenter's adapter. It
 * then asks the presenter to load the lists.
 */
package com.cyvavia.modules.room.amenities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;

public class AmenitiesActivity extends NewTitleActivity implements IAmenitiesView {
    private IAmenitiesPresenter presenter;

    @BindView(R.id.amenitiesRecycler)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the recycler is set up, because setupRecyclerView takes its adapter from
        // the presenter.
        presenter = new AmenitiesPresenter(this);

        setContentView(R.layout.activity_amenities);
        setTitle(1, R.string.amenities);

        setupRecyclerView();

        // Reads the lists from the launching intent and refreshes the adapter that was attached
        // just above.
        presenter.queryToGetData();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(presenter.getAdapter());
    }
}
