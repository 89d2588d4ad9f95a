/*
 * Lets the user edit the WiFi name, WiFi password and house manual of a BookingSettingBody
 * received under "value", and returns the edited body to the caller with RESULT_OK. Going back
 * closes the screen without a result, so the caller keeps its old values.
 */
package com.cyvavia.modules.listings.booking_setting;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.cyvavia.R;
import com.cyvavia.models.request_bodies.BookingSettingBody;
import com.cyvavia.modules.listings.ListingBaseActivity;

public class ListingHouseManualActivity extends ListingBaseActivity {

    @BindView(R.id.et_wifi_name)
    EditText etWifiName;
    @BindView(R.id.et_wifi_passwd)
    EditText etWifiPasswd;
    @BindView(R.id.et_house_manual)
    EditText etHouseManual;

    @BindView(R.id.tv_length)
    TextView tvLength;

    private BookingSettingBody bookingBody;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_house_manual;

    }

    @Override
    public int getTitleResId() {
        return R.string.HouseManual;
    }

    @OnTextChanged(R.id.et_house_manual)
    void updateLength(Editable editable){
        // Shows the current manual length out of 5000, for example "12/5000" after 12 characters.
        tvLength.setText(editable.toString().length()+"/5000");
    }

    @Override
    public void initData() {
        updateActionButton();
        setNavigationIcon(R.mipmap.close_white);
        Intent intent = getIntent();
        // Expects the "value" extra to be present, as BookingSettingActivity provides it.
        bookingBody = (BookingSettingBody) intent.getSerializableExtra("value");

        updateEditText(etWifiName, bookingBody.getWifiName());
        updateEditText(etWifiPasswd, bookingBody.getWifiPassword());
        updateEditText(etHouseManual, bookingBody.getHouseManual());
    }

    @Override
    public void saveAndCloseActivity() {
        bookingBody.setWifiName(etWifiName.getText().toString());
        bookingBody.setWifiPassword(etWifiPasswd.getText().toString());
        bookingBody.setHouseManual(etHouseManual.getText().toString());
        // Only the three text fields are overwritten; every other field of the body goes back as
        // it arrived.
        setResult(RESULT_OK, new Intent().putExtra("value", bookingBody));
        finish();
    }

    @Override
    protected void onBackBtnClick() {
        // Finishes without setResult, so the caller does not apply the edits.
        finish();
    }

    @Override
    public boolean canSave() {
        // Saving is always allowed, even when nothing changed.
        return true;
    }


}
