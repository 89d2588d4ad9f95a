/*
 * Shows search results as price markers on a map beside a horizontal card list, and keeps the
 * active marker and the active card in step. Room data is read through fragmentDelegate on every
 * access, so the delegate must be set before onCreateView runs. The notify methods are called from
 * outside when data changes and rebuild the markers from that list. Letting the list come to rest
 * or tapping a marker redraws the old active marker as plain and the new one as active, tracked by
 * activePosition and the markers list. The redo button sends the visible map bounds back to the
 * delegate for a new search.
 */
package com.cyvavia.modules.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;
import com.cyvavia.models.beans.web.property.LocationBean;
import com.cyvavia.models.beans.web.property.SearchResultBean;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.support.utils.CurrencyFormatUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoomsListOnMapFragment extends BaseFragment {
  /**
   * Zoom level used when the map is centred on the geocoded title location.
   */
  static final int ZOOM = 11;
  private AMap aMap;
  @BindView(R.id.mapView)
  HouseMapView mapView;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.redo_search_button)
  Button redoSearchButton;
  IFeaturedBinder fragmentDelegate;
  private FeaturedOnMapAdapter adapter;
  /**
   * Index into the delegate's room list of the room whose marker uses the active icon; resetMap
   * sets it back to 0.
   */
  private int activePosition = 0;
  /**
   * Markers this fragment has added, kept so getMarker can find a room's marker; it is cleared
   * together with the map's markers so the two stay in step.
   */
  private final List<Marker> markers = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_result_map, container, false);
    // View binding, the adapter, the listeners and map init run on every creation, and the
    // savedInstanceState is passed on to the map.
    initialSetup(view, savedInstanceState);
    // Centres the map on the delegate's title text; fragmentDelegate must already be set by this
    // point or this call throws.
    initialMapLocation(fragmentDelegate.getTitleText());
    return view;
  }

  private void initialSetup(View rootView, Bundle savedInstanceState) {
    ButterKnife.bind(this, rootView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    adapter = new FeaturedOnMapAdapter(this.fragmentDelegate);
    recyclerView.setAdapter(adapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Acts only once scrolling stops, so a fling changes the active marker once rather than on
        // every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
          int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
          // Skips the update when the first visible item is the adapter's last item; e.g. with 10
          // items, coming to rest with item 9 first changes nothing.
          boolean loadMore = firstItemPosition < listItemCount() - 1;

          if (loadMore) {
            final SearchResultBean item = getRoom(activePosition);
            if (item != null) resetMarker(item, false);

            // The new active room is the first visible one, or the last visible one if the first
            // is already active; e.g. with 2 active, visible 2..3 makes 3 active and visible 4..5
            // makes 4 active.
            if (firstItemPosition != activePosition) activePosition = firstItemPosition;
            else if (lastItemPosition != activePosition) activePosition = lastItemPosition;

            // Drawing the new active marker also moves the map to that room, through insertMarker.
            if (getRoom(activePosition) != null) resetMarker(getRoom(activePosition), true);

            recyclerView.scrollToPosition(activePosition);
          }
        }
      }
    });

    mapView.initMap(savedInstanceState);
    aMap = mapView.getAMap();

    this.aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {

        // Guards against activePosition lying past the end of the list, for instance after the
        // room list shrank.
        if (rooms() != null && rooms().size() > activePosition) {
          final SearchResultBean item = rooms().get(activePosition);
          // A tap on the marker whose attached bean is the active room, compared by reference,
          // changes nothing.
          if (marker.getObject() != item) {
            if (item != null) resetMarker(item, false);
            final SearchResultBean resultObj = (SearchResultBean) marker.getObject();
            if (resultObj != null) {
              resetMarker(resultObj, true);
              activePosition = rooms().indexOf(resultObj);
            }
            recyclerView.scrollToPosition(activePosition);
          }
        }

        // Returning true marks the tap as handled by this listener, so the map does not run its
        // own marker-click handling.
        return true;
      }
    });

    redoSearchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The corners come from the map view size. For a 1080x1920 map view,
        // north-east is projected from (1080, 0) and south-west from (0, 1920).
        if (getActivity().getWindowManager() == null) return;
        SearchOnMapParams searchOnMapParams = new SearchOnMapParams();
        searchOnMapParams.neLat = aMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0)).latitude;
        searchOnMapParams.neLng = aMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0)).longitude;
        searchOnMapParams.swLat = aMap.getProjection().fromScreenLocation(new Point(0, mapView.getHeight())).latitude;
        searchOnMapParams.swLng = aMap.getProjection().fromScreenLocation(new Point(0, mapView.getHeight())).longitude;
        searchOnMapParams.centerLat = aMap.getCameraPosition().target.latitude;
        searchOnMapParams.centerLng = aMap.getCameraPosition().target.longitude;
        // Clears the markers and sets the active index to 0 before asking for new results, so the
        // next refresh starts from the first room.
        resetMap();
        fragmentDelegate.requestSearchMapArea(searchOnMapParams);
      }
    });
  }

  /**
   * Passes a finished page load on to the adapter, unless there are no rooms, in which case
   * noResults hides the list and shows a toast instead.
   */
  void notifyLoadMoreDone() {
    if (noResults()) return;
    adapter.notifyLoadMoreDone();
  }

  void notifyItemChanged(int pos) {
    adapter.notifyItemChanged(pos);
  }

  /**
   * Full refresh for a new result set: the markers are cleared, the active room goes back to 0,
   * and every marker is drawn again.
   */
  void notifyDataSetChanged() {
    if (noResults()) return;
    resetMap();
    resetMarkers();
    adapter.notifyDataSetChanged();
    adapter.notifyLoadMoreDone();
  }

  /**
   * Refresh after more rooms were added: the markers are rebuilt, but activePosition is not reset,
   * so the same room stays active.
   */
  void notifyMoreDataSetChanged() {
    mapView.clearAllMarkers();
    markers.clear();
    resetMarkers();
    adapter.notifyDataSetChanged();
    adapter.notifyLoadMoreDone();
  }

  /**
   * Adds one marker per room and adds the active room's marker last, so the map ends up moved to
   * the active room.
   */
  void resetMarkers() {
    if (rooms() == null || rooms().size() == 0) return;
    for (int i = 0; i < rooms().size(); i++) {
      if (i != activePosition && getRoom(i) != null) insertMarker(getRoom(i), false);
    }
    if (getRoom(activePosition) != null) insertMarker(getRoom(activePosition), true);
  }

  int listItemCount() {
    return adapter.getItemCount();
  }

  /**
   * Geocodes the place name with the platform Geocoder, asks for up to five matches and uses the
   * first; an I/O failure is only printed, and the map is left where it was.
   */
  void initialMapLocation(String locationName) {
    if (mapView == null || locationName == null) return;
    resetMap();

    Geocoder geocoder = new Geocoder(getContext());
    try {
      List<Address> addresses = geocoder.getFromLocationName(locationName, 5);
      if (addresses != null && addresses.size() > 0) {
        Address address = addresses.get(0);
        com.amap.api.maps2d.model.LatLng latLng = new com.amap.api.maps2d.model.LatLng(address.getLatitude(), address.getLongitude());
        mapView.moveToLocation(latLng, ZOOM);
      } else {
        Toast.makeText(getContext(), R.string.no_result_map, Toast.LENGTH_SHORT).show();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  void resetMap() {
    mapView.clearAllMarkers();
    markers.clear();
    activePosition = 0;
    recyclerView.scrollToPosition(activePosition);
  }

  /**
   * Besides its answer, this sets the list's visibility and shows a toast when there are no rooms,
   * so each call has visible effects.
   */
  private boolean noResults() {
    if (fragmentDelegate.getRooms() == null || fragmentDelegate.getRooms().size() == 0) {
      recyclerView.setVisibility(View.GONE);
      Toast.makeText(getContext(), R.string.no_result_map, Toast.LENGTH_SHORT).show();
      return true;
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      return false;
    }
  }

  private void insertMarker(SearchResultBean roomObject, boolean active) {
    final LocationBean location = roomObject.getLocation();
    final com.amap.api.maps2d.model.LatLng latLng = new com.amap.api.maps2d.model.LatLng(location.getLat(), location.getLng());

    // The icon depends on the active state, so switching a marker between plain and active means
    // removing it and adding a new one, as resetMarker does.
    BitmapDescriptor bitmapDescriptor = this.generatedIcon(roomObject.getPrice(), roomObject.getCurrency(), active);
    MarkerOptions markerOptions = new MarkerOptions()
        .position(latLng)
        .draggable(false)
        .icon(bitmapDescriptor);

    Marker marker = aMap.addMarker(markerOptions);
    // Attaching the room bean lets the click listener and getMarker map a marker back to its room.
    marker.setObject(roomObject);
    markers.add(marker);

    if (active) mapView.moveToLocation(latLng);
  }

  private BitmapDescriptor generatedIcon(String price, String currency, Boolean active) {
    Bitmap bitmap = BitmapFactory.decodeResource(
        getResources(),
        active ? R.mipmap.map_price_active : R.mipmap.map_price);
    // Bitmaps decoded from resources are immutable; the mutable ARGB_8888 copy lets the Canvas
    // draw the price onto it.
    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.BLACK);
    paint.setTextSize(32);

    String number = CurrencyFormatUtil.formatWithSign(getContext(), price, currency);
    Rect textBounds = new Rect();
    paint.getTextBounds(number, 0, number.length(), textBounds);

    Canvas canvas = new Canvas(bitmap);
    // Centres the text horizontally and puts its baseline at half height; e.g. a 200px-wide image
    // and 80px-wide text give x = 60.
    int xPos = (bitmap.getWidth() - textBounds.width()) / 2;
    int yPos = (canvas.getHeight() / 2);
    canvas.drawText(number, xPos, yPos, paint);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Returns the delegate's current list on every call, and on every call sets the list's
   * visibility by whether that list is null.
   */
  private List<SearchResultBean> rooms() {
    if (fragmentDelegate.getRooms() == null) {
      recyclerView.setVisibility(View.GONE);
      return null;
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      return fragmentDelegate.getRooms();
    }
  }

  private SearchResultBean getRoom(int position) {
    // Returns null for a position past the end of the list, so callers can skip rooms that are
    // missing.
    return rooms() != null && rooms().size() > position ? rooms().get(position) : null;
  }

  private Marker getMarker(SearchResultBean item) {
    // Searches all markers this fragment has added, matching the attached bean by reference.
    for (Marker marker : markers) {
      if (marker.getObject() == item) {
        return marker;
      }
    }
    return null;
  }

  /**
   * Replaces the room's marker, if it has one, with a new marker in the requested state; a room
   * with no marker just gets one added.
   */
  private void resetMarker(SearchResultBean item, boolean active) {
    Marker marker = getMarker(item);
    if (marker != null) {
      markers.remove(marker);
      marker.destroy();
      marker.remove();
    }
    insertMarker(item, active);
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onDestroy() {
    fragmentDelegate = null;
    mapView = null;
    super.onDestroy();
  }

}
