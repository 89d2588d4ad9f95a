/*
 * Connects FeedBackActivity's views to its field and click handler. The constructor looks up the
 * edit text and send button in the source view, and unbind releases both. The one-argument
 * constructor uses the activity window's decor view as that source.
 */
package com.cyvavia.modules.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private FeedBackActivity target;

    private View view7f0900be;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
        view7f0900be = view;
        // Taps are forwarded to onClickSend, and the debouncing listener collapses rapid repeat
        // taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;

        view7f0900be.setOnClickListener(null);
        view7f0900be = null;

        super.unbind();
    }
}
