/*
 * Toolbar holder with a single title TextView (id R.id.title) that can be set either from text or
 * from a string resource id. The int overload goes to TextView.setText(int), which treats the
 * value as a resource id and not as a number to print.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvavia.R;

public class TitledToolbarHolder extends ToolbarHolder {
    @BindView(R.id.title)
    TextView tvTitle;

    public TitledToolbarHolder(View itemView) {
        super(itemView);
    }

    public TitledToolbarHolder(Toolbar toolbar, int toolbarLayoutRes) {
        super(toolbar, toolbarLayoutRes);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }
}
