/*
 * Binds one row of the voucher list, drawing either a voucher card or the end-of-list footer text.
 * For a voucher it reads the entry from the binder's list and picks one of three looks: selected,
 * unselected, or an invalid-list look. The choice depends on the binder's selected id and its
 * list-wide validity flag. It then fills each text section, or hides the section when its string
 * is empty. Taps select the voucher through the binder only when the list was opened from booking.
 * Holders are recycled, so each branch sets the visibility and listener state that the other
 * branches change.
 */
package com.cyvavia.modules.voucher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.booking.VoucherBean;

/**
 * The view fields are filled by VoucherCardHolder_ViewBinding from the view_voucher_card layout
 * passed to the base constructor.
 */
public class VoucherCardHolder extends RecyclerBaseHolder<IVoucherBinder> {

    @BindView(R.id.voucherCardLayout)
    FrameLayout voucherLayout;
    @BindView(R.id.voucher_check)
    ImageView voucherCheck;
    @BindView(R.id.voucher_currency)
    TextView voucherCurrency;
    @BindView(R.id.voucher_value)
    TextView voucherValue;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.validation)
    TextView validation;
    @BindView(R.id.rule_view)
    View voucherRuleView;
    @BindView(R.id.status)
    TextView voucherStatus;
    @BindView(R.id.footer_textview)
    TextView footerTextView;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;

    public VoucherCardHolder(IVoucherBinder iBinder, ViewGroup viewGroup) {
        super(iBinder, viewGroup, R.layout.view_voucher_card);

    }

    @Override
    public void onBind(int KSectionPosition, Object secItem) {
        if (secItem instanceof VoucherBean) {

            // The voucher is fetched from the binder by KSectionPosition, so that position must
            // index binder.getVouchers() directly.
            final VoucherBean voucher = binder.getVouchers().get(KSectionPosition);

            // This branch runs only when opened from booking and the voucher is explicitly flagged
            // false; a null flag counts as usable. The early return skips the colors and texts
            // below; the listener a recycled card may still hold is taken off.
            if (binder.isOpenFromBooking() && voucher.getValidOnCurrentOrder() != null && !voucher.getValidOnCurrentOrder()) {

                voucherLayout.setOnClickListener(null);
                voucherCheck.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
                footerTextView.setVisibility(View.VISIBLE);
                footerTextView.setText(R.string.unavailable_for_this_order);

                return;
            }

            // A fresh listener replaces the one left from the card's previous row. It calls
            // onSelectVoucher only when the tapped id differs from the selected one and the screen
            // came from booking; any other tap does nothing.
            voucherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (voucher.getId() !=
                            binder.selectedVoucherId()) {
                        if (binder.isOpenFromBooking()) {
                            binder.onSelectVoucher(voucher.getId());
                        }
                    }
                }
            });
            // Restores the views that the unavailable branch or the footer branch may have hidden
            // on this recycled card.
            voucherLayout.setVisibility(View.VISIBLE);
            footerTextView.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);

            // isValidVoucher takes no argument, so the same look family applies to every card in
            // the list; only the selected-id check varies per card.
            if (binder.isValidVoucher()) {

                if (voucher.getId().equals(binder.selectedVoucherId())) {
                    //voucher active
                    voucherCheck.setVisibility(View.VISIBLE);
                    voucherCurrency.setTextColor(ctx.getResources().getColor(R.color.FFFFCE97));
                    voucherValue.setTextColor(ctx.getResources().getColor(R.color.FFFFFFFF));
                    description.setTextColor(ctx.getResources().getColor(R.color.FFFFCE97));
                    validation.setTextColor(ctx.getResources().getColor(R.color.FFFFCE97));
                    voucherLayout.setBackgroundResource(R.mipmap.voucher_bg_active);

                } else {
                    //voucher inactive
                    voucherCheck.setVisibility(View.GONE);
                    voucherCurrency.setTextColor(ctx.getResources().getColor(R.color.custom_black));
                    voucherValue.setTextColor(ctx.getResources().getColor(R.color.FFEF7E00));
                    description.setTextColor(ctx.getResources().getColor(R.color.FF8B8682));
                    validation.setTextColor(ctx.getResources().getColor(R.color.FF8B8682));
                    voucherLayout.setBackgroundResource(R.mipmap.voucher_bg);
                }
            } else {
                //Invalid voucher
                voucherCheck.setVisibility(View.GONE);
                voucherCurrency.setTextColor(ctx.getResources().getColor(R.color.FFA2A2A2));
                voucherValue.setTextColor(ctx.getResources().getColor(R.color.FF8B8682));
                description.setTextColor(ctx.getResources().getColor(R.color.FF8B8682));
                validation.setTextColor(ctx.getResources().getColor(R.color.FF8B8682));
                voucherLayout.setBackgroundResource(R.mipmap.voucher_bg_used);

            }

            // Each section below is hidden when its string is empty. length() is called on these
            // values, so they are expected to be non-null.
            if (voucher.getCurrency().length() > 0) {
                voucherCurrency.setVisibility(View.VISIBLE);
                voucherCurrency.setText(voucher.getCurrency());
            } else {
                voucherCurrency.setVisibility(View.GONE);
            }

            if (voucher.getValue().length() > 0) {
                voucherValue.setVisibility(View.VISIBLE);
                voucherValue.setText(voucher.getValue());
            } else {
                voucherValue.setVisibility(View.GONE);
            }

            // Only the rule container is toggled here; the description view itself keeps its
            // visibility.
            if (voucher.getVoucherRule().description(ctx).length() > 0) {
                voucherRuleView.setVisibility(View.VISIBLE);
                description.setText(voucher.getVoucherRule().description(ctx));

            } else {
                voucherRuleView.setVisibility(View.GONE);
            }

            if (voucher.expiredDate().length() > 0) {
                validation.setVisibility(View.VISIBLE);
                // The text is the valid_until string, a space, the date, then a trailing space.
                validation.setText(ctx.getString(R.string.valid_until) + " " + voucher.expiredDate() + " ");
            } else {
                validation.setVisibility(View.GONE);
            }

            // A status appears only on a list flagged invalid and only when its text is non-empty.
            // Otherwise it is set to empty so a recycled card does not keep an earlier status.
            if (voucher.invalidStatusText(ctx).length() > 0 && !binder.isValidVoucher()) {
                voucherStatus.setText(voucher.invalidStatusText(ctx));
            } else {
                voucherStatus.setText("");
            }

        } else {
            // Footer branch, reached for the adapter's Boolean footer item: it hides the card and
            // its details and picks the end text from the list's validity flag.
            voucherCheck.setVisibility(View.GONE);
            voucherLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            footerTextView.setText(binder.isValidVoucher() ? R.string.end_of_valid_vouchers : R.string.end_of_invalid_vouchers);
        }
    }

    /**
     * These lifecycle overrides only call the base class.
     */
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }
}
