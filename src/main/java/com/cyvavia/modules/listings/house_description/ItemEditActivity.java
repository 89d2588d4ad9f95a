/*
 * Edits a listing's title or description as free text and saves it to the server. The "title"
 * extra is a string resource id that chooses the mode. getTitleResId stores it in titleId, then
 * initData sets the labels, the hint and the length cap of 80 or 5000 characters, and prefills the
 * field from the "value" extra. Each keystroke refreshes the counter and the action button, and
 * canSave compares the field with the starting value. saveAndCloseActivity posts the text for the
 * "listing_id" extra and, on success, returns it as "value" with RESULT_OK.
 */
package com.cyvavia.modules.listings.house_description;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.request_bodies.DescriptionBody;
import com.cyvavia.models.request_bodies.TitleBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

public class ItemEditActivity extends ListingBaseActivity {

    @BindView(R.id.tv_name) TextView tvTitle;
    @BindView(R.id.et_value) EditText etValue;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.tv_length) TextView tvLength;

    private int titleId;
    /**
     * Stays 0 unless titleId matches one of the two modes. It serves as both the LengthFilter cap
     * and the counter's denominator.
     */
    private int maxLength = 0;
    private String value;

    /**
     * The counter shows the current length over the cap, so 12 characters in title mode show
     * "12/80".
     */
    @OnTextChanged(R.id.et_value)
    void onTextChanged(Editable editable) {
        tvLength.setText(editable.toString().length() + "/" + maxLength);
        updateActionButton();
    }

    @Override
    public int getTitleResId() {
        // titleId is set only here, and both initData and saveAndCloseActivity switch on it. A
        // missing extra gives 0, which matches neither case.
        titleId = getIntent().getIntExtra("title", 0);
        return titleId;
    }

    @Override
    public void initData() {
        setNavigationIcon(R.mipmap.close_white);
        switch (titleId) {
            case R.string.SubtitleListingTitle:
                tvTitle.setText(R.string.DescListingTitle);
                tvComment.setText(R.string.TipListingTitle);
                tvLength.setText("0/" + (maxLength = 80));
                etValue.setHint(R.string.PlaceholderListingTitle);
                break;
            case R.string.SubtitleHouseDesc:
                tvTitle.setText(R.string.DescListingDesc);
                tvComment.setText(R.string.TipListingDesc);
                tvLength.setText("0/" + (maxLength = 5000));
                etValue.setHint(R.string.PlaceholderHouseDesc);
                break;
        }

        // Holds the text the screen opened with, and canSave compares the field against it.
        value = IntentUtils.optString(this, "value");
        // The filter is set before the prefill, so setText is also capped and a longer incoming
        // value is cut to maxLength.
        etValue.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        if (!Utils.isEmpty(value)) {
            etValue.setText(value);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_item_edit;
    }

    @Override
    public boolean canSave() {
        // Saving is allowed exactly when the inherited stringsAreDifferent reports that the field
        // differs from the opening value.
        return stringsAreDifferent(etValue, value);
    }

    @Override
    public void saveAndCloseActivity() {
        // Returns without sending a request when nothing has changed.
        if (!canSave()) return;

        showProgress();
        switch (titleId) {
            case R.string.SubtitleListingTitle:
                TitleBody titleBody = new TitleBody();
                titleBody.setTitle(etValue.getText().toString());
                NetworkManager.INSTANCE.createService(ICallService.class)
                        .postListingTitle(IntentUtils.optString(this, "listing_id"), titleBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                            @Override
                            public void onResult(CodeAndSuccessBean body) {
                                // The calling screen writes this "value" into the matching row
                                // through updateText.
                                Intent intent = new Intent().putExtra("value", etValue.getText().toString());
                                ItemEditActivity.this.setResult(RESULT_OK, intent);
                                ItemEditActivity.this.finish();
                            }
                });
                break;
            case R.string.SubtitleHouseDesc:
                DescriptionBody descriptionBody = new DescriptionBody();
                descriptionBody.setDescription(etValue.getText().toString());
                NetworkManager.INSTANCE.createService(ICallService.class)
                        .postListingDescription(IntentUtils.optString(this, "listing_id"), descriptionBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                            @Override
                            public void onResult(CodeAndSuccessBean body) {
                                Intent intent = new Intent().putExtra("value", etValue.getText().toString());
                                ItemEditActivity.this.setResult(RESULT_OK, intent);
                                ItemEditActivity.this.finish();
                            }
                });
                break;
        }
    }
}
