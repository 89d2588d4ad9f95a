package com.cyvavia.managers.payment;

import cn.beecloud.async.BCCallback;

/**
 * 重命名空接口...
 */
public interface IPaymentCallback extends BCCallback {
}
