// Stand-in for Facebook Login (a sign-in service, not rebuilt): every login answers cancelled, the path the app takes
// when the user backs out; only a test's own call (LoginManager.setTestAccessToken) makes the next login succeed.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** Set by a test: the next login succeeds with this access token. */
    private static volatile String sTestAccessToken;

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static void setTestAccessToken(String token) {
        sTestAccessToken = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = mCallback;
        final String token = sTestAccessToken;
        sTestAccessToken = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            } else {
                callback.onCancel();
            }
        });
    }
}
