/*
 * Connects ItemEditActivity to its layout. The constructor fills the four view fields and attaches
 * a TextWatcher to the edit field that forwards each change to the activity's onTextChanged.
 * unbind sets those fields to null, removes the watcher, clears its references and can run only
 * once.
 */
package com.cyvavia.modules.listings.house_description;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ItemEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ItemEditActivity target;

  private View view2131296648;
  private TextWatcher view2131296648TextWatcher;

  public ItemEditActivity_ViewBinding(ItemEditActivity target) {
    // The decor view is searched, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ItemEditActivity_ViewBinding(final ItemEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_value, "field 'etValue' and method 'onTextChanged'");
    target.etValue = Utils.castView(view, R.id.et_value, "field 'etValue'", EditText.class);
    view2131296648 = view;
    // Only onTextChanged forwards anything, and the before and after callbacks do nothing.
    view2131296648TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable, the parameter type the activity method
        // declares.
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296648TextWatcher);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemEditActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
    target.tvComment = null;
    target.tvLength = null;

    ((TextView) view2131296648).removeTextChangedListener(view2131296648TextWatcher);
    // The watcher was removed just above, so dropping both references leaves the edit field with
    // no link back to the activity.
    view2131296648TextWatcher = null;
    view2131296648 = null;

    super.unbind();
  }
}
