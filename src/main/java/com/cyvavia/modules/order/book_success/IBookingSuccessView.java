/*
 * Marker view type that adds nothing to IView.
 */
package com.cyvavia.modules.order.book_success;

import com.cyvavia.framework.base.IView;

public interface IBookingSuccessView extends IView {
}
