/*
 * Asks a yes/no question and reports the answer through a callback. newInstance stores the title
 * and description in the fragment arguments, and onCreateView reads them back after binding the
 * views. The listener is set afterwards by the caller and is kept only in a field.
 */
package com.cyvavia.modules.order.order_detail;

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
import butterknife.OnClick;

import com.cyvavia.R;

/**
 * Dialog with a title, a description and yes/no buttons. Either button tells the listener and
 * closes the dialog. Arguments must come from newInstance.
 */
public class YesNoDialog extends DialogFragment {
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    private DialogOnclickListenerInterface listener;

    /**
     * Text passed through the arguments Bundle survives the fragment being recreated, unlike text
     * passed to a constructor.
     */
    public static YesNoDialog newInstance(String title, String description) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        YesNoDialog dialog = new YesNoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so creation, listener and show can be chained. The listener is not in the
     * arguments, so a recreated dialog has none.
     */
    public YesNoDialog setOnclickListener(DialogOnclickListenerInterface listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog(FragmentManager manager, String tag) {
        // Thin wrapper over show with the same manager and tag.
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yes_no, container, false);
        // Views must be bound before the text is set below.
        ButterKnife.bind(this, view);
        // getArguments is non-null only when the dialog came from newInstance.
        tvTitle.setText(getArguments().getString(TITLE));
        tvDescription.setText(getArguments().getString(DESCRIPTION));
        return view;
    }

    /**
     * Both buttons land here and are told apart by their id. Without a listener a tap only closes
     * the dialog.
     */
    @OnClick({R.id.tv_yes, R.id.tv_no})
    void clickBtn(View view) {
        if (listener != null) {
            if (view.getId() == R.id.tv_yes) {
                listener.clickYes();
            } else {
                listener.clickNo();
            }
        }
        // dismissAllowingStateLoss avoids an exception when the tap comes after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    public interface DialogOnclickListenerInterface {
        void clickYes();

        void clickNo();
    }
}
