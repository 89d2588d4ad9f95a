/*
 * Looks up the terms WebView in the activity's layout and assigns it to the activity's field after
 * the base class bindings. unbind clears the field again and throws if called a second time.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class TermsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TermsActivity target;

  /**
   * Uses the window's decor view as the root for the lookup.
   */
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webViewTerms = Utils.findRequiredViewAsType(source, R.id.webview_terms, "field 'webViewTerms'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewTerms = null;

    super.unbind();
  }
}
