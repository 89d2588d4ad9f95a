/*
 * Binds NickNameActivity's nickname box and finish button to their layout views and sends the
 * button's debounced clicks to clickFinish. unbind reverses this and throws if it is called a
 * second time.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class NickNameActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NickNameActivity target;

  private View btnFinishClickView;

  public NickNameActivity_ViewBinding(NickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'clickFinish'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    // Kept here so unbind can still remove the listener after the activity's own field has been
    // nulled.
    btnFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.etNickname = null;
    target.btnFinish = null;

    // The listener holds the activity, so removing it drops the button's reference to the
    // activity.
    btnFinishClickView.setOnClickListener(null);
    btnFinishClickView = null;

    super.unbind();
  }
}
