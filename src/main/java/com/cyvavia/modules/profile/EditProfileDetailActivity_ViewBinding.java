/*
 * Wires up the activity's view fields. The constructor looks up each view by id in the given root
 * and stores it on the activity, and unbind clears them so the activity no longer holds its views.
 * It extends the toolbar binding, whose constructor runs first and whose unbind runs last.
 */
package com.cyvavia.modules.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class EditProfileDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EditProfileDetailActivity target;

  @UiThread
  public EditProfileDetailActivity_ViewBinding(EditProfileDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileDetailActivity_ViewBinding(EditProfileDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type. A layout that lacks one of these ids therefore fails at bind time rather than later.
    target.nicknameLayout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'nicknameLayout'", LinearLayout.class);
    target.bioLayout = Utils.findRequiredViewAsType(source, R.id.bio_layout, "field 'bioLayout'", LinearLayout.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", LinearLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", LinearLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etBio = Utils.findRequiredViewAsType(source, R.id.et_bio, "field 'etBio'", EditText.class);
  }

  @Override
  public void unbind() {
    EditProfileDetailActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameLayout = null;
    target.bioLayout = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.etNickname = null;
    target.ivClear = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etBio = null;

    super.unbind();
  }
}
