/*
 * Shows a confirmation dialog whose title and description travel in the fragment's arguments, so
 * they survive the fragment being recreated. The listener is a plain field and is not restored.
 * onCreateView reads the texts back into the bound views, and clickBtn tells the listener which
 * choice was made before dismissing.
 */
package com.cyvavia.common_components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvavia.R;

/**
 * Asks the user to confirm: a title, a description, OK and Cancel. Either button closes the dialog
 * after telling the listener. Arguments must come from newInstance.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Keys shared by newInstance and onCreateView.
     */
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    private DialogOnclickListenerInterface listener;

    public static ConfirmDialog newInstance(String title, String description) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmDialog setOnclickListener(DialogOnclickListenerInterface listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ButterKnife.bind(this, view);
        // getArguments is non-null only when the dialog came from newInstance; a bare constructor
        // call fails here.
        tvTitle.setText(getArguments().getString(TITLE));
        tvDescription.setText(getArguments().getString(DESCRIPTION));
        return view;
    }

    void clickBtn(View view) {
        // With no listener set, a click only closes the dialog.
        if (listener != null) {
            if (view.getId() == R.id.tv_ok) {
                listener.clickOK();
            } else {
                listener.clickCancle();
            }
        }
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public interface DialogOnclickListenerInterface {
        void clickOK();

        void clickCancle();
    }
}
