/*
 * Lets the user choose how a security deposit is charged, as a fixed amount or a percentage, and
 * enter its amount, then returns both to the caller. The starting type and amount come from the
 * "deposit_type" and "deposit_amount" intent extras. The field `fee` holds the bare number. The
 * edit field shows that number alone while it has focus, and otherwise shows it as "$" plus the
 * number or the number plus "%", depending on the type label. Focus changes, key presses, type
 * picks and the save button all pass through `updateDepositFeeText` or `selectComplete` to keep
 * `fee` and the shown text in step.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.search.NumberPickerDialog;
import com.cyvavia.support.utils.Utils;

public class SecurityDepositSettingActivity extends ListingBaseActivity implements NumberPickerDialog.SelectItemCompleteInterface {

    @BindView(R.id.tv_holdways)
    TextView tvDepositType;

    @BindView(R.id.et_deposit_amount)
    EditText etDepositFee;

    /**
     * Localized labels for the two types, indexed by FIXED_INDEX and PERCENTAGE_INDEX. The label
     * shown in tvDepositType is compared against these to tell which type is selected.
     */
    private String[] values;
    static final String FIXED = "FIXED";
    static final String PERCENTAGE = "PERCENTAGE";
    final int FIXED_INDEX = 0;
    final int PERCENTAGE_INDEX = 1;
    /**
     * The bare amount, with no "$" or "%". It is what the save button returns, and it stays null
     * if the intent carries no amount.
     */
    private String fee = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_security_deposit_setting;
    }

    @Override
    public void initData() {
        setNavigationIcon(R.mipmap.close_white);
        enableSaveButton();
        values = new String[]{getResources().getString(R.string.DepositTypeFixed), getResources().getString(R.string.DepositTypePercentage)};
        Intent intent = getIntent();
        String type = intent.getStringExtra("deposit_type");
        fee = intent.getStringExtra("deposit_amount");
        // If either extra is missing, both views start blank, so the user has to pick a type
        // before the amount gets any symbol.
        if (Utils.isEmpty(type) || Utils.isEmpty(fee)) {
            tvDepositType.setText("");
            etDepositFee.getText().clear();
        } else {
            // A type of "PERCENTAGE" with fee "10" shows the percentage label and "10%". Any other
            // type shows the fixed label and "$10".
            updateTextView(tvDepositType, type.equals(PERCENTAGE) ? values[PERCENTAGE_INDEX] : values[FIXED_INDEX]);
            updateEditText(etDepositFee, type.equals(PERCENTAGE) ? fee + "%" : "$" + fee);
        }
        etDepositFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Shows the bare number while editing, so the user never types around a
                    // symbol.
                    updateEditText(etDepositFee, fee);
                } else {
                    updateDepositFeeText();
                }
            }
        });
        etDepositFee.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any event carrying the Enter key code, whether down or up, commits the text
                // through the same path as losing focus.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    updateDepositFeeText();
                } else if (etDepositFee.getText() != null && !etDepositFee.getText().toString().contains("$")) {
                    String text = etDepositFee.getText().toString();
                    // Strips leading zeros but keeps a lone zero: "007" becomes "7" and "000"
                    // becomes "0". It runs only while the text holds no "$".
                    fee = text.replaceFirst("^0+(?!$)", "");
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }

    /**
     * Takes the field text, strips its leading zeros, stores it in `fee` and redecorates it for
     * the current type. It does nothing to the text while no type label is set. An empty result or
     * "0" clears the field. Whatever happens, any focused view loses focus and the keyboard is
     * hidden.
     */
    private void updateDepositFeeText() {
        if (!Utils.isEmpty(tvDepositType.getText().toString())) {
            String text = etDepositFee.getText().toString().replaceFirst("^0+(?!$)", "");
            // `&&` binds tighter than `||`, so these are two separate checks. Either a "$" under a
            // non-fixed label or a "%" under a non-percentage label leaves `fee` unchanged.
            if (text.contains("$") && stringsAreDifferent(tvDepositType, values[PERCENTAGE_INDEX]) ||
                    text.contains("%") && stringsAreDifferent(tvDepositType, values[FIXED_INDEX])) {
                return;
            }
            fee = text;
            // For example, text "00" reduces to "0" and the field is cleared. Text "50" under the
            // fixed label becomes "$50".
            if (Utils.isEmpty(fee) || fee.equals("0")) {
                etDepositFee.getText().clear();
            } else {
                if (stringsAreDifferent(tvDepositType, values[PERCENTAGE_INDEX])) {
                    etDepositFee.setText("$" + fee);
                } else {
                    etDepositFee.setText(fee + "%");
                }
            }
        }
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
            hideKeyboard(etDepositFee);
        }
    }

    @Override
    public boolean canSave() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return R.string.EditDepositTitle;
    }

    @OnClick(R.id.btn_save)
    void closeActivity() {
        // Commits any text still being edited, so the returned amount matches what the user sees.
        updateDepositFeeText();
        setResult(RESULT_OK, new Intent()
                        .putExtra("deposit_type", stringsAreDifferent(tvDepositType, values[FIXED_INDEX]) ? PERCENTAGE : FIXED)
                        .putExtra("deposit_amount", fee)
        );
        finish();
    }



    @OnClick(R.id.tv_holdways)
    void typeSelector() {
        // Clearing focus first makes the focus listener redecorate the amount before the picker
        // opens.
        etDepositFee.clearFocus();
        NumberPickerDialog pickerDialog =
                NumberPickerDialog
                        .newInstance(
                                tvDepositType.getText().toString().equals(values[PERCENTAGE_INDEX]) ? 1 : 0,
                                null,
                                values,
                                1);
        pickerDialog.setController(this).show(getSupportFragmentManager(), "NumberPickerDialog");
    }

    @Override
    public void selectComplete(String result) {
        // Called by the picker with the chosen label. An existing amount is redecorated for the
        // new type, so fee "10" becomes "10%" after switching to percentage.
        tvDepositType.setText(result);
        if (!Utils.isEmpty(fee)) {
            String monetaryText = stringsAreDifferent(tvDepositType, values[PERCENTAGE_INDEX]) ?
                    "$" + fee : fee + "%";
            etDepositFee.setText(monetaryText);
        }
    }
}
