package com.cyvavia.modules.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TextTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.SearchFilters;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.SearchResultBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.SimpleMonthAdapter;
import com.cyvavia.support.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Rooms found for a place, as a list (RoomsListFragment) or on a map (RoomsListOnMapFragment).
 * Started with "key" (the search text) and or "title" (the place shown in the toolbar); a place
 * picked from the suggestions also brings "latitude" and "longitude" as strings. The bar under the
 * toolbar narrows the search by dates (NewCalendarActivity), filters (NewFiltersActivity) and sort
 * order (SortStyleDialog); the toolbar text reopens SearchActivity to pick another place.
 */
public class SearchResultActivity extends TextTitleActivity implements IFeaturedBinder,
        SortStyleDialog.ChoiceSortStyleInterface, View.OnClickListener {

    static final int REQUEST_PLACE = 1;
    static final int REQUEST_DATES = 2;
    static final int REQUEST_FILTERS = 3;
    /**
     * orderBy values by SortStyleDialog code: 0 default (not sent), 1 rating, 2 price low to high,
     * 3 price high to low.
     */
    static final String[] ORDER_BY = {null, "rating", "price_asc", "price_desc"};

    private TextView tvDates;
    private TextView tvFilters;
    private TextView tvSwitch;
    /**
     * Only the fragment on screen is kept; the other one is null.
     */
    private RoomsListFragment listFragment;
    private RoomsListOnMapFragment mapFragment;

    private List<SearchResultBean> rooms;
    private boolean isEndPage = false;
    private String key;
    private String latitude;
    private String longitude;
    /**
     * The map area of the last "search this area", or null while the search is by place.
     */
    private SearchOnMapParams mapParams;
    private SearchFilters searchFilters = new SearchFilters();
    private SimpleMonthAdapter.SelectedDays<CalendarDay> selectedDays;
    private int sortStyle = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setPlace(getIntent().getStringExtra("key"), getIntent().getStringExtra("title"));
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        tvDates = findViewById(R.id.tv_dates);
        tvFilters = findViewById(R.id.tv_filters);
        tvSwitch = findViewById(R.id.tv_switch_map);
        tvDates.setOnClickListener(this);
        tvFilters.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        findViewById(R.id.tv_sort).setOnClickListener(this);
        setSearchLayoutOnClickListener(this);

        showList();
        requestSearch();
    }

    /**
     * The key is what the server searches for; the title is what the toolbar shows. Either one
     * stands in for the other when it is missing.
     */
    private void setPlace(String key, String title) {
        this.key = key != null ? key : title;
        setTitle(title != null ? title : key);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dates:
                startActivityForResult(new Intent(this, NewCalendarActivity.class), REQUEST_DATES);
                break;
            case R.id.tv_filters:
                startActivityForResult(new Intent(this, NewFiltersActivity.class)
                        .putExtra("search_filters_obj", searchFilters), REQUEST_FILTERS);
                break;
            case R.id.tv_sort:
                SortStyleDialog.newInstance(sortStyle).setController(this)
                        .show(getSupportFragmentManager(), "SortStyle");
                break;
            case R.id.tv_switch_map:
                if (mapFragment == null) {
                    showMap();
                } else {
                    showList();
                }
                break;
            default:
                // The toolbar's search text: SearchActivity returns the picked place instead of
                // opening another result screen.
                startActivityForResult(new Intent(this, SearchActivity.class)
                        .putExtra("select_city_from_result", true), REQUEST_PLACE);
                break;
        }
    }

    private void showList() {
        mapFragment = null;
        listFragment = new RoomsListFragment();
        // The delegate must be set before the fragment creates its view and adapter.
        listFragment.fragmentDelegate = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.result_container, listFragment).commitNow();
        tvSwitch.setText(R.string.map);
    }

    private void showMap() {
        listFragment = null;
        mapFragment = new RoomsListOnMapFragment();
        mapFragment.fragmentDelegate = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.result_container, mapFragment).commitNow();
        // The rooms already found are marked on the new map.
        mapFragment.resetMarkers();
        tvSwitch.setText(R.string.list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PLACE:
                // A picked city has no coordinates, so the search goes by its name.
                setPlace(data.getStringExtra("key"), data.getStringExtra("cityObj"));
                latitude = null;
                longitude = null;
                requestSearch();
                return;
            case REQUEST_DATES:
                selectedDays = (SimpleMonthAdapter.SelectedDays<CalendarDay>) data.getSerializableExtra("dateObj");
                tvDates.setText(getString(R.string.format_search_dates, checkIn(), checkOut()));
                break;
            case REQUEST_FILTERS:
                searchFilters = (SearchFilters) data.getSerializableExtra("search_filters_obj");
                int count = searchFilters.getCount();
                tvFilters.setText(count > 0 ? getString(R.string.format_filters_count, count) : getString(R.string.filters));
                break;
        }
        // Dates and filters narrow the current search, by place or by map area.
        requestRooms(false);
    }

    @Override
    public void choiceSortStyle(int sortStyle) {
        this.sortStyle = sortStyle;
        requestRooms(false);
    }

    private String checkIn() {
        return selectedDays != null ? DateUtils.formatBlock(selectedDays.getFirst().getDate()) : null;
    }

    private String checkOut() {
        return selectedDays != null ? DateUtils.formatBlock(selectedDays.getLast().getDate()) : null;
    }

    @Override
    public void requestSearch() {
        mapParams = null;
        requestRooms(false);
    }

    @Override
    public void requestSearchMapArea(SearchOnMapParams params) {
        mapParams = params;
        requestRooms(false);
    }

    @Override
    public void onLoadMore() {
        requestRooms(true);
    }

    /**
     * Asks for the first page (skip 0) or the page after the rooms already loaded. Null values
     * (no dates, default order, no instant-book filter, empty lists) are left out of the query.
     */
    private void requestRooms(final boolean isLoadMore) {
        int skip = isLoadMore ? rooms.size() : 0;
        SearchFilters f = searchFilters;
        Integer instantBooking = f.isInstantBook() ? 1 : null;
        List<String> roomTypes = new ArrayList<>();
        if (f.isEntireHouse()) roomTypes.add("ENTIRE_HOME");
        if (f.isPrivateRoom()) roomTypes.add("PRIVATE_ROOM");
        if (f.isSharedRoom()) roomTypes.add("SHARED_ROOM");
        if (f.isBedOrSofa()) roomTypes.add("BED_AND_SOFA");
        List<String> amenities = new ArrayList<>();
        if (f.isFreeParking()) amenities.add("parking");
        if (f.isKitchen()) amenities.add("kitchen");
        if (f.isElevatorInBuilding()) amenities.add("elevator");
        if (f.isHeating()) amenities.add("heating");
        if (f.isHotTub()) amenities.add("hot_tub");
        if (f.isAirConditioning()) amenities.add("air_conditioning");
        if (f.isWasher()) amenities.add("washer");
        if (f.isWheelChairAccessible()) amenities.add("wheelchair_accessible");
        String orderBy = ORDER_BY[sortStyle];
        // One guest: the search has no guest count of its own.
        ICallService service = NetworkManager.INSTANCE.createService(ICallService.class);
        if (!isLoadMore) {
            showProgress();
        }
        (mapParams == null
                ? service.getSearchRoomList(skip, key, checkIn(), checkOut(), 1, orderBy, instantBooking,
                roomTypes, f.getBeds(), f.getBedrooms(), f.getBathrooms(), f.getPriceLow(), f.getPriceHigh(),
                amenities, latitude, longitude)
                // The first pair goes out as bounds_ne and the second as bounds_sw.
                : service.getMapAreaRoomList(skip, mapParams.neLat, mapParams.neLng, mapParams.swLat,
                mapParams.swLng, mapParams.centerLat, mapParams.centerLng, checkIn(), checkOut(), 1, orderBy,
                instantBooking, roomTypes, f.getBeds(), f.getBedrooms(), f.getBathrooms(), f.getPriceLow(),
                f.getPriceHigh(), amenities))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<SearchResultBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listFragment != null) listFragment.notifyLoadMoreDone();
                        if (mapFragment != null) mapFragment.notifyLoadMoreDone();
                    }

                    @Override
                    public void onResult(CommonPagedListBean<SearchResultBean> bean) {
                        // An empty page ends the paging.
                        isEndPage = bean.getData().isEmpty();
                        if (isLoadMore) {
                            rooms.addAll(bean.getData());
                            if (listFragment != null) listFragment.notifyMoreDataSetChanged();
                            if (mapFragment != null) mapFragment.notifyMoreDataSetChanged();
                        } else {
                            rooms = bean.getData();
                            if (listFragment != null) listFragment.notifyDataSetChanged();
                            if (mapFragment != null) mapFragment.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public boolean isEndPage() {
        return isEndPage;
    }

    @Override
    public boolean sizeNeedToShowFooter() {
        // Same rule as the other lists: the footer shows beyond 10 rows.
        return rooms != null && rooms.size() >= 10;
    }

    @Override
    public int getTitleSubPosition() {
        return NO_TITLE_SPACE;
    }

    @Override
    public String getTitleText() {
        return getAddress();
    }

    @Override
    public List<SearchResultBean> getRooms() {
        return rooms;
    }

    /**
     * The room and sign-in screens are started by name, so this module does not compile against
     * the room and auth modules.
     */
    @Override
    public View.OnClickListener getRoomOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultBean room = rooms.get(position);
                // The detail screen prices the room in the currency the search showed.
                startActivity(new Intent().setClassName(SearchResultActivity.this, "com.cyvavia.modules.room.room_detail.RoomDetailActivity")
                        .putExtra("id", room.getId()).putExtra("currency", room.getCurrency()));
            }
        };
    }

    @Override
    public View.OnClickListener getFavoriteOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoManager.isUserReady()) {
                    startActivity(new Intent().setClassName(SearchResultActivity.this, "com.cyvavia.modules.auth.home.AuthHomeActivity"));
                    return;
                }
                final SearchResultBean room = rooms.get(position);
                final boolean add = !room.isInWishList();
                ICallService service = NetworkManager.INSTANCE.createService(ICallService.class);
                (add ? service.addListingToWishlist(room.getId()) : service.deleteListingToWishlist(room.getId()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(SearchResultActivity.this) {
                            @Override
                            public void onResult(CodeAndSuccessBean result) {
                                // The heart flips only when the server answers with code 0.
                                if (result.getCode() == 0) {
                                    room.setInWishList(add);
                                    if (listFragment != null) listFragment.notifyItemChanged(position);
                                    if (mapFragment != null) mapFragment.notifyItemChanged(position);
                                }
                            }
                        });
            }
        };
    }
}
