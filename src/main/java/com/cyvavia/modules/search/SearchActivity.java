/*
 * Runs the search screen: an edit field in the toolbar feeds a presenter that owns the list
 * adapter, the location lookup and the popular-city request, and the presenter reports back
 * through the ISearchView methods. onCreate must create the presenter before the setup steps,
 * because each of them takes listeners or the adapter from it. When a choice is made,
 * moveToFeaturedView either opens the result screen or, if this screen was launched to pick a city
 * for the result page, returns the choice to that page.
 */
package com.cyvavia.modules.search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.EditTitleActivity;
import com.cyvavia.common_components.decoration.LinearLayoutColorDivider;

public class SearchActivity extends EditTitleActivity implements ISearchView {
  private ISearchPresenter presenter;
  @BindView(R.id.searchRecycler) RecyclerView searchRecyclerView;

  // opened from the search result page to select a city
  private boolean isFromResult = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    presenter = new SearchPresenter(this);
    setupSearchView();
    setupRecyclerView();
    startLocationWithPermission();
    presenter.requestToGetPopular();
    isFromResult = this.getIntent().getBooleanExtra("select_city_from_result", false);
  }

  private void setupRecyclerView() {
    LinearLayoutColorDivider divider = new LinearLayoutColorDivider(getResources(), R.dimen.search_view_divider_size,
        R.color.search_edit_translucent_white, DividerItemDecoration.VERTICAL);
    searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    searchRecyclerView.addItemDecoration(divider);
    searchRecyclerView.setAdapter(presenter.getAdapter());

  }

  private void startLocationWithPermission() {
    // Asks for coarse and fine location in one request; the presenter's listener handles the
    // outcome.
    requestPermissionToDo(3, presenter.getLocationPermissionListener(),
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  private void setupSearchView() {
    setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    setInputType(InputType.TYPE_CLASS_TEXT);
    setMaxLines(1);
    setClearOnClickListner();
    setOnEditorActionListener(presenter.getSearchEditorOnActionListener());
    addOnTextChangeListener(presenter.getSearchTextWatcher());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Only the search action is handled here; all other items go to the superclass.
    if (id != R.id.action_search) {
      return super.onOptionsItemSelected(item);
    }
    presenter.clickSearch(getEditTextContent());
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.stopLocation();
  }

  @Override
  public void moveToFeaturedView(String searchKey, String cityObj) {
    Intent intent = new Intent(this, SearchResultActivity.class);
    intent.putExtra("key", searchKey);
    intent.putExtra("title", cityObj);


    // When picking a city for the result page, the same intent is returned as the result, with
    // cityObj repeating title; otherwise a new result screen is started. Both branches close this
    // screen.
    if (isFromResult) {
      intent.putExtra("cityObj", cityObj);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      startActivity(intent);
      finish();
    }
  }

  @Override
  public void setClearVisibility(boolean visible) {
    setToolBarClearVisibility(visible);
  }

  @Override
  public void moveToFeaturedViewWithLatLng(String searchKey, String searchLat, String searchLng) {
    Intent intent = new Intent(this, SearchResultActivity.class);
    intent.putExtra("title", searchKey);
    intent.putExtra("latitude", searchLat);
    intent.putExtra("longitude", searchLng);
    startActivity(intent);
    finish();
  }
}
