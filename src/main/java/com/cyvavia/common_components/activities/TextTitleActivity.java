/*
 * Activity whose toolbar shows a clickable search text view, built from a TextToolbarHolder with a
 * back icon. Callers set the title text, attach a click listener to the search layout, and read
 * the text back through getAddress.
 */
package com.cyvavia.common_components.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;
import com.cyvavia.common_components.holders.TextToolbarHolder;
import com.cyvavia.framework.base.BaseToolbarActivity;

public class TextTitleActivity extends BaseToolbarActivity<TextToolbarHolder> {
    @Override
    protected TextToolbarHolder onCreateHolder(Toolbar toolbar) {
        return new TextToolbarHolder(toolbar, R.layout.view_title_search_text_view);
    }

    @Override
    protected void setupToolbarContent() {
        super.setupToolbarContent();
        setNavigationIcon(R.mipmap.menu_back);
    }

    protected void setSearchLayoutOnClickListener(View.OnClickListener onClickListener) {
        mToolbarHolder.setRelativeLayoutOnclickListener(onClickListener);
    }

    protected void setTitle(String title) {
        mToolbarHolder.setTitle(title);
    }

    public String getAddress() {
        return mToolbarHolder.getTitle();
    }
}
