/*
 * Methods a voucher screen exposes: its voucher list, whether it lists valid vouchers, whether it
 * was opened from a booking, the selected voucher id, and a selection callback.
 */
package com.cyvavia.modules.voucher;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.booking.VoucherBean;

import java.util.List;

public interface IVoucherBinder extends IBinder {

    List<VoucherBean> getVouchers();
    Boolean isValidVoucher();
    void onSelectVoucher(String voucherId);
    Boolean isOpenFromBooking();
    String selectedVoucherId();
}
