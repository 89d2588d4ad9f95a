/*
 * Connects ThirdPartyNickNameActivity to its layout. It takes the nickname field and the finish
 * button from a root view, assigns them to the activity's fields and routes the button's clicks to
 * clickFinish. unbind clears the fields and the listener and may run only once.
 */
package com.cyvavia.modules.auth.third_party;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ThirdPartyNickNameActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ThirdPartyNickNameActivity target;

  private View btnFinishClickTarget;

  public ThirdPartyNickNameActivity_ViewBinding(ThirdPartyNickNameActivity target) {
    // With no explicit root, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyNickNameActivity_ViewBinding(final ThirdPartyNickNameActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here, and the quoted description names the
    // field in the error.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'clickFinish'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    // Kept so that unbind can later detach the click listener from this view.
    btnFinishClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPartyNickNameActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.btnFinish = null;

    // Removing the listener drops the button's reference to the activity before the base class
    // unbinds.
    btnFinishClickTarget.setOnClickListener(null);
    btnFinishClickTarget = null;

    super.unbind();
  }
}
