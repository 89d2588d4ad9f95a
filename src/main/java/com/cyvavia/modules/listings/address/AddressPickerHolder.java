/*
 * Shows one name or index letter and colours it. The text gets the highlight colour when the
 * binder says it matches the stored location, or when it is a single character, which is how index
 * letters get that colour; all other text is black.
 */
package com.cyvavia.modules.listings.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.support.utils.Utils;

public class AddressPickerHolder extends RecyclerBaseHolder<IAddressPickerBinder> {

    @BindView(R.id.textview) TextView textView;

    public AddressPickerHolder(IAddressPickerBinder binder, View itemView) {
        super(binder, itemView);
    }

    public AddressPickerHolder(IAddressPickerBinder binder, ViewGroup parent, int layout) {
        super(binder, parent, layout);
    }

    @Override
    public void onBind(int position, Object obj) {

        // Non-string or empty items leave the row's previous text and colour in place.
        if (obj instanceof String) {
            String object = (String) obj;

            if (!Utils.isEmpty(object)) {

                textView.setText(object);
                if (binder.needHighLight(object) || object.length() == 1) {
                    textView.setTextColor(binder.highLightColor());
                } else {
                    textView.setTextColor(ctx.getResources().getColor(R.color.custom_black));
                }
            }

        }

    }
}
