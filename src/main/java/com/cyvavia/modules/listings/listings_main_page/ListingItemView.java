/*
 * A row showing an icon and a label, both taken from XML attributes when the view is constructed.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class ListingItemView extends LinearLayout {
    ImageView checkMark;
    TextView itemName;

    public ListingItemView(Context context) {
        this(context, null);
    }

    public ListingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_listing_item, this, true);
        checkMark = findViewById(R.id.iv_check);
        itemName = findViewById(R.id.tv_item_name);

        // read custom attributes by styleable index
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ListingItemView);
        // Index 0 is the icon resource, which falls back to the check mipmap when unset; index 1
        // is the label.
        int imageId = t.getResourceId(0, R.mipmap.check);
        String title = t.getString(1);
        t.recycle();

        checkMark.setImageResource(imageId);
        // A missing title attribute gives null, which TextView shows as empty text.
        itemName.setText(title);
    }
}
