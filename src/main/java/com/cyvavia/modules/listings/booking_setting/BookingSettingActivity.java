/*
 * Runs the screen where a host edits a listing's booking preferences and posts them to the server.
 * initData builds three label maps keyed by day count, copies the current values from propertyBean
 * into a BookingSettingBody, and shows them in two switches and four text rows. The switches, the
 * picker dialog (through selectComplete) and the house-manual screen (through onActivityResult)
 * each change bookingBody and then call updateSaveButton. canSave compares bookingBody with
 * propertyBean, and saveAndClose posts bookingBody for the listing and finishes once the server
 * replies.
 */
package com.cyvavia.modules.listings.booking_setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.request_bodies.BookingSettingBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.search.NumberPickerDialog;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 订单偏好设置
 */
public class BookingSettingActivity extends ListingBaseActivity implements NumberPickerDialog.SelectItemCompleteInterface {
    // 即时预订开关
    @BindView(R.id.switch_instant_booking)
    TextSwitchButton instantBookingSwitch;
    // 上线开关
    @BindView(R.id.switch_publish)
    TextSwitchButton publishSwitch;
    // 提前预订时间
    @BindView(R.id.tv_advance_notice)
    TextView tvAdvanceNotice;
    // 可被预订的日期
    @BindView(R.id.tv_booking_window)
    TextView tvBookingWindow;
    // 准备时间
    @BindView(R.id.tv_preparation_time)
    TextView tvPreparationTime;

    @BindView(R.id.tv_house_manual)
    TextView tvhouseManual;

