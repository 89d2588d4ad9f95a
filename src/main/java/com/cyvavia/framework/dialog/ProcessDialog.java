/*
 * Shows the dotted progress view in a dialog with the process_dialog style, running its animation
 * from onStart to onStop, so the dots move only while the dialog shows.
 */
package com.cyvavia.framework.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvavia.R;
import com.cyvavia.common_components.views.HorizontalDottedProgress;

/**
 * The progress indicator behind showProgress and hideProgress: moving dots on a see-through
 * dialog.
 */
public class ProcessDialog extends Dialog {

    @BindView(R.id.dottedProgress)
    HorizontalDottedProgress progressView;

    public ProcessDialog(Context context) {
        super(context, R.style.process_dialog);
        setContentView(R.layout.dialog_process);
        // Binding needs the content view set just above.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressView.start();
    }

    @Override
    protected void onStop() {
        progressView.stop();
        super.onStop();
    }
}
