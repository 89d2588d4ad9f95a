/*
 * Drives the search screen. It builds listeners that the view attaches, and keeps the state that
 * SearchAdapter reads back through this presenter's getters: the located city, the input flag, the
 * popular cities and the suggestion hits. Every path that changes that state ends with
 * notifyDataSetChanged, so the list redraws from the new values. Each way of choosing a query
 * (keyboard search, recent item, popular city, suggestion or current location) first records it
 * through saveHistory and then asks the view to navigate. Location runs from startLocation, which
 * the permission listener calls on grant, until the first complete city result or stopLocation.
 */
package com.cyvavia.modules.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.SearchingHistoryManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.managers.suggestion.SearchSuggestionDelegate;
import com.cyvavia.managers.suggestion.SuggestionCallback;
import com.cyvavia.managers.suggestion.bean.Hit;
import com.cyvavia.managers.suggestion.bean.Result;
import com.cyvavia.models.beans.local.RecentSearchBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.amap.CityListener;
import com.cyvavia.support.amap.LocationsClient;
import com.cyvavia.support.amap.MapManger;
import com.cyvavia.support.utils.LocaleUtils;
import com.cyvavia.support.utils.TextUtils;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter {
    private static final String TAG = "SearchPresenter";
    /**
     * Created with this presenter, so it renders from the getters below rather than from its own
     * copy of the data.
     */
    private SearchAdapter searchAdapter;
    private LocationsClient locationClient;
    /**
     * Stays null until the city listener receives both a name and a code, then holds "name, code",
     * e.g. "Lyon, FR".
     */
    private String currentLocation = null;
    /**
     * True while the search field holds any text; the adapter reads it through isInputting() to
     * choose between suggestions and the default sections.
     */
    private boolean isInputting = false;
    private List<FeaturedCityBean> popular;
    private List<Hit> suggestionHits;

    /**
     * The listener is registered before initLocationClient runs, and it stops location after the
     * first complete result, so each start yields one city.
     */
    private void setupLocationClient() {
        this.locationClient = MapManger.getInstance().getLocationClient();
        this.locationClient.registerCityListener(new CityListener() {
            @Override
            public void onCityChanger(String cityName, String cityCode) {
                // A partial result is ignored, leaving any earlier value in place and location
                // still running.
                if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityCode)) {
                    return;
                }
                currentLocation = cityName + ", " + cityCode;
                locationClient.stopLocation();
                searchAdapter.notifyDataSetChanged();
            }
        });
        // Needs the view's activity, so the view must be usable while the constructor runs.
        this.locationClient.initLocationClient(mView.getActivity());
    }

    public SearchPresenter(ISearchView view){
        super(view);
        this.setupLocationClient();
        searchAdapter = new SearchAdapter(this);
    }

    @Override
    public PermissionListener getLocationPermissionListener() {
        return new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                // Location starts only when permission is granted; on denial currentLocation stays
                // null and getLocation returns the placeholder string.
                startLocation();
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {

            }
        };
    }

    @Override
    public TextView.OnEditorActionListener getSearchEditorOnActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; every other action returns false so
                // the default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (v.getText() != null) {
                            // Trimming here means a query of only spaces reaches clickSearch as
                            // empty and is dropped.
                            clickSearch(v.getText().toString().trim());
                        }
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    @Override
    public void clickSearch(String searchingQuery) {
        // The same text is passed as both arguments to the featured view.
        if (!TextUtils.isEmpty(searchingQuery)) {
            saveHistory(searchingQuery);
            mView.moveToFeaturedView(searchingQuery, searchingQuery);
        }
    }

    @Override
    public TextWatcher getSearchTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                // Every non-empty edit sends a new suggestion query, using the saved app language
                // converted to a system locale, or the system locale when none is saved.
                if (!TextUtils.isEmpty(query)) {
                    isInputting = true;
                    mView.setClearVisibility(true);
                    String key = AppManager.load().getLanguage();
                    SearchSuggestionDelegate.queryCity(query, TextUtils.isEmpty(key) ? LocaleUtils.getSystemLocale() : LocaleUtils.apiLocaleToSysLocal(key), new SuggestionCallback() {
                        @Override
                        public void done(Result result) {
                            if (result == null) {
                                // A null result clears the hits, so the adapter has no suggestions
                                // to show.
                                suggestionHits = null;
                            } else {
                                suggestionHits = result.getHits();
                            }
                            searchAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // Emptying the field hides the clear button and leaves input mode, while the
                    // last suggestionHits are kept for the next time.
                    isInputting = false;
                    mView.setClearVisibility(false);
                    searchAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public SearchAdapter getAdapter() {
        return searchAdapter;
    }

    @Override
    public void startLocation() {
        // Relies on the client fetched in the constructor; after stopLocation has destroyed it,
        // calling this again depends on that client.
        locationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        // The null guard protects the shutdown path; stopping comes before destroying the client.
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.destroyLocationClient();
        }
    }

    @Override
    public List<RecentSearchBean> getRecentSearch() {
        // Reloads from SearchingHistoryManager on every call, with no caching in this class.
        return SearchingHistoryManager.loadAll();
    }

    @Override
    public View.OnClickListener getSearchKeyItemOnClickListener(final int subItem, int subSubItem) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reloaded at click time, so subItem must still be a valid index into
                // the current history.
                RecentSearchBean bean = getRecentSearch().get(subItem);
                // Stored keys have doubled single quotes, so they are restored before reuse.
                String key = bean.getKey().replace("''", "'");
                // The restored key passes through saveHistory again, so "O'Hare" stored as
                // "O''Hare" is read back as "O'Hare" and stored once more as "O''Hare".
                saveHistory(key);
                mView.moveToFeaturedView(key, key);
            }
        };
    }

    @Override
    public View.OnClickListener getClearButtonOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        };
    }

    @Override
    public String getTitleText(int titleType) {
        // Type 3 gives the recent-searches title, type 2 the popular-cities title, and any other
        // value an empty string.
        switch (titleType) {
            case 3:
                return mView.getActivity().getString(R.string.recent_searches);
            case 2:
                return mView.getActivity().getString(R.string.popular_cities);
            default:
                return "";
        }
    }

    @Override
    public boolean isInputting() {
        return isInputting;
    }

    @Override
    public List<FeaturedCityBean> getPopularSearch() {
        return this.popular;
    }

    @Override
    public View.OnClickListener getPopularItemOnClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads popular at click time, so the index refers to the list from the latest
                // requestToGetPopular result.
                FeaturedCityBean bean = popular.get(index);
                saveHistory(bean.getSearchingQuery());
                mView.moveToFeaturedView(bean.getSearchingQuery(), bean.getSearchingQuery());
            }
        };
    }

    @Override
    public List<Hit> getSuggestions() {
        return this.suggestionHits;
    }

    @Override
    public View.OnClickListener getSuggestionItemOnClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hit hit = suggestionHits.get(index);
                // The query uses the hit's first locale name with its country, e.g. "Lyon, FR",
                // and the coordinates from _geoloc are passed to the view as strings.
                String cityName = hit.getLocale_names().get(0);
                String countryCode = hit.getCountry();
                final String finalCity = toQuery(cityName, countryCode);
                saveHistory(finalCity);
                mView.moveToFeaturedViewWithLatLng(finalCity, String.valueOf(hit.get_geoloc().getLat()), String.valueOf(hit.get_geoloc().getLng()));
            }
        };
    }

    private String toQuery(String cityName, String countryCode) {
        // Uses the same "name, code" format as currentLocation, so history entries from both paths
        // look alike.
        return cityName + ", " + countryCode;
    }

    @Override
    public void saveHistory(String query) {
        // Single quotes are doubled before the key is stored
        final String queryString = query.replaceAll("'", "''");
        // The stored key is always the escaped form, which is why the recent-item listener undoes
        // the doubling.
        RecentSearchBean bean = new RecentSearchBean();
        bean.setKey(queryString);
        SearchingHistoryManager.add(bean);
        searchAdapter.notifyDataSetChanged();
    }

    public void clearHistory() {
        // Removes every stored entry, then refreshes so the recent section redraws empty.
        SearchingHistoryManager.clearAll();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestToGetPopular() {
        NetworkManager.INSTANCE.createService(ICallService.class)
                .listingHotLocations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<FeaturedCityBean>>(mView.getActivity()) {
                    @Override
                    public void onResult(CommonPagedListBean<FeaturedCityBean> commonPagedListBean) {
                        // A null response clears popular rather than keeping the previous list.
                        if (commonPagedListBean != null) {
                            List<FeaturedCityBean> data = commonPagedListBean.getData();
                            popular = data;
                        } else {
                            popular = null;
                        }
                        searchAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String getLocation() {
        if (TextUtils.isEmpty(currentLocation)) {
            // Until a city is known, the label is the location string resource.
            return mView.getActivity().getString(R.string.location);
        }
        return currentLocation;
    }

    @Override
    public View.OnClickListener getLocationOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before a city is known does nothing.
                if (!TextUtils.isEmpty(currentLocation)) {
                    saveHistory(currentLocation);
                    mView.moveToFeaturedView(currentLocation, currentLocation);
                }
            }
        };
    }

    @Override
    public boolean isLocationDone() {
        // Uses the same test as getLocation, so it is true exactly when the label shows a real
        // city.
        return !TextUtils.isEmpty(currentLocation);
    }
}
