/*
 * Lets the user edit a service name and a description, shows live character counts, and returns
 * both texts to the caller. initData prefills the fields and remembers the starting values. Every
 * text change refreshes the action button through updateActionButton. saveAndCloseActivity sends
 * the texts back in a RESULT_OK intent, but only when canSave passes.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.cyvavia.R;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.support.utils.Utils;

public class ListingExtraServiceActivity extends ListingBaseActivity {

    @BindView(R.id.et_service_name)
    EditText etServiceName;
    @BindView(R.id.et_service_desc)
    EditText etServiceDesc;
    @BindView(R.id.tv_service_name_length)
    TextView tvNameLength;
    @BindView(R.id.tv_service_desc_length)
    TextView tvDescLength;

    /**
     * Starting values from the launching intent. They stay null unless both extras are present,
     * and canSave compares the current text against them.
     */
    private String name;
    private String description;

    @OnTextChanged(value = {R.id.et_service_name}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onNameChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 20; for example, 7 typed characters read "7/20".
        tvNameLength.setText(s.length() + "/20");
    }

    @OnTextChanged(value = {R.id.et_service_desc}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onDescChanged(CharSequence s, int start, int before, int count) {
        tvDescLength.setText(s.length() + "/1000");
    }


    /**
     * Fires after either field changes, so the button state tracks both fields together.
     */
    @OnTextChanged(value = {R.id.et_service_desc, R.id.et_service_name}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        updateActionButton();
    }

    @Override
    public void initData() {
        setNavigationIcon(R.mipmap.close_white);

        Intent intent = getIntent();
        // Both extras must be present; if only one is present, nothing is prefilled and the
        // starting values stay null.
        if (intent.hasExtra("value") && intent.hasExtra("description")){
            name = getIntent().getStringExtra("value");
            description = getIntent().getStringExtra("description");

            updateEditText(etServiceName, name);
            updateEditText(etServiceDesc, description);

            // Sets the counters for the prefilled text; for example, a 12-character name shows
            // "12/20".
            updateTextView(tvNameLength, name.length() + "/20");
            updateTextView(tvDescLength, description.length() + "/1000");
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_extra_service;
    }

    @Override
    public int getTitleResId() {
        return R.string.ExtraService;
    }

    @Override
    public void saveAndCloseActivity() {
        etServiceDesc.clearFocus();
        etServiceName.clearFocus();
        // If canSave fails, the activity stays open and no result is set.
        if (canSave()) {
            Intent intent = new Intent();
            intent.putExtra("service_name", etServiceName.getText().toString());
            intent.putExtra("service_desc", etServiceDesc.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean canSave() {
        // Both fields must be non-empty, and at least one must differ from its starting value by
        // stringsAreDifferent. For example, "Pool" and "Heated" prefilled and left unchanged give
        // false, while editing only the description gives true.
        return !Utils.isEmpty(etServiceName.getText().toString()) && !Utils.isEmpty(etServiceDesc.getText().toString()) && (stringsAreDifferent(etServiceName,name) || stringsAreDifferent(etServiceDesc, description));
    }
}
