/*
 * A settings-style row that inflates its own layout and fills a required mark, a title, an
 * optional subtitle and a value hint from XML attributes. The attributes are read by index into
 * the ItemListMoreView styleable, so the indices must stay in step with that attribute order.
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

public class ItemListMoreView extends LinearLayout {
    public ImageView requireMark;
    public TextView itemName;
    public TextView itemSubtitle;
    public TextView itemValue;

    public ItemListMoreView(Context context) {
        this(context, null);
    }

    public ItemListMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemListMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_item_list_more, this, true);
        requireMark = findViewById(R.id.iv_require_mark);
        itemName = findViewById(R.id.tv_item_name);
        itemSubtitle = findViewById(R.id.tv_subtitle);
        itemValue = findViewById(R.id.tv_value);
        // read custom attributes by styleable index
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ItemListMoreView);
        // Index 1 is the required flag, 0 the title, 2 the subtitle and 3 the value; an unset
        // attribute gives false or null.
        boolean require = t.getBoolean(1, false);
        String title = t.getString(0);
        String subtitle = t.getString(2);
        String value = t.getString(3);
        t.recycle();

        // Hiding the mark with GONE means it takes no space in the row.
        requireMark.setVisibility(require ? VISIBLE : GONE);
        if (title != null) {
            itemName.setText(title);
        }
        if (subtitle != null) {
            // The subtitle is shown only when its attribute is set, so it takes no space
            // otherwise.
            itemSubtitle.setVisibility(VISIBLE);
            itemSubtitle.setText(subtitle);
        } else {
            itemSubtitle.setVisibility(GONE);
        }
        if (value != null) {
            // The value attribute becomes a hint, not text, so any text later set on itemValue
            // replaces it; without the attribute, a default empty-option hint is shown.
            itemValue.setHint(value);
        } else {
            itemValue.setHint(getResources().getString(R.string.ListingRequestOptionEmpty));
        }
    }
}
