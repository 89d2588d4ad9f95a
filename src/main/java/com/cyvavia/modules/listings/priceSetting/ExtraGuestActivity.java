/*
 * Lets the host set an extra-guest fee and the guest count it starts after. Both values arrive in
 * the intent and go back unchanged in form when Save is tapped.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.search.TextPlusAndMinusButton;

/**
 * Edits the fee charged for each guest beyond a number of guests, and returns both as
 * "extra_guest_fee" and "standard_guest_num", the keys it was started with.
 */
public class ExtraGuestActivity extends ListingBaseActivity {

    @BindView(R.id.et_extra_guest_fee)
    EditText etExtraFee;
    @BindView(R.id.btn_plus_and_minus)
    TextPlusAndMinusButton btnEachGuestAfter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_extra_guest;
    }

    @Override
    public int getTitleResId() {
        return R.string.ExtraGuestFee;
    }

    @Override
    public void initData() {
        setNavigationIcon(R.mipmap.close_white);
        enableSaveButton();
        updateEditText(etExtraFee, getIntent().getStringExtra("extra_guest_fee"));
        // The count defaults to 0 when the caller sent none.
        btnEachGuestAfter.setNumber(getIntent().getIntExtra("standard_guest_num", 0));
    }

    @OnClick(R.id.btn_save)
    void closeActivity() {
        // The fee goes back as the raw typed text, which may be empty; nothing is checked here.
        setResult(RESULT_OK, new Intent()
                .putExtra("extra_guest_fee", etExtraFee.getText().toString())
                .putExtra("standard_guest_num", btnEachGuestAfter.getNumber()));
        finish();
    }

    @Override
    public boolean canSave() {
        return false;
    }
}
