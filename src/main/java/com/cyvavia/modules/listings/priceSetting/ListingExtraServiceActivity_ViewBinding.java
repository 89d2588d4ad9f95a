/*
 * Connects ListingExtraServiceActivity's two EditTexts and two counter TextViews, attaching one
 * TextWatcher to each EditText. Each watcher passes onTextChanged to that field's own handler
 * (onNameChanged or onDescChanged) and passes afterTextChanged to the shared onTextChanged. As a
 * result, one keystroke updates the counter first and then refreshes the button. The watchers are
 * kept in fields so unbind can detach exactly those instances before it clears the activity's
 * references.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ListingExtraServiceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ListingExtraServiceActivity target;

  private View view7f090182;

  /**
   * Kept so unbind removes this exact listener; a newly created watcher would not match the
   * registered one.
   */
  private TextWatcher view7f090182TextWatcher;

  private View view7f090181;

  private TextWatcher view7f090181TextWatcher;

  @UiThread
  public ListingExtraServiceActivity_ViewBinding(ListingExtraServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the single-argument constructor passes the decor
   * view here.
   */
  @UiThread
  public ListingExtraServiceActivity_ViewBinding(final ListingExtraServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves the field and both handlers; if the view is missing, this throws with a
    // description that names all three.
    view = Utils.findRequiredView(source, R.id.et_service_name, "field 'etServiceName', method 'onNameChanged', and method 'onTextChanged'");
    target.etServiceName = Utils.castView(view, R.id.et_service_name, "field 'etServiceName'", EditText.class);
    view7f090182 = view;
    // beforeTextChanged stays empty because no handler is bound to that callback.
    view7f090182TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090182TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_service_desc, "field 'etServiceDesc', method 'onDescChanged', and method 'onTextChanged'");
    target.etServiceDesc = Utils.castView(view, R.id.et_service_desc, "field 'etServiceDesc'", EditText.class);
    view7f090181 = view;
    view7f090181TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDescChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090181TextWatcher);
    // The counter views take no listeners, so a typed lookup is enough for them.
    target.tvNameLength = Utils.findRequiredViewAsType(source, R.id.tv_service_name_length, "field 'tvNameLength'", TextView.class);
    target.tvDescLength = Utils.findRequiredViewAsType(source, R.id.tv_service_desc_length, "field 'tvDescLength'", TextView.class);
  }

  @Override
  public void unbind() {
    ListingExtraServiceActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServiceName = null;
    target.etServiceDesc = null;
    target.tvNameLength = null;
    target.tvDescLength = null;

    ((TextView) view7f090182).removeTextChangedListener(view7f090182TextWatcher);
    // The watcher and view are nulled only after removal, because removal needs both of them.
    view7f090182TextWatcher = null;
    view7f090182 = null;
    ((TextView) view7f090181).removeTextChangedListener(view7f090181TextWatcher);
    view7f090181TextWatcher = null;
    view7f090181 = null;

    super.unbind();
  }
}
