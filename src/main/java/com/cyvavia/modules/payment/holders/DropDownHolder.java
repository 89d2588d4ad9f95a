/*
 * Wraps a dropdown view so callers can set the text it shows and the click listener on it. It can
 * wrap a view that already exists, as the currency header does, or be built from a parent and a
 * layout id. The text view comes from the selectedText id, bound by DropDownHolder_ViewBinding.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.holder.BaseHolder;
import com.cyvavia.modules.payment.actionsheet.ActionSheet;

import java.util.List;

public class DropDownHolder extends BaseHolder {
    @BindView(R.id.selectedText)
    TextView selectedTextView;

    private List<String> itemList;
    private ActionSheet actionSheet;

    public DropDownHolder(View itemView) {
        super(itemView);
    }

    public DropDownHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    /**
     * The listener goes on mView, the view held by the base holder, and not on the text view.
     */
    public void setDropDownOnClickListener(View.OnClickListener onClickListener) {
        mView.setOnClickListener(onClickListener);
    }

    public void setSelectedText(String text) {
        selectedTextView.setText(text);
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
