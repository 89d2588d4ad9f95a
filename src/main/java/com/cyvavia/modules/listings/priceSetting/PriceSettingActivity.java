/*
 * Holds the prices of one listing between the screen and three server calls. Values chosen on
 * other screens (currency, deposit, extra guests, stay length) are kept in priceBody as they come
 * back. Typed values, discount rows and extra services are read or kept separately and gathered
 * only at save. The three posts run one after another, each started from the previous one's
 * onResult, so a failed step stops the ones after it.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.property.ExtraServiceBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.models.request_bodies.ExtraServicesBody;
import com.cyvavia.models.request_bodies.PriceSettingBody;
import com.cyvavia.models.request_bodies.TermPriceModifiersBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.settings.CurrencySelectDialog;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Edits the prices of a listing request: currency, nightly and weekend price, fees, deposit, tax,
 * extra guests, stay length, long-stay discounts and extra services. Save posts the prices, then
 * the discounts, then the extra services, and closes with RESULT_OK.
 */
public class PriceSettingActivity extends ListingBaseActivity implements CurrencySelectDialog.ChoiceCurrencyInterface, MinMaxPickerDialog.SelectComplete {

    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.et_price_per_day)
    EditText etPricePerDay;
    @BindView(R.id.et_cleaning_fee)
    EditText etCleaningFee;
    @BindView(R.id.tv_learn_more)
    TextView tvLearnMore;
    @BindView(R.id.rl_deposit)
    RelativeLayout selectDepositSetting;
    @BindView(R.id.tv_deposit_fee)
    TextView tvDepositFee;
    @BindView(R.id.et_tax_setting)
    EditText etTaxSetting;
    @BindView(R.id.rl_extra_guest)
    RelativeLayout extraGuestLayout;
    @BindView(R.id.tv_extra_guest)
    TextView tvExtraGuest;
    @BindView(R.id.stay)
    TextView tvStay;
    @BindView(R.id.et_weekend_price)
    EditText etWeekendPrice;
    @BindView(R.id.discount_container)
    LinearLayout discountContainer;
    @BindView(R.id.extra_service_container)
    LinearLayout extraServiceContainer;

    /**
     * Request codes of the editors opened from here; onActivityResult switches on them.
     */
    private static final int REQUEST_DEPOSIT = 41;
    private static final int REQUEST_EXTRA_GUEST = 42;
    private static final int REQUEST_EXTRA_SERVICE = 43;

    /**
     * The values picked on other screens wait here until save; the typed ones are read at save.
     */
    private PriceSettingBody priceBody;
    /**
     * A copy of the listing's services; added services go only into this list. Existing services
     * are the same objects the listing holds, so editing one changes them there too.
     */
    private List<ExtraServiceBean> extraServices;
    /**
     * Position of the extra service being edited, or -1 while a new one is added.
     */
    private int editedService = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_price_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.ItemPriceSetting;
    }

    @Override
    public void initData() {
        super.initData();
        // Seeding from the listing means any value the host never touches is sent back unchanged
        // at save.
        priceBody = new PriceSettingBody();
        priceBody.setCurrencyName(propertyBean.getCurrencyName());
        priceBody.setRentalType(propertyBean.getRentalType());
        priceBody.setDepositType(propertyBean.getDepositType());
        priceBody.setDepositFee(propertyBean.getDepositFee());
        priceBody.setExtraGuestFee(propertyBean.getExtraGuestFee());
        priceBody.setStandardGuestNum(propertyBean.getStandardGuestNum());
        priceBody.setMinBookingDays(propertyBean.getMinBookingDays());
        priceBody.setMaxBookingDays(propertyBean.getMaxBookingDays());

        updateTextView(tvCurrency, priceBody.getCurrencyName());
        // These fields are filled from the listing here and read back only in postUpdate.
        updateEditText(etPricePerDay, propertyBean.getBasePrice());
        updateEditText(etCleaningFee, propertyBean.getCleaningFee());
        updateEditText(etWeekendPrice, propertyBean.getWeekendPriceModifier());
        // A whole rate shows without its ".0", e.g. 10.0 shows "10".
        updateEditText(etTaxSetting, String.valueOf(propertyBean.getTaxRate()).replaceAll("\\.0$", ""));
        refreshDeposit();
        refreshExtraGuest();
        refreshStay();

        if (propertyBean.getTermPriceModifiers() != null) {
            for (BasePropertyBean.TermPriceModifiersBean modifier : propertyBean.getTermPriceModifiers()) {
                // Each saved discount becomes an editable row; the day count is turned into text
                // for the field.
                addDiscountRow(Integer.toString(modifier.getTermDays()), modifier.getPriceModifier());
            }
        }
        extraServices = propertyBean.getExtraService() == null ? new ArrayList<>() : new ArrayList<>(propertyBean.getExtraService());
        refreshExtraServices();

        // Only the nightly price is watched, as it is one of the two values canSave needs.
        etPricePerDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        updateSaveButton();
    }

    /**
     * Shows a fixed deposit as "$10" and a percentage as "10%", as the deposit screen does.
     */
    private void refreshDeposit() {
        String fee = priceBody.getDepositFee();
        if (Utils.isEmpty(fee)) {
            tvDepositFee.setText("");
        } else {
            // Comparing from the constant's side means a null deposit type gives the dollar form
            // instead of failing.
            tvDepositFee.setText(SecurityDepositSettingActivity.PERCENTAGE.equals(priceBody.getDepositType()) ? fee + "%" : "$" + fee);
        }
    }

    private void refreshExtraGuest() {
        if (Utils.isEmpty(priceBody.getExtraGuestFee())) {
            tvExtraGuest.setText("");
        } else {
            // The summary is shown only when a fee exists; the guest count alone does not show it.
            tvExtraGuest.setText(getString(R.string.ExtraGuestSummary, priceBody.getExtraGuestFee(), priceBody.getStandardGuestNum()));
        }
    }

    /**
     * A maximum of 91 is the picker's "90+".
     */
    private void refreshStay() {
        // A zero on either side means no stay length is set and the text is blank. For example,
        // min 2 and max 30 shows the range 2 to "30".
        if (priceBody.getMinBookingDays() > 0 && priceBody.getMaxBookingDays() > 0) {
            String max = priceBody.getMaxBookingDays() > 90 ? "90+" : Integer.toString(priceBody.getMaxBookingDays());
            tvStay.setText(getString(R.string.StayRange, priceBody.getMinBookingDays(), max));
        } else {
            tvStay.setText("");
        }
    }

    private void addDiscountRow(String termDays, String priceModifier) {
        // The rows themselves hold the discount list. postDiscounts reads them back from the
        // container, and null arguments give a blank row.
        View row = LayoutInflater.from(this).inflate(R.layout.item_price_discount, discountContainer, false);
        updateEditText((EditText) row.findViewById(R.id.et_term_days), termDays);
        updateEditText((EditText) row.findViewById(R.id.et_price_modifier), priceModifier);
        discountContainer.addView(row);
    }

    private void refreshExtraServices() {
        // The rows are rebuilt from scratch, so each row's captured position always matches its
        // index in extraServices.
        extraServiceContainer.removeAllViews();
        for (int i = 0; i < extraServices.size(); i++) {
            final int position = i;
            View row = LayoutInflater.from(this).inflate(R.layout.item_room_detail_list_more, extraServiceContainer, false);
            updateTextView((TextView) row.findViewById(R.id.tv_item), extraServices.get(i).getName());
            updateTextView((TextView) row.findViewById(R.id.tv_comment), extraServices.get(i).getDescription());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so the result from the editor updates this service instead of
                    // adding a new one.
                    editedService = position;
                    startActivityForResult(new Intent(PriceSettingActivity.this, ListingExtraServiceActivity.class)
                            .putExtra("value", extraServices.get(position).getName())
                            .putExtra("description", extraServices.get(position).getDescription()), REQUEST_EXTRA_SERVICE);
                }
            });
            extraServiceContainer.addView(row);
        }
    }

    @OnClick(R.id.tv_currency)
    void currencySelector() {
        CurrencySelectDialog.newInstance(priceBody.getCurrencyName())
                .setController(this)
                .show(getSupportFragmentManager(), "SelectCurrency");
    }

    @Override
    public void choiceCurrency(String currency) {
        // The currency is one of canSave's two conditions, so the button state is rechecked.
        priceBody.setCurrencyName(currency);
        tvCurrency.setText(currency);
        updateSaveButton();
    }

    @OnClick(R.id.tv_learn_more)
    void learnMoreDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.TipPriceSetting)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @OnClick(R.id.rl_deposit)
    void depositSelectActivity() {
        startActivityForResult(new Intent(this, SecurityDepositSettingActivity.class)
                .putExtra("deposit_type", priceBody.getDepositType())
                .putExtra("deposit_amount", priceBody.getDepositFee()), REQUEST_DEPOSIT);
    }

    @OnClick(R.id.rl_extra_guest)
    void extraGuestActivity() {
        startActivityForResult(new Intent(this, ExtraGuestActivity.class)
                .putExtra("extra_guest_fee", priceBody.getExtraGuestFee())
                .putExtra("standard_guest_num", priceBody.getStandardGuestNum()), REQUEST_EXTRA_GUEST);
    }

    @OnClick(R.id.stay)
    void staySelector() {
        // The picker opens at the current values, which can be 0 when none is set yet.
        MinMaxPickerDialog.newInstance(priceBody.getMinBookingDays(), priceBody.getMaxBookingDays())
                .setController(this)
                .show(getSupportFragmentManager(), "MinMaxPickerDialog");
    }

    @Override
    public void selectComplete(int minSelectedIndex, int maxSelectedIndex) {
        // Picker values are the day counts themselves: 1 to 90, and 91 for "90+".
        priceBody.setMinBookingDays(minSelectedIndex);
        priceBody.setMaxBookingDays(maxSelectedIndex);
        refreshStay();
    }

    @OnClick(R.id.tv_add_discount)
    void discountSelector() {
        addDiscountRow(null, null);
    }

    @OnClick(R.id.tv_extra_service)
    void extraServiceActivity() {
        // Marks the coming result as a new service to append.
        editedService = -1;
        startActivityForResult(new Intent(this, ListingExtraServiceActivity.class), REQUEST_EXTRA_SERVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves priceBody and the services as they were.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_DEPOSIT:
                priceBody.setDepositType(data.getStringExtra("deposit_type"));
                priceBody.setDepositFee(data.getStringExtra("deposit_amount"));
                refreshDeposit();
                break;
            case REQUEST_EXTRA_GUEST:
                priceBody.setExtraGuestFee(data.getStringExtra("extra_guest_fee"));
                // The count falls back to 0 if the editor returns none.
                priceBody.setStandardGuestNum(data.getIntExtra("standard_guest_num", 0));
                refreshExtraGuest();
                break;
            case REQUEST_EXTRA_SERVICE:
                // With editedService at 2, the third service is renamed in place. With -1, a new
                // bean is filled and appended.
                ExtraServiceBean service = editedService >= 0 ? extraServices.get(editedService) : new ExtraServiceBean();
                service.setName(data.getStringExtra("service_name"));
                service.setDescription(data.getStringExtra("service_desc"));
                if (editedService < 0) extraServices.add(service);
                refreshExtraServices();
                break;
        }
    }

    @Override
    public boolean canSave() {
        // Only the nightly price and the currency are required; every other price may be left
        // blank.
        return !Utils.isEmpty(etPricePerDay.getText().toString()) && !Utils.isEmpty(priceBody.getCurrencyName());
    }

    @OnClick(R.id.btn_save)
    void postUpdate() {
        // Nothing is sent while either required value is empty.
        if (!canSave()) return;
        // The base price is sent as typed, while a blank cleaning fee or weekend price is sent as
        // "0".
        priceBody.setBasePrice(etPricePerDay.getText().toString());
        priceBody.setCleaningFee(numberOf(etCleaningFee));
        priceBody.setWeekendPriceModifier(numberOf(etWeekendPrice));
        String taxRate = etTaxSetting.getText().toString();
        float tax = 0;
        try {
            // For example "7.5" becomes 7.5 and an empty field stays 0.
            if (!Utils.isEmpty(taxRate)) tax = Float.parseFloat(taxRate);
        } catch (NumberFormatException e) {
            // A partial entry such as a lone decimal point is saved as no tax.
        }
        priceBody.setTaxRate(tax);
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class)
                .postPriceSetting(propertyBean.getId(), priceBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<PropertyBean> bean) {
                        // The discounts are posted only after the prices succeed, and the services
                        // only after the discounts.
                        postDiscounts();
                    }
                });
    }

    /**
     * An empty field means 0, as updateEditText shows 0 as empty.
     */
    private String numberOf(EditText editText) {
        String text = editText.getText().toString();
        return Utils.isEmpty(text) ? "0" : text;
    }

    /**
     * Sends the rows with both a day count and a percentage; other rows are dropped.
     */
    private void postDiscounts() {
        List<BasePropertyBean.TermPriceModifiersBean> modifiers = new ArrayList<>();
        for (int i = 0; i < discountContainer.getChildCount(); i++) {
            View row = discountContainer.getChildAt(i);
            String termDays = ((EditText) row.findViewById(R.id.et_term_days)).getText().toString();
            String priceModifier = ((EditText) row.findViewById(R.id.et_price_modifier)).getText().toString();
            // For example, a row with 30 days and 10 is sent as term 30 and modifier "10". A row
            // with 30 days and a blank percentage is skipped.
            if (!Utils.isEmpty(termDays) && !Utils.isEmpty(priceModifier)) {
                BasePropertyBean.TermPriceModifiersBean modifier = new BasePropertyBean.TermPriceModifiersBean();
                modifier.setTermDays(Integer.parseInt(termDays));
                modifier.setPriceModifier(priceModifier);
                modifiers.add(modifier);
            }
        }
        TermPriceModifiersBody body = new TermPriceModifiersBody();
        // The list is sent even when it is empty, such as when no row is complete.
        body.setTermPriceModifiers(modifiers);
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class)
                .postTermPriceModifiers(propertyBean.getId(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<PropertyBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<PropertyBean> bean) {
                        postExtraServices();
                    }
                });
    }

    private void postExtraServices() {
        ExtraServicesBody body = new ExtraServicesBody();
        body.setExtraService(extraServices);
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class)
                .postExtraService(propertyBean.getId(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        // The caller gets RESULT_OK only after all three posts succeed.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
