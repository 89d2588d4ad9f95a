/*
 * Adds an editable text field and a clear icon to a toolbar holder. Most methods pass hint, input
 * type, IME options, max lines, text watchers and editor-action listeners straight to the field.
 * The clear icon does nothing until setClearOnClickListener is called, and after that it empties
 * the field. Callers control the icon's visibility through setClearVisibility. getEditTextContent
 * returns the field's current text as a String.
 */
package com.cyvavia.common_components.holders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvavia.R;

public class EditToolbarHolder extends ToolbarHolder {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.search_clear)
    ImageView clear;

    public EditToolbarHolder(Toolbar toolbar, int titleResId) {
        super(toolbar, titleResId);
    }

    /**
     * Takes a string resource id. The overload below takes literal text.
     */
    public void setHint(int hintResId) {
        edit.setHint(hintResId);
    }

    public void setHint(CharSequence hint) {
        edit.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        edit.addTextChangedListener(watcher);
    }

    public void setImeOption(int imeOption) {
        edit.setImeOptions(imeOption);
    }

    public void setInputType(int inputType) {
        edit.setInputType(inputType);
    }

    public void setMaxLines(int maxLines) {
        edit.setMaxLines(maxLines);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        edit.setOnEditorActionListener(listener);
    }

    /**
     * setText fires any TextWatchers added through addTextChangedListener, so they see the field
     * being cleared.
     */
    public void setClearOnClickListener() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
    }

    //0---visible;  4--invisible;
    public void setClearVisibility(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the icon keeps its space and nearby views do not
        // shift when it hides.
        if (visible) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.INVISIBLE);
        }
    }

    public String getEditTextContent() {
        return edit.getText().toString();
    }
}
