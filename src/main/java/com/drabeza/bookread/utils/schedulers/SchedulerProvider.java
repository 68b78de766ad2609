/*
 * A single shared instance that hands out the IO scheduler and the RxUtils IO-to-main-thread
 * transformer, so callers get schedulers through an object they can hold.
 */
package com.drabeza.bookread.utils.schedulers;

import com.drabeza.bookread.utils.RxUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public <T> ObservableTransformer<T, T> applySchedulers() {
        return RxUtils.applySchedulers();
    }
}
