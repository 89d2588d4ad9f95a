/*
 * Title-and-description row. It inflates room_detail_item_layout into itself, takes both texts
 * from XML attributes, and hides the description when that text is empty. The title is drawn with
 * fake bold until cancelTitleBold is called. setDescription only ever switches the description to
 * visible, and only for non-empty text.
 */
package com.cyvavia.common_components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class RoomDetailItemView extends LinearLayout {

    TextView title;
    TextView description;

    public RoomDetailItemView(Context context) {
        // The constructors chain so that inflation and the attribute reading run only in the
        // three-argument one; with null attrs both strings come back null and the description
        // starts hidden.
        this(context, null);
    }

    public RoomDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this LinearLayout, where
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.room_detail_item_layout, this, true);
        title = (TextView) findViewById(R.id.tv_title);
        description = (TextView) findViewById(R.id.tv_description);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoomDetailItemView);
        // index 1: title text, index 0: description text
        String titleText = ta.getString(1);
        String cs = ta.getString(0);
        // The TypedArray is returned to the system here, so both strings must be read before this
        // call.
        ta.recycle();
        title.setText(titleText);
        if (TextUtils.isEmpty(cs)) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
            description.setText(cs);
        }
        // Fake bold thickens the drawn glyphs through the paint and does not need a bold typeface.
        title.getPaint().setFakeBoldText(true);
    }

    public void setTitle(String resId) {
        title.setText(resId);
    }

    public void setDescription(String cs) {
        description.setText(cs);
        if(!TextUtils.isEmpty(cs))
        description.setVisibility(VISIBLE);
    }

    public void cancelTitleBold(){
        title.getPaint().setFakeBoldText(false);
    }
}
