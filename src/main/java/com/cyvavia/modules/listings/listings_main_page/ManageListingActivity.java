/*
 * All ways into the screen end in loadListingRequest, whose showingSubscriber stores propertyBean
 * and calls refreshUI to set the check marks. propertyBean is the state every handler reads;
 * onClick ignores taps until it is set. Accommodation is chosen here through two pickers, and the
 * policy and house rules come back from their editors. Each of these goes through save, which
 * posts that one part and then reads the request again.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.beans.web.property.PropertyTypeBean;
import com.cyvavia.models.request_bodies.AccommodationBody;
import com.cyvavia.models.request_bodies.HouseRulesBody;
import com.cyvavia.models.request_bodies.ListingIdBody;
import com.cyvavia.models.request_bodies.PolicyAndRulesBody;
import com.cyvavia.modules.listings.address.AddressActivity;
import com.cyvavia.modules.listings.beds_and_bathrooms.BedsAndBathRoomsActivity;
import com.cyvavia.modules.listings.booking_setting.BookingSettingActivity;
import com.cyvavia.modules.listings.house_description.HouseDescriptionActivity;
import com.cyvavia.modules.listings.photoManagement.ManagePhotosActivity;
import com.cyvavia.modules.listings.policy_and_rules.ListingCancellationPolicyActivity;
import com.cyvavia.modules.listings.policy_and_rules.ListingHouseRulesActivity;
import com.cyvavia.modules.listings.priceSetting.PriceSettingActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.modules.search.NumberPickerDialog;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The hub of one listing request: a row per part, checked once the part is filled in, each
 * opening its editor; then preview and submit. The request is the one given as "id", a new copy of
 * the approved listing given as "listing_id", or, with neither, the host's request still in
 * editing, else a new one. It is read again each time the screen shows, since most editors save
 * on their own; the policy and the house rules come back as results and are saved here.
 */
public class ManageListingActivity extends NewTitleActivity implements View.OnClickListener, NumberPickerDialog.SelectItemCompleteInterface {

    /**
     * Request codes that onActivityResult uses to tell the policy editor's result from the
     * house-rules editor's.
     */
    private static final int REQUEST_POLICY = 51;
    private static final int REQUEST_HOUSE_RULES = 52;
    /**
     * Server values of the room type, in picker order. Utils.getRoomType turns each into its shown
     * label, and selectComplete matches the chosen label back to its value.
     */
    private static final String[] ROOM_TYPES = {"ENTIRE_HOME", "PRIVATE_ROOM", "SHARED_ROOM", "BED_AND_SOFA"};
    /**
     * Rows and buttons routed to onClick. Each id must exist in activity_manage_listing, or the
     * loop in onCreate fails on a null view.
     */
    private static final int[] CLICKABLE_IDS = {R.id.item_accommodation, R.id.item_house_desc, R.id.item_beds,
            R.id.item_address, R.id.item_photos, R.id.item_booking_setting, R.id.item_price,
            R.id.item_cancellation_policy, R.id.item_house_rules, R.id.btn_preview, R.id.btn_submit};

