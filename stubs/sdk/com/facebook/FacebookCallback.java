// Stand-in for Facebook Login (a sign-in service, not rebuilt): every login answers cancelled, the path the app takes
// when the user backs out; only a test's own call (LoginManager.setTestAccessToken) makes the next login succeed.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
