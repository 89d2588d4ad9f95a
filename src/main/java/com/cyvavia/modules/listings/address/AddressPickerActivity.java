/*
 * Lets the user pick a country, province or city from a list fetched from the server; the "title"
 * intent extra chooses the level, and the serializable "location" extra carries the address being
 * built. onCreate binds the two lists, sends the region request and runs initialData once before
 * any data has arrived. The response runs initialData again, which sorts the names, pins some
 * countries at the top and builds the letter index; both adapters read all of this through the
 * binder methods. A pick either returns the updated location or opens this activity again one
 * level down, and onActivityResult passes the deeper result straight back and finishes, so the
 * whole chain of pickers closes at once.
 */
package com.cyvavia.modules.listings.address;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.geography.RegionBean;
import com.cyvavia.models.request_bodies.LocationBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.pinyin.Cn2Spell;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AddressPickerActivity extends NewTitleActivity implements IAddressPickerBinder {

    @BindView(R.id.rv_data_list) RecyclerView rvDataList;
    @BindView(R.id.rv_index_list) RecyclerView rvIndexList;
    private AddressPickerAdapter itemAdapter;
    private AddressPickerAdapter indexAdapter;
    private LocationBody location;
    private List<String> dataList;
    /**
     * Maps each index letter, and "#" for the pinned countries, to the first position of its group
     * in dataList; getPosition reads it when an index row is tapped.
     */
    private HashMap<String, Integer> indexMap;
    private List<String> indexList;
    /**
     * Maps a region name to its region code for selectName; if a name repeats, the code of the
     * last region with that name wins.
     */
    private HashMap<String, String> dataMap = new HashMap<>();
    /**
     * Raw server list, kept after loading so that a city pick can copy the matching region's
     * coordinates.
     */
    private List<RegionBean.AreaBean> regionBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from saved state, the location is read again from the intent and the
        // data is reloaded.
        setContentView(R.layout.activity_location_picker);

        setNavigationIcon(R.mipmap.close_white);

        setTitle();

        location = (LocationBody) getIntent().getSerializableExtra("location");
        setupRecyclerView();
        requestData();
        // Runs before the response arrives, while regionBeanList is still null, so the lists start
        // empty and both adapters report zero items.
        initialData();
    }

    private void requestData() {
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class).getAddressData(getCountryQuery(), getAdminQuery()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CommonDataBean<RegionBean>>(this) {
            @Override
            public void onResult(CommonDataBean<RegionBean> countryList) {
                regionBeanList = countryList.getData().getData();
                // There is no deeper level to list, so the province is returned as the city, with
                // admin1Code as the city code, and the picker closes without showing a list.
                if (regionBeanList == null) {
                    location.setCity(location.getProvince());
                    location.setCityCode(location.getAdmin1Code());
                    Intent result = new Intent().putExtra("location", location);
                    setResult(RESULT_OK, result);
                    finish();
                }else {
                    initialData();
                }
            }
        });
    }

    private void setTitle() {
        int titleRes = 0;
        // The title extra picks the header text; any other value leaves the title unchanged.
        switch (IntentUtils.optString(this, "title")) {
            case "country":
                titleRes = R.string.EditLocationCountry;
                break;
            case "province":
                titleRes = R.string.EditLocationProvince;
                break;
            case "city":
                titleRes = R.string.EditLocationCity;
                break;
            default:
                break;
        }

        if (titleRes != 0) {
            setTitle(1, titleRes);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDataList.setLayoutManager(linearLayoutManager);
        itemAdapter = new AddressPickerAdapter(this, false);
        rvDataList.setAdapter(itemAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvIndexList.setLayoutManager(linearLayoutManager1);
        // Both adapters use this activity as their binder; the true flag makes this one serve the
        // letter index instead of the names.
        indexAdapter = new AddressPickerAdapter(this, true);
        rvIndexList.setAdapter(indexAdapter);
    }

    /**
     * Rebuilds dataList, indexList and indexMap from regionBeanList, and records the code of the
     * stored province or city when its name appears in the list.
     */
    private void initialData() {
        dataList = new ArrayList<>();
        // Countries pinned to the top of the country list, matched by region code.
        List<String> remainCountry = Arrays.asList("AU", "US", "CN", "CA");
        HashMap<String, String> stayNames = new HashMap<>();

        if (!TextUtils.isEmpty(regionBeanList)) {
            for (RegionBean.AreaBean region : regionBeanList) {
                switch (IntentUtils.optString(this, "title")) {
                    case "country":
                        // Pinned countries also fall through into the main list, so each one
                        // appears twice: once pinned and once in its letter group.
                        if (remainCountry.contains(region.getCode())) {
                            stayNames.put(region.getCode(), region.getName());
                        }
                        // fall through: countries are listed like provinces
                    case "province":
                        dataMap.put(region.getName(), region.getCode());
                        dataList.add(region.getName());
                        if (region.getName().equals(location.getProvince())) {
                            location.setAdmin1Code(region.getCode());
                        }
                        break;
                    case "city":
                        dataMap.put(region.getName(), region.getCode());
                        dataList.add(region.getName());
                        if (region.getName().equals(location.getCity())) {
                            location.setCityCode(region.getCode());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Grouped by pinyin first letter, then plain String.compareTo order within a letter.
        Collections.sort(dataList, new Comparator<String>() {
            @Override
            public int compare(String element1, String element2) {
                int byLetter = Cn2Spell.getPinYinFirstLetter(element1).compareTo(Cn2Spell.getPinYinFirstLetter(element2));
                return byLetter != 0 ? byLetter : element1.compareTo(element2);
            }
        });

        indexMap = new HashMap<>();
        indexList = new ArrayList<>();
        // 分组
        String previous = "#";
        if (!stayNames.values().isEmpty()) {
            for (String key : remainCountry) {
                if (stayNames.containsKey(key)) {
                    // Each pinned name is inserted at position 0, so they end up in reverse order:
                    // with all four present, the top reads CA, CN, US, AU.
                    dataList.add(0, stayNames.get(key));
                }
            }
            // The pinned block is indexed as "#" at position 0.
            indexMap.put("#", 0);
            indexList.add("#");
        }

        // Starts past the pinned names so that group positions count them: with two pinned names
        // and a sorted body whose names begin A, A, B, the loop records A at 2 and B at 4.
        for (int i = stayNames.size(); i < dataList.size(); i++) {
            String current = Cn2Spell.getPinYinFirstLetter(dataList.get(i));
            if(!current.equals(previous)) {
                indexMap.put(current, i);
                indexList.add(current);
                previous = current;
            }
        }
        // Both adapters must be refreshed, because getItemCount reads the lists live.
        itemAdapter.notifyDataSetChanged();
        indexAdapter.notifyDataSetChanged();
    }

    /**
     * The country level sends an empty country; the province and city levels filter by the stored
     * country code.
     */
    private String getCountryQuery() {
        switch (IntentUtils.optString(this, "title")) {
            case "country":
                return "";
            case "province":
                return location.getCountryCode();
            case "city":
                return location.getCountryCode();
            default:
                break;
        }
        return "";
    }
    /**
     * Only the city level sends an admin value: admin1Code with its "countryCode." prefix removed,
     * so country "US" with admin1Code "US.CA" sends "CA". The other levels send a single space.
     */
    private String getAdminQuery() {
        switch (IntentUtils.optString(this, "title")) {
            case "country":
                return " ";
            case "province":
                return " ";
            case "city":
                return location.getAdmin1Code().replace((location.getCountryCode() + "."), "");
            default:
                break;
        }
        return " ";
    }

    @Override
    public void scrollDataListTo(int position) {
        rvDataList.scrollToPosition(position);
    }

    @Override
    public List<String> getDataList() {
        return dataList;
    }

    @Override
    public List<String> getIndexList() {
        return indexList;
    }

    /**
     * The key comes from indexList, whose entries are all put into indexMap by initialData.
     */
    @Override
    public int getPosition(String key) {
        return indexMap.get(key);
    }

    @Override
    public boolean needHighLight(String text) {
        // When the stored location has no city, no row is highlighted at any level.
        if (Utils.isEmpty(location.getCity())) return false;
        // Otherwise a row is highlighted when it matches the stored value for the current level,
        // as judged by stringsAreDifferent.
        switch (IntentUtils.optString(this, "title")) {
            case "country":
                return !stringsAreDifferent(location.getCountry(), text);
            case "province":
                return !stringsAreDifferent(location.getProvince(), text);
            case "city":
                return !stringsAreDifferent(location.getCity(), text);
            default:
                break;
        }
        return false;
    }

    @Override
    public int highLightColor() {
        return this.getResources().getColor(R.color.auth_text_2);
    }

    @Override
    public void selectName(int index) {
        String selectedName = dataList.get(index);
        // The code is looked up by name, so a pinned row resolves to the same code as its copy in
        // the letter groups.
        String selectedCode = dataMap.get(selectedName);

        Intent returnResult = new Intent();
        Intent intent = new Intent(this, AddressPickerActivity.class);
        switch (IntentUtils.optString(this, "title")) {
            case "country":
                // Choosing a different country clears province, city and their codes so that stale
                // lower levels are not returned; choosing the same country keeps them.
                if (!dataList.get(index).equals(location.getCountry())) {
                    location.setCountry(selectedName);
                    location.setCountryCode(selectedCode);
                    location.setProvince(null);
                    location.setAdmin1Code(null);
                    location.setCity(null);
                    location.setCityCode(null);
                }

                // "should_close" ends the chain at this level and returns the location now;
                // otherwise a province picker opens with request code 24.
                if (IntentUtils.optBoolean(this, "should_close", false)) {
                    Intent result2 = returnResult.putExtra("location", location);
                    setResult(RESULT_OK, result2);
                    finish();
                } else {
                    intent.putExtra("title", "province").putExtra("location", location);
                    startActivityForResult(intent, 24);
                }

                break;
            case "province":
                // Same reset rule one level down: a new province clears the city.
                if (!dataList.get(index).equals(location.getProvince())) {
                    location.setProvince(selectedName);
                    location.setAdmin1Code(selectedCode);
                    location.setCity(null);
                    location.setCityCode(null);
                }

                if (IntentUtils.optBoolean(this, "should_close", false)) {
                    Intent result2 = returnResult.putExtra("location", location);
                    setResult(RESULT_OK, result2);
                    finish();
                } else {
                    intent.putExtra("title", "city").putExtra("location", location);
                    startActivityForResult(intent, 17);
                }
                break;
            case "city":
                if (!dataList.get(index).equals(location.getCity())) {
                    // Coordinates come from the last region whose name equals the pick; if none
                    // matches, the previous lat and lng stay.
                    for(RegionBean.AreaBean region : regionBeanList){
                        if(selectedName.equals(region.getName())){
                            location.setLat(region.getLatitude());
                            location.setLng(region.getLongitude());
                        }
                    }
                    location.setCity(selectedName);
                    location.setCityCode(selectedCode);

                }
                // City is the last level, so the location is returned here whether or not it
                // changed.
                Intent result3 = returnResult.putExtra("location", location);
                setResult(RESULT_OK, result3);
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child picker leaves this one open so the user can choose again.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 17 || requestCode == 24) {
            // Passes the child's location up unchanged and closes, so each picker in the chain
            // finishes in turn back to the first caller.
            Intent result = new Intent().putExtra("location", data.getSerializableExtra("location"));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
