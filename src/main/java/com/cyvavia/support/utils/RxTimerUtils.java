package com.cyvavia.support.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Timers for the resend buttons of the verification screens.
 */
public class RxTimerUtils {

    /**
     * Emits the seconds left on the main thread, once a second: seconds, seconds - 1, ... 1, and
     * completes when the whole interval has passed (a second after 1). Unsubscribing stops it.
     */
    public static Observable<Integer> countdown(final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(tick -> seconds - tick.intValue())
                .filter(left -> left > 0)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
