package com.cyvavia.modules.payment.actionsheet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvavia.R;

/**
 * Bottom sheet listing the binder's items, one row each, above a cancel row. A tap on an item goes
 * to the binder's listener for that position, which closes the sheet when it is done.
 */
public class ActionSheet extends DialogFragment {
    private IActionSheetBinder binder;

    public static ActionSheet getInstance(IActionSheetBinder binder) {
        ActionSheet actionSheet = new ActionSheet();
        actionSheet.binder = binder;
        return actionSheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binder == null) {
            // Re-created by the system without a binder: nothing to show, so close the sheet.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_action_sheet, container, false);
        LinearLayout itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
        for (int i = 0; i < binder.getActionSheetData().size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.view_action_sheet_item, itemsContainer, false);
            item.setText(binder.getActionSheetData().get(i));
            item.setOnClickListener(binder.getItemOnClickListener(i));
            itemsContainer.addView(item);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window spans the screen width and sits at the bottom.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
}
