/*
 * Wires up the street EditText, its text watcher and the length label for StreetEditActivity with
 * ButterKnife. The watcher forwards each onTextChanged call to onStreetChange, casting the changed
 * text to Editable, and ignores the before and after callbacks. unbind clears the fields and
 * removes the watcher from the saved view so it no longer calls into the activity; it throws if
 * called a second time.
 */
package com.cyvavia.modules.listings.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class StreetEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private StreetEditActivity target;

  private View etStreetView;
  private TextWatcher etStreetTextWatcher;

  public StreetEditActivity_ViewBinding(StreetEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StreetEditActivity_ViewBinding(final StreetEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_street, "field 'etStreet' and method 'onStreetChange'");
    target.etStreet = Utils.castView(view, R.id.et_street, "field 'etStreet'", EditText.class);
    // The view is kept so that unbind can remove this same watcher from it later.
    etStreetView = view;
    etStreetTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every change to the text, including programmatic setText calls.
        target.onStreetChange(Utils.castParam(p0, "onTextChanged", 0, "onStreetChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etStreetTextWatcher);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    StreetEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStreet = null;
    target.tvLength = null;

    ((TextView) etStreetView).removeTextChangedListener(etStreetTextWatcher);
    etStreetTextWatcher = null;
    etStreetView = null;

    super.unbind();
  }
}