    //  Data
    private BookingSettingBody bookingBody;
    /**
     * Each of these three maps links a day count, stored in bookingBody, to the label shown for
     * it; a chosen label is turned back into its key with getMapKey.
     */
    private Map<Integer, String> advanceNoticeMap;
    private Map<Integer, String> bookingWindowMap;
    private Map<Integer, String> preparationDaysMap;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_booking_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.ItemBookingSetting;
    }

    @Override
    public void initData() {
        super.initData();
        advanceNoticeMap = new HashMap<>();
        advanceNoticeMap.put(0, getResources().getString(R.string.ListingRequestAdvancedNoticeDays_0));
        advanceNoticeMap.put(1, getResources().getString(R.string.ListingRequestAdvancedNoticeDays_1));
        advanceNoticeMap.put(2, getResources().getString(R.string.ListingRequestAdvancedNoticeDays_2));
        advanceNoticeMap.put(3, getResources().getString(R.string.ListingRequestAdvancedNoticeDays_3));
        advanceNoticeMap.put(7, getResources().getString(R.string.ListingRequestAdvancedNoticeDays_7));
        // The map is replaced by whatever sortedMap returns, and onClick lists the picker items in
        // that map's iteration order.
        advanceNoticeMap = sortedMap(advanceNoticeMap);

        bookingWindowMap = new HashMap<>();
        bookingWindowMap.put(0, getResources().getString(R.string.ListingRequestBookingWindowDays_0));
        bookingWindowMap.put(90, getResources().getString(R.string.ListingRequestBookingWindowDays_90));
        bookingWindowMap.put(180, getResources().getString(R.string.ListingRequestBookingWindowDays_180));
        bookingWindowMap.put(270, getResources().getString(R.string.ListingRequestBookingWindowDays_270));
        bookingWindowMap.put(365, getResources().getString(R.string.ListingRequestBookingWindowDays_365));
        bookingWindowMap.put(60000, getResources().getString(R.string.ListingRequestBookingWindowDays_60000));
        bookingWindowMap = sortedMap(bookingWindowMap);

        preparationDaysMap = new HashMap<>();
        preparationDaysMap.put(0, getResources().getString(R.string.ListingRequestPreparationDays_0));
        preparationDaysMap.put(1, getResources().getString(R.string.ListingRequestPreparationDays_1));
        preparationDaysMap.put(2, getResources().getString(R.string.ListingRequestPreparationDays_2));
        preparationDaysMap = sortedMap(preparationDaysMap);

        // 数据初始化
        bookingBody = new BookingSettingBody();
        bookingBody.setInstantBooking(propertyBean.isInstantBooking());
        bookingBody.setStatus(propertyBean.getStatus());

        bookingBody.setWifiName(propertyBean.getWifiName());
        bookingBody.setWifiPassword(propertyBean.getWifiPassword());
        bookingBody.setHouseManual(propertyBean.getHouseManual());

        bookingBody.setAdvanceNoticeDays(propertyBean.getAdvanceNoticeDays());  // 下拉选项
        bookingBody.setBookingWindowDays(propertyBean.getBookingWindowDays());  // 下拉选项
        bookingBody.setPreparationDays(propertyBean.getPreparationDays());      // 下拉选项

        // The listener is attached after the initial state is set, so the initial state is not
        // written back through it.
        instantBookingSwitch.setSwitchChecked(bookingBody.isInstantBooking());
        instantBookingSwitch.setSwitchChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bookingBody.setInstantBooking(isChecked);
                updateSaveButton();
            }
        });

        // An empty status, or any status other than "LISTED", shows the switch as off.
        if (Utils.isEmpty(bookingBody.getStatus())) {
            publishSwitch.setSwitchChecked(false);
        } else {
            publishSwitch.setSwitchChecked(bookingBody.getStatus().equals("LISTED"));
        }
        publishSwitch.setSwitchChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling writes one of the two fixed values, so an empty status that is switched
                // on and then off again becomes "NOT_LISTED" and still counts as a change.
                bookingBody.setStatus(isChecked ? "LISTED" : "NOT_LISTED");
                updateSaveButton();
            }
        });

        // Map.get returns null when the stored day count is not one of the listed keys.
        updateTextView(tvAdvanceNotice, advanceNoticeMap.get(bookingBody.getAdvanceNoticeDays()));
        updateTextView(tvBookingWindow, bookingWindowMap.get(bookingBody.getBookingWindowDays()));
        updateTextView(tvPreparationTime, preparationDaysMap.get(bookingBody.getPreparationDays()));

        updateTextView(tvhouseManual, getHouseManualStr());
    }

    /**
     * Builds the summary shown in the house-manual row by joining the non-empty parts with ", ".
     * For example, a WiFi name "Home", no password and a manual "Keys" give "<WiFiName label>:
     * Home, <HouseManual label>: Keys".
     */
    private String getHouseManualStr() {
        if(bookingBody == null){
            return null;
        }
        String manualStr=null;
        if (!Utils.isEmpty(bookingBody.getWifiName())) {
            manualStr = getResources().getString(R.string.WiFiName) + ": "+bookingBody.getWifiName();
        }
        if (!Utils.isEmpty(bookingBody.getWifiPassword())) {
            String s = getResources().getString(R.string.WiFiPassword) + ": "+bookingBody.getWifiPassword();
            // A part becomes the whole string if nothing came before it; otherwise it is appended
            // after a separator.
            if(Utils.isEmpty(manualStr)){
                manualStr=s;
            }else{
                manualStr=manualStr+", "+s;
            }
        }

        if (!Utils.isEmpty(bookingBody.getHouseManual())) {
            String s = getResources().getString(R.string.HouseManual) + ": "+bookingBody.getHouseManual();
            if(Utils.isEmpty(manualStr)){
                manualStr=s;
            }else{
                manualStr=manualStr+", "+s;
            }
        }

        // Stays null when bookingBody is null or all three parts are empty.
        return manualStr;
    }

    @Override
    public boolean canSave() {
        // Both conditions must hold: none of the three picker rows may be empty, and at least one
        // field of bookingBody must differ from propertyBean. For example, if only the preparation
        // days change from 0 to 1, the last comparison is true and saving is allowed.
        return !(Utils.isEmpty(tvAdvanceNotice.getText().toString())
                || Utils.isEmpty(tvBookingWindow.getText().toString())
                || Utils.isEmpty(tvPreparationTime.getText().toString())) &&
                (bookingBody.isInstantBooking() != propertyBean.isInstantBooking()
                        || stringsAreDifferent(bookingBody.getStatus(), propertyBean.getStatus())
                        || stringsAreDifferent(bookingBody.getWifiName(), propertyBean.getWifiName())
                        || stringsAreDifferent(bookingBody.getWifiPassword(), propertyBean.getWifiPassword())
                        || stringsAreDifferent(bookingBody.getHouseManual(), propertyBean.getHouseManual())
                        || bookingBody.getAdvanceNoticeDays() != propertyBean.getAdvanceNoticeDays()
                        || bookingBody.getBookingWindowDays() != propertyBean.getBookingWindowDays()
                        || bookingBody.getPreparationDays() != propertyBean.getPreparationDays());
    }

    @OnClick({ R.id.tv_advance_notice, R.id.tv_booking_window, R.id.tv_preparation_time})
    void onClick(View view) {
        // Only the three row ids are bound to this method, so one of the cases always replaces
        // these defaults.
        String[] items = null;
        int itemSelect = 0;
        switch (view.getId()) {
            case R.id.tv_advance_notice:
                items = collectionToArray(advanceNoticeMap.values());
                // The current label's position is passed to the picker so that it opens on the
                // value that is shown now.
                itemSelect = indexOfString(items, tvAdvanceNotice.getText().toString());
                break;
            case R.id.tv_booking_window:
                items = collectionToArray(bookingWindowMap.values());
                itemSelect = indexOfString(items, tvBookingWindow.getText().toString());
                break;
            case R.id.tv_preparation_time:
                items = collectionToArray(preparationDaysMap.values());
                itemSelect = indexOfString(items, tvPreparationTime.getText().toString());
                break;
        }

        NumberPickerDialog npd = NumberPickerDialog.newInstance(itemSelect, null, items, 1);
        // This activity is passed as the controller, so the chosen label comes back through
        // selectComplete.
        npd.setController(this);
        npd.show(getSupportFragmentManager(), "NumberPickerDialog");
    }


    @OnClick(R.id.tv_house_manual)
    void openHouseManualActivity(){
        Intent intent = new Intent(this, ListingHouseManualActivity.class);
        // The editor receives the whole body under "value" and must return it under the same key;
        // request code 33 must match the check in onActivityResult.
        intent.putExtra("value", bookingBody);
        startActivityForResult(intent, 33);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor finishes without a result, so it fails this check and bookingBody is
        // left unchanged.
        if (resultCode == RESULT_OK && requestCode == 33) {
            // The whole body is replaced; the switch and day values still hold because the editor
            // changes only the WiFi and manual fields.
            bookingBody = (BookingSettingBody) data.getSerializableExtra("value");
            updateTextView(tvhouseManual,getHouseManualStr());
            updateSaveButton();
        }

    }

    /**
     * 保存并退出
     */
    @OnClick(R.id.btn_save)
    void saveAndClose() {
        // Nothing is sent while canSave is false, so repeated taps with no change do nothing.
        if (canSave()) {
            showProgress();
            NetworkManager.INSTANCE.createService(ICallService.class)
                    .postBookingSetting(propertyBean.getId(), bookingBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                        @Override
                        public void onResult(CodeAndSuccessBean bean) {
                            // The activity closes only on a result; on any other outcome the
                            // screen stays open.
                            BookingSettingActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    public void selectComplete(String itemString) {
        // The label alone decides which setting changed, checked in this order, so a label present
        // in more than one map would update only the first match.
        if (advanceNoticeMap.values().contains(itemString)) {
            // 提前预订时间
            updateTextView(tvAdvanceNotice, itemString);
            collectionToArray(advanceNoticeMap.values());
            bookingBody.setAdvanceNoticeDays(getMapKey(advanceNoticeMap, itemString));
        } else if (bookingWindowMap.values().contains(itemString)) {
            // 可被预订的日期
            updateTextView(tvBookingWindow, itemString);
            collectionToArray(bookingWindowMap.values());
            bookingBody.setBookingWindowDays(getMapKey(bookingWindowMap, itemString));
        } else if (preparationDaysMap.values().contains(itemString)){
            // 准备时间
            updateTextView(tvPreparationTime, itemString);
            collectionToArray(preparationDaysMap.values());
            bookingBody.setPreparationDays(getMapKey(preparationDaysMap, itemString));
        }
        // Runs even when the label matched none of the maps.
        updateSaveButton();
    }
}
