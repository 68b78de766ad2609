/*
 * Static helpers shared by RxJava chains. One moves subscription work onto the IO scheduler and
 * delivers results on the Android main thread. One ties disposal to a LifecycleOwner, and one logs
 * errors.
 */
package com.drabeza.bookread.utils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtils {

    /**
     * io 线程执行，主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 随生命周期结束而取消订阅
     */
    public static <T> AutoDisposeConverter<T> autoDisposeBindLife(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * 统一的错误回调（Consumer<Throwable>）
     */
    public static void accept(Throwable throwable) {
        // Can be passed as a Consumer<Throwable> method reference. It logs the error and does not
        // rethrow it.
        LogUtils.e(throwable);
    }
}
