/*
 * Looks up the header's subDescription text view in the holder's root view and assigns it to the
 * holder. Unbind clears that field and throws if it is called twice.
 */
package com.cyvavia.modules.order.book_success;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class BookingSuccessHeaderHolder_ViewBinding implements Unbinder {
  private BookingSuccessHeaderHolder target;

  public BookingSuccessHeaderHolder_ViewBinding(BookingSuccessHeaderHolder target, View source) {
    this.target = target;

    // Fails with the field name in the message if the layout lacks subDescription or it is not a
    // TextView.
    target.subDescriptionView = Utils.findRequiredViewAsType(source, R.id.subDescription, "field 'subDescriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingSuccessHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subDescriptionView = null;
  }
}
