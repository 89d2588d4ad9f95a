/*
 * Icon-and-label item with its own selected look. setCustomAttributes inflates a layout
 * (home_selecter_item unless attribute 5 names another one), then reads the normal and selected
 * icons and text colours. setSelected swaps the icon and the colour and stores a flag that
 * isSelected returns. Only the constructors that take attrs run setCustomAttributes. A view made
 * with the one-argument constructor has no inflated children, and setSelected needs them.
 */
package com.cyvavia.common_components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class SelectorView extends LinearLayout {

    private ImageView iv_icon;
    private TextView textView;
    private int textId;
    private int drawable;
    private int drawableSelected;
    private int textColorId;
    private int textColorIdSelected;
    /**
     * Opaque white, used for either text colour when its attribute is missing.
     */
    private int defaultColor = 0xFFFFFFFF;
    /**
     * Tracked here because the overrides below do not call the View implementations, so View's own
     * selected state never changes.
     */
    private boolean selected = false;

    public SelectorView(Context context) {
        super(context);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomAttributes(context, attrs);
    }

    // Styleable indices: 0 icon, 1 selected icon, 2 text, 3 text color, 4 selected text color, 5 layout
    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectorView);
        // Any layout given as attribute 5 must contain iv_icon and tv_name, because the lookups
        // below expect them.
        int layout = a.getResourceId(5, R.layout.home_selecter_item);
        LayoutInflater.from(context).inflate(layout, this, true);
        textColorId = a.getColor(3, defaultColor);
        textColorIdSelected = a.getColor(4, defaultColor);

        // When an icon attribute is missing, both states fall back to R.mipmap.weibo.
        drawable = a.getResourceId(0, R.mipmap.weibo);
        drawableSelected = a.getResourceId(1, R.mipmap.weibo);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_icon.setImageResource(drawable);

        // Kept as a resource id and not as resolved text, so getTextId returns the id, with
        // R.string.app_name as the default.
        textId = a.getResourceId(2, R.string.app_name);
        a.recycle();
        textView = (TextView) findViewById(R.id.tv_name);
        textView.setTextColor(textColorId);
        textView.setText(textId);
    }

    /**
     * variableName is passed as the resource type and resourcename as the entry name, so
     * ("mipmap", "favorite") looks up R.mipmap.favorite; the result is 0 when no such resource
     * exists.
     */
    private int getResId(Context context, String variableName, String resourcename) {
        return getResources().getIdentifier(resourcename, variableName, context.getPackageName());
    }

    public int getTextId() {
        return textId;
    }

    /**
     * Every call resets both the icon and the colour, so repeated calls with the same value are
     * harmless.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            iv_icon.setImageResource(drawableSelected);
            textView.setTextColor(textColorIdSelected);
        } else {
            iv_icon.setImageResource(drawable);
            textView.setTextColor(textColorId);
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

}