    /**
     * The request last read from the server. It is null until the first read arrives and is
     * replaced by each reload.
     */
    private PropertyBean propertyBean;
    /**
     * Property types kept after the first fetch, so later taps open the picker without a request.
     */
    private List<PropertyTypeBean> propertyTypes;
    /**
     * Filled in two steps: the property type when the first picker returns, the room type when the
     * second does.
     */
    private AccommodationBody accommodationBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_listing);
        setTitle(TITLE_TYPE_CENTER, R.string.ManageListingTitle);
        for (int id : CLICKABLE_IDS) {
            findViewById(id).setOnClickListener(this);
        }

        // Shown before any of the three paths below starts its request.
        showProgress();
        String id = getIntent().getStringExtra("id");
        String listingId = getIntent().getStringExtra("listing_id");
        // When both extras are given, "id" wins over "listing_id".
        if (id != null) {
            loadListingRequest(id);
        } else if (listingId != null) {
            ListingIdBody body = new ListingIdBody();
            body.setListingId(listingId);
            // Only the id of the answer is used later: loadingSubscriber reads that request in
            // full.
            NetworkManager.INSTANCE.createService(ICallService.class).updateListing(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loadingSubscriber());
        } else {
            continueOrCreateListingRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after each editor returns and picks up what that editor saved on its own. On the
        // first resume the request has usually not arrived yet, so onCreate's load is not
        // repeated.
        if (propertyBean != null) loadListingRequest(propertyBean.getId());
    }

    /**
     * Continues the first of the host's requests that is not in review; with none, creates one.
     */
    private void continueOrCreateListingRequest() {
        // Reads at most 100 of the host's requests, from offset 0. The filter is "host_id,=,"
        // followed by the signed-in user's id. A request past the first 100 is never considered.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getMyListing("listing_requests", "host_id,=," + UserInfoManager.get().getUserID(), 100, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<PropertyBean>>(this) {
                    @Override
                    public void onResult(CommonPagedListBean<PropertyBean> bean) {
                        // Requests are checked in the order the server returned them. For example,
                        // statuses AUDITING then anything else continue the second request.
                        for (PropertyBean request : bean.getData()) {
                            if (!"AUDITING".equals(request.getListingRequestStatus())) {
                                loadListingRequest(request.getId());
                                return;
                            }
                        }
                        // Reached only when every returned request is AUDITING, or when none came
                        // back.
                        showProgress();
                        NetworkManager.INSTANCE.createService(ICallService.class).createListing()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(loadingSubscriber());
                    }
                });
    }

    private void loadListingRequest(String id) {
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class).getOneListingRequest(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showingSubscriber());
    }

    /**
     * A request just created or copied comes back without its parts (policy, rules...): it is read
     * again with them.
     */
    private ToastProcessSubscriber<CommonDataBean<PropertyBean>> loadingSubscriber() {
        return new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(this) {
            @Override
            public void onResult(CommonDataBean<PropertyBean> bean) {
                // The answer's body is discarded apart from its id.
                loadListingRequest(bean.getData().getId());
            }
        };
    }

    private ToastProcessSubscriber<CommonDataBean<PropertyBean>> showingSubscriber() {
        return new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(this) {
            @Override
            public void onResult(CommonDataBean<PropertyBean> bean) {
                // The whole bean is replaced, so any change sent from here or saved by an editor
                // shows once this reload lands.
                propertyBean = bean.getData();
                refreshUI();
            }
        };
    }

    private void refreshUI() {
        // Each row's mark depends only on its own fields; the rows do not gate one another.
        markDone(R.id.item_accommodation, propertyBean.getPropertyType() != null && !Utils.isEmpty(propertyBean.getRoomType()));
        markDone(R.id.item_house_desc, !Utils.isEmpty(propertyBean.getTitle()) && !Utils.isEmpty(propertyBean.getDescription()));
        markDone(R.id.item_beds, propertyBean.getAccommodationCapacity() > 0);
        markDone(R.id.item_address, propertyBean.getLocation() != null && !Utils.isEmpty(propertyBean.getLocation().getAddress()));
        markDone(R.id.item_photos, !TextUtils.isEmpty(propertyBean.getPhotoUrls()));
        // A value of 0 counts as done; only a negative advance notice leaves the row unchecked.
        markDone(R.id.item_booking_setting, propertyBean.getAdvanceNoticeDays() >= 0);
        // The base price arrives as a string. For example, "0" or "0.00" leave the row unchecked,
        // while "35" checks it.
        markDone(R.id.item_price, !Utils.isEmpty(propertyBean.getBasePrice()) && Double.parseDouble(propertyBean.getBasePrice()) > 0);
        markDone(R.id.item_cancellation_policy, propertyBean.getCancellationPolicy() != null);
        // This TextUtils.isEmpty call is given the house-rule collection, not a string.
        markDone(R.id.item_house_rules, !TextUtils.isEmpty(propertyBean.getHouseRule()));
    }

    /**
     * Every id passed here must be a ListingItemView, or the cast fails. INVISIBLE keeps the
     * mark's space, so the row does not shift when the mark toggles.
     */
    private void markDone(int rowId, boolean done) {
        ((ListingItemView) findViewById(rowId)).checkMark.setVisibility(done ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Nothing opens before the request has arrived.
        if (propertyBean == null) return;
        // The editors started with startActivity get a serialized copy of propertyBean and save on
        // their own; onResume then reloads the request.
        switch (v.getId()) {
            case R.id.item_accommodation:
                selectPropertyType();
                break;
            case R.id.item_house_desc:
                startActivity(new Intent(this, HouseDescriptionActivity.class).putExtra("data", propertyBean));
                break;
            case R.id.item_beds:
                startActivity(new Intent(this, BedsAndBathRoomsActivity.class).putExtra("data", propertyBean));
                break;
            case R.id.item_address:
                startActivity(new Intent(this, AddressActivity.class).putExtra("data", propertyBean));
                break;
            case R.id.item_photos:
                // The photo editor is given only the request id.
                startActivity(new Intent(this, ManagePhotosActivity.class).putExtra("id", propertyBean.getId()));
                break;
            case R.id.item_booking_setting:
                startActivity(new Intent(this, BookingSettingActivity.class).putExtra("data", propertyBean));
                break;
            case R.id.item_price:
                startActivity(new Intent(this, PriceSettingActivity.class).putExtra("data", propertyBean));
                break;
            case R.id.item_cancellation_policy:
                // The policy editor gets the current policy id, which can be null, and returns its
                // choice as "id".
                startActivityForResult(new Intent(this, ListingCancellationPolicyActivity.class)
                        .putExtra("id", propertyBean.getCancellationPolicyId()), REQUEST_POLICY);
                break;
            case R.id.item_house_rules:
                // The rules already on the request go to the editor as an array of their ids. With
                // no rules, an empty array is sent.
                List<String> ruleIds = new ArrayList<>();
                if (propertyBean.getHouseRule() != null) {
                    for (HouseRuleBean rule : propertyBean.getHouseRule()) {
                        ruleIds.add(rule.getId());
                    }
                }
                startActivityForResult(new Intent(this, ListingHouseRulesActivity.class)
                        .putExtra("value", collectionToArray(ruleIds)), REQUEST_HOUSE_RULES);
                break;
            case R.id.btn_preview:
                // The preview shows the unsubmitted request on the room detail screen, in the
                // request's own currency.
                startActivity(new Intent(this, RoomDetailActivity.class)
                        .putExtra("data", propertyBean)
                        .putExtra("currency", propertyBean.getCurrencyName()));
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor causes no request and leaves propertyBean as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_POLICY) {
            PolicyAndRulesBody body = new PolicyAndRulesBody();
            body.setCancellationPolicyId(data.getStringExtra("id"));
            // Only the cancellation policy id is set on this body.
            save(NetworkManager.INSTANCE.createService(ICallService.class).postPolicyAndRules(propertyBean.getId(), body));
        } else if (requestCode == REQUEST_HOUSE_RULES) {
            // With no rule chosen the result carries no "id", and the rules are cleared.
            HouseRulesBody body = new HouseRulesBody();
            // The list is created up front, so an empty selection still posts an empty list.
            body.setData(new ArrayList<HouseRulesBody.HouseRuleId>());
            String[] ids = data.getStringArrayExtra("id");
            if (ids != null) {
                for (String id : ids) {
                    HouseRulesBody.HouseRuleId ruleId = new HouseRulesBody.HouseRuleId();
                    ruleId.setHouseRuleId(id);
                    body.getData().add(ruleId);
                }
            }
            // Posts exactly the chosen ids. For example, two ids give a data list of two
            // HouseRuleId entries.
            save(NetworkManager.INSTANCE.createService(ICallService.class).postHouseRules(propertyBean.getId(), body));
        }
    }

    /**
     * Sends one part of the request, then reads the whole request again.
     */
    private void save(Observable<Result<CodeAndSuccessBean>> call) {
        showProgress();
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        // On success the request is read again rather than patched locally, so the
                        // marks show what the server stored.
                        loadListingRequest(propertyBean.getId());
                    }
                });
    }

    /**
     * Picks the property type, then the room type, and saves both.
     */
    private void selectPropertyType() {
        // Types are fetched once per screen instance; later taps reuse the cached list.
        if (propertyTypes != null) {
            showPicker(R.string.PropertyType, propertyTypeNames());
            return;
        }
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class).getPropertyTypes(1024)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<PropertyTypeBean>>(this) {
                    @Override
                    public void onResult(CommonPagedListBean<PropertyTypeBean> bean) {
                        propertyTypes = bean.getData();
                        if (!TextUtils.isEmpty(propertyTypes)) showPicker(R.string.PropertyType, propertyTypeNames());
                    }
                });
    }

    /**
     * The names keep the server's order. The picker shows them in that order, and selectComplete
     * looks a type up by its name.
     */
    private String[] propertyTypeNames() {
        List<String> names = new ArrayList<>();
        for (PropertyTypeBean type : propertyTypes) {
            names.add(type.getName());
        }
        return collectionToArray(names);
    }

    private void showPicker(int titleId, String[] values) {
        // Both pickers share this controller, so selectComplete receives the value of either one.
        // The tag includes the title id to keep the two dialogs apart.
        NumberPickerDialog.newInstance(0, getString(titleId), values, 1)
                .setController(this)
                .show(getSupportFragmentManager(), "NumberPickerDialog" + titleId);
    }

    @Override
    public void selectComplete(String value) {
        // A value equal to a type name is taken as the first step; if two types share a name, the
        // first one wins. Room labels are checked only when no type name matches, so a room label
        // equal to a type name would be read as a type.
        for (PropertyTypeBean type : propertyTypes) {
            if (type.getName().equals(value)) {
                accommodationBody = new AccommodationBody();
                accommodationBody.setPropertyTypeId(type.getId());
                String[] roomTypeNames = new String[ROOM_TYPES.length];
                for (int i = 0; i < ROOM_TYPES.length; i++) {
                    roomTypeNames[i] = Utils.getRoomType(ROOM_TYPES[i], this);
                }
                showPicker(R.string.RoomType, roomTypeNames);
                return;
            }
        }
        // Second step: the room label is mapped back to its server value and sent together with
        // the type chosen in the first step.
        for (String roomType : ROOM_TYPES) {
            if (Utils.getRoomType(roomType, this).equals(value)) {
                accommodationBody.setRoomType(roomType);
                save(NetworkManager.INSTANCE.createService(ICallService.class).postAccommodation(propertyBean.getId(), accommodationBody));
            }
        }
    }

    private void submit() {
        showProgress();
        // On success the screen shows a toast and closes, with no reload.
        NetworkManager.INSTANCE.createService(ICallService.class).submitListing(propertyBean.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        ToastUtils.safeMakeToast(ManageListingActivity.this, R.string.ListingRequestSubmitted, Toast.LENGTH_SHORT);
                        finish();
                    }
                });
    }
}
