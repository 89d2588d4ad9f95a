/*
 * Toolbar holder that exposes a title text view and a clickable relative layout from the toolbar
 * layout. Both fields stay null until TextToolbarHolder_ViewBinding fills them, so the methods
 * below need that binding to have run.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvavia.R;

public class TextToolbarHolder extends ToolbarHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;

    public TextToolbarHolder(Toolbar toolbar, int toolbarLayoutRes) {
        super(toolbar, toolbarLayoutRes);
    }

    public void setRelativeLayoutOnclickListener(View.OnClickListener onClickListener) {
        relativeLayout.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Reads back whatever the text view currently shows, converted from its CharSequence, so
     * setTitle("Rooms") followed by getTitle() gives "Rooms".
     */
    public String getTitle() {
        return tvTitle.getText().toString();
    }
}
