// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): the sign-in answers cancelled
// (ApiException 12501), the path the app takes when the user backs out.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final Exception mException;

    private Task(Exception exception) {
        mException = exception;
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(exception);
    }


    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(mException)) {
            throw exceptionType.cast(mException);
        }
        throw new IllegalStateException(mException);
    }
}
