/*
 * Lets the user pick several options for one listing field (nearby attractions, house amenities or
 * guest type), chosen by the "title" resource id passed in the intent. initData reads the
 * comma-separated current names and the listing id, then fetches that field's option list.
 * listTags builds one checkbox row per option, pre-checks those whose name is in the current
 * value, and records each name with its id. On save, the checked names are mapped to ids and
 * posted to the matching endpoint; on success the activity finishes with the new comma-joined
 * names. initData and saveAndClose switch on titleId, which only getTitleResId assigns.
 */
package com.cyvavia.modules.listings.house_description;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.property.PropertyTypeBean;
import com.cyvavia.models.request_bodies.GuestTypeBody;
import com.cyvavia.models.request_bodies.HouseAmenityBody;
import com.cyvavia.models.request_bodies.NearbyFeatureBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.search.TextCheckBoxButton;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ListingCheckBoxActivity extends ListingBaseActivity {
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.item_container)
    LinearLayout itemContainer;
    /**
     * Names selected before editing, split from the "value" extra; they are used only to pre-check
     * rows when the options arrive.
     */
    private List<String> dataList;
    private String listingId;
    private String value;
    /**
     * Maps each option name to its server id and is filled by listTags; saveAndClose looks ids up
     * by a row's displayed text, so two options with the same name keep only the last id.
     */
    private HashMap<String, String> dataMap;
    /**
     * Holds the checkbox rows in server order; resultStr and saveAndClose both walk it, and it is
     * only assigned once a non-empty option list arrives.
     */
    private List<TextCheckBoxButton> textCheckBoxButtonList;
    /**
     * Set from the "title" extra (0 when absent); a value matching no case loads no options and
     * posts nothing on save.
     */
    private int titleId;

    @Override
    public boolean canSave() {
        String beforeResult = value;
        if (beforeResult == null) beforeResult = "";
        return !resultStr().equals(beforeResult);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_item_list;
    }

    @Override
    public int getTitleResId() {
        titleId = getIntent().getIntExtra("title", 0);
        return titleId;
    }

    @Override
    public void initData() {
        setNavigationIcon(R.mipmap.close_white);
        value = IntentUtils.optString(this, "value");
        // Splits on commas, so "Pool,Wifi" gives ["Pool", "Wifi"] and an empty value gives a
        // single empty string.
        dataList = Arrays.asList(value.split(","));
        listingId = IntentUtils.optString(this, "listing_id");
        // Each case picks both the prompt shown above the list and the resource path requested.
        switch (titleId) {
            case R.string.SubtitleNearbyAttraction: {
                tvComment.setText(R.string.PleaseSelectNearbyAttractionsActivities);
                requestResources("near_by_features");
                break;
            }
            case R.string.SubtitleHouseAmenities: {
                tvComment.setText(R.string.PleaseSelectFreeGuestAmenities);
                requestResources("amenities");
                break;
            }
            case R.string.SubtitleGuestType: {
                tvComment.setText(R.string.PleaseSelectYourPreferredGuestType);
                requestResources("tags");
                break;
            }
        }
    }

    /**
     * Fetches the option list for the given resource path and hands it to listTags on the main
     * thread, since listTags adds views.
     */
    private void requestResources(String url) {
        showProgress();
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .getResources(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonListBean<PropertyTypeBean>>(this) {
                    @Override
                    public void onResult(CommonListBean<PropertyTypeBean> bean) {
                        listTags(bean);
                    }
                });
    }

    private void listTags(CommonListBean<PropertyTypeBean> bean) {
        List<PropertyTypeBean> data = bean.getData();
        // With no options, no rows are built and the map and row list keep their earlier values;
        // resultStr and saveAndClose check the row list before walking it.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        dataMap = new HashMap<>();
        textCheckBoxButtonList = new ArrayList<>();
        for (PropertyTypeBean tag : data) {
            TextCheckBoxButton item = new TextCheckBoxButton(this);
            updateTextView(item.titleTextView, tag.getName());
            // Pre-checking matches names exactly against the pre-edit list, and checked rows get
            // the highlight colour.
            if (dataList.contains(tag.getName())) {
                item.titleTextView.setTextColor(getResources().getColor(R.color.auth_text_2));
                item.checkBox.setChecked(true);
            } else {
                item.titleTextView.setTextColor(getResources().getColor(R.color.custom_black));
                item.checkBox.setChecked(false);
            }
            item.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs on every toggle so the save button follows canSave; the title colour
                    // then tracks the new checked state.
                    updateSaveButton();
                    if (buttonView.isChecked()) {
                        item.titleTextView.setTextColor(getResources().getColor(R.color.auth_text_2));
                    } else {
                        item.titleTextView.setTextColor(getResources().getColor(R.color.custom_black));
                    }
                }
            });
            itemContainer.addView(item);
            // A divider follows every row, including the last one.
            itemContainer.addView(viewDivider());
            dataMap.put(tag.getName(), tag.getId());
            textCheckBoxButtonList.add(item);
        }
    }

    private View viewDivider() {
        View view = new View(this);
        // Gives a line about one dp high in pixels: a density of 2.75 rounds to 3 pixels.
        int size = Math.round(getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.numberpicker_divider_color));
        return view;
    }

    /**
     * Posts the guest-type tag ids for this listing; only a successful result closes the screen,
     * passing the names captured when save was pressed.
     */
    private void postTags(GuestTypeBody body, final String result) {
        showProgress();
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .postGuestType(listingId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        closeActivity(result);
                    }
                });
    }

    /**
     * Same flow as postTags, but for amenity ids.
     */
    private void postAmenities(HouseAmenityBody body, final String result) {
        showProgress();
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .postAmenities(listingId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        closeActivity(result);
                    }
                });
    }

    /**
     * Same flow as postTags, but for nearby-feature ids.
     */
    private void postNearbyAttraction(NearbyFeatureBody body, final String result) {
        showProgress();
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .postNearByFeature(listingId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        closeActivity(result);
                    }
                });
    }

    @OnClick(R.id.btn_save)
    void saveAndClose() {
        final String result = resultStr();
        // Ids are looked up by each checked row's displayed name, in row order.
        List<String> idList = new ArrayList<>();
        if (!TextUtils.isEmpty(textCheckBoxButtonList)) {
            for (TextCheckBoxButton item : textCheckBoxButtonList) {
                if (item.getCheckBoxIsChecked()) {
                    String itemId = dataMap.get(item.titleTextView.getText().toString());
                    idList.add(itemId);
                }
            }
        }
        // Each case wraps the same ids in its own field's body type; an empty selection still
        // posts a body with an empty list.
        switch (titleId) {
            case R.string.SubtitleNearbyAttraction: {//post Nearby Attraction
                List<NearbyFeatureBody.FeatureId> bodyList = new ArrayList<>();
                if (!TextUtils.isEmpty(idList)) {
                    for (String item : idList) {
                        NearbyFeatureBody.FeatureId featureId = new NearbyFeatureBody.FeatureId();
                        featureId.setNearByFeatureId(item);
                        bodyList.add(featureId);
                    }
                }
                NearbyFeatureBody nearbyFeatureBody = new NearbyFeatureBody();
                nearbyFeatureBody.setData(bodyList);
                postNearbyAttraction(nearbyFeatureBody, result);
                break;
            }
            case R.string.SubtitleHouseAmenities: {//post Amenities
                List<HouseAmenityBody.AmenityId> bodyList = new ArrayList<>();
                if (!TextUtils.isEmpty(idList)) {
                    for (String item : idList) {
                        HouseAmenityBody.AmenityId amenityId = new HouseAmenityBody.AmenityId();
                        amenityId.setAmenityId(item);
                        bodyList.add(amenityId);
                    }
                }
                HouseAmenityBody amenityBody = new HouseAmenityBody();
                amenityBody.setData(bodyList);
                postAmenities(amenityBody, result);
                break;
            }
            case R.string.SubtitleGuestType: {//post Guest Type
                List<GuestTypeBody.TagId> bodyList = new ArrayList<>();
                if (!TextUtils.isEmpty(idList)) {
                    for (String item : idList) {
                        GuestTypeBody.TagId tagId = new GuestTypeBody.TagId();
                        tagId.setTagId(item);
                        bodyList.add(tagId);
                    }
                }
                GuestTypeBody guestTypeBody = new GuestTypeBody();
                guestTypeBody.setData(bodyList);
                postTags(guestTypeBody, result);
                break;
            }
        }
    }

    /**
     * Joins the checked row names with commas in row order, so checking "Pool" and "Wifi" gives
     * "Pool,Wifi". With nothing checked or no rows it returns "" rather than null, so canSave can
     * compare the result directly.
     */
    private String resultStr() {
        String result = null;
        if (!TextUtils.isEmpty(textCheckBoxButtonList)) {
            for (TextCheckBoxButton item : textCheckBoxButtonList) {
                if (item.getCheckBoxIsChecked()) {
                    String text = item.titleTextView.getText().toString();
                    if (Utils.isEmpty(result)) {
                        result = text;
                    } else {
                        result += ("," + text);
                    }
                }
            }
        }
        if (result == null) result = "";
        return result;
    }

    /**
     * Returns the new names under the same "value" key the screen was opened with, so the caller
     * can read them back.
     */
    private void closeActivity(String result) {
        Intent data = new Intent();
        data.putExtra("value", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
