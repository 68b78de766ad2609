/*
 * Provides RxJava transformers that turn a stream of BaseModel responses into a stream of their
 * payloads. A failed request is first converted by ErrorResumeFunction into an INetErrorException
 * through CustomException.handleException. Each response then passes through ResponseFunction,
 * which emits the payload for success codes and fails the stream with an INetErrorException
 * otherwise. Logout codes also clear the cached login state and post a LoginOutEvent on the
 * default EventBus.
 */
package com.drabeza.bookread.net.response;

import com.drabeza.bookread.net.exception.CustomException;
import com.drabeza.core.event.LoginOutEvent;
import com.drabeza.bookread.net.util.CacheUtils;
import com.drabeza.core.utils.UIUtil;
import com.drabeza.net.entity.BaseModel;
import com.drabeza.net.entity.INetErrorException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * 对网络接口返回的ResponseData进行分割操作
 */

@SuppressWarnings("WeakerAccess")
public class ResponseTransformer {

    /**
     * token 过期
     */
    public static final int RESPONSE_CODE_LOGIN_OUT = 10007;
    public static final int RESPONSE_CODE_LOGIN_OUT_2 = 1001002;
    /**
     * onErrorResumeNext sits before flatMap, so it converts only failures of the request itself;
     * INetErrorExceptions raised inside ResponseFunction come later in the chain and reach the
     * subscriber as they are.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult() {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>()).flatMap(new ResponseFunction<T>());
    }

    /**
     * Same chain, but the flag is passed into ResponseFunction; the no-argument overload leaves it
     * at its default of true.
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult(boolean isNeedConvertPrice) {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>()).flatMap(new ResponseFunction<T>(isNeedConvertPrice));
    }

    /**
     * 异常处理
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseModel<T>>> {

        @Override
        public ObservableSource<? extends BaseModel<T>> apply(Throwable throwable) {
            // Replaces the failed upstream with a source that emits nothing and fails at once with
            // the converted exception.
            return Observable.create(emitter -> {
                if (emitter != null && !emitter.isDisposed()) {
                    try {
                        emitter.tryOnError(CustomException.handleException(throwable));
                    } catch (UndeliverableException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    public static class ResponseFunction<T> implements Function<BaseModel<T>, ObservableSource<T>> {
        /**
         * Defaults to true; only the one-argument constructor changes it.
         */
        private boolean isNeedConvertPrice = true;
        public ResponseFunction() {
        }

        public ResponseFunction(boolean isNeedConvertPrice) {
            this.isNeedConvertPrice = isNeedConvertPrice;
        }

        @Override
        public ObservableSource<T> apply(BaseModel<T> result) {

            final int code = result.getCode();
            final String message = result.getMsg();
            // Code and message are read when the response arrives, while the emitter body runs on
            // each subscription to the returned source.
            return Observable.create(emitter -> {
                if (code == 0 || code == 200) {
                    // RxJava 2 rejects null items, so a success response with no data completes
                    // without emitting anything.
                    if (result.getData() != null)
                        emitter.onNext(result.getData());
                    emitter.onComplete();
                } else if (code == RESPONSE_CODE_LOGIN_OUT||code == RESPONSE_CODE_LOGIN_OUT_2) {
                    //token失效,退出登陆
                    CacheUtils.clearLoginState();
                    // Both logout codes, 10007 and 1001002, clear the login state and broadcast
                    // LoginOutEvent before failing the stream with the server code and message.
                    EventBus.getDefault().post(new LoginOutEvent());
                    emitter.tryOnError(new INetErrorException(message, code));
                } else {
                    // Codes at or above 99990000 also show the server message as a short toast
                    // before failing; any other non-success code, say 500, only fails the stream.
                    if (code >= 99990000) {
                        //服务端逻辑异常
                        UIUtil.showShortToast(message);
                        emitter.tryOnError(new INetErrorException(message, code));
                    } else {
                        try {
                            if (emitter != null && !emitter.isDisposed()) {
                                // tryOnError returns false instead of routing to the global error
                                // handler when the downstream is already disposed.
                                emitter.tryOnError(new INetErrorException(message, code));
                            }
                        } catch (UndeliverableException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
