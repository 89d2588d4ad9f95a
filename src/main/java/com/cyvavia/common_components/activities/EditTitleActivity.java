/*
 * Activity base whose toolbar holds an editable text field, built from an EditToolbarHolder
 * inflated with the search edit-text layout. Subclasses set up the field's hint, IME options,
 * input type, line count, listeners and clear button through protected methods, each passing
 * straight to mToolbarHolder. The holder must therefore exist before any of them is called. The
 * activity also inflates the search menu and sets a back navigation icon.
 */
package com.cyvavia.common_components.activities;

import android.text.TextWatcher;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;
import com.cyvavia.common_components.holders.EditToolbarHolder;
import com.cyvavia.framework.base.BaseToolbarActivity;

public class EditTitleActivity extends BaseToolbarActivity<EditToolbarHolder> {

    @Override
    protected EditToolbarHolder onCreateHolder(Toolbar toolbar) {
        // The holder is created here, and every forwarding method below reads mToolbarHolder, so
        // they depend on this having run.
        return new EditToolbarHolder(toolbar, R.layout.view_title_search_edit_text);
    }

    protected void setHint(int id) {
        mToolbarHolder.setHint(id);
    }

    protected void setHint(CharSequence hint) {
        mToolbarHolder.setHint(hint);
    }

    protected void setImeOptions(int imeOptions) {
        mToolbarHolder.setImeOption(imeOptions);
    }

    protected void setMaxLines(int maxLines) {
        mToolbarHolder.setMaxLines(maxLines);
    }

    protected void setInputType(int inputType) {
        mToolbarHolder.setInputType(inputType);
    }

    protected void addOnTextChangeListener(TextWatcher textWatcher) {
        mToolbarHolder.addTextChangedListener(textWatcher);
    }

    protected void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mToolbarHolder.setOnEditorActionListener(listener);
    }

    protected void setClearOnClickListner() {
        mToolbarHolder.setClearOnClickListener();
    }

    protected void setToolBarClearVisibility(boolean isShow) {
        mToolbarHolder.setClearVisibility(isShow);
    }

    protected String getEditTextContent() {
        return mToolbarHolder.getEditTextContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Returning true makes the inflated search menu appear.
        return true;
    }

    @Override
    protected void setupToolbarContent() {
        // Base setup runs first so that the navigation icon set afterwards is applied on top of
        // it.
        super.setupToolbarContent();
        setNavigationIcon(R.mipmap.menu_back);
    }

}
