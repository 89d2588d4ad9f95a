/*
 * Contract the check-date screen uses to get its picker callbacks and confirm listener from the
 * presenter, and to start loading availability.
 */
package com.cyvavia.modules.order.check_date;

import android.view.View;

import com.cyvavia.framework.presenter.IPresenter;
import com.cyvavia.support.calendar.DatePickerController;

public interface ICheckDatePresenter extends IPresenter {

    DatePickerController getDatePickerController();

    View.OnClickListener getConfirmOnClickListener();

    void requestToGetAvailableDate();
}
