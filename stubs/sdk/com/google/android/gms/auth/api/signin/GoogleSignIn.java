// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): the sign-in answers cancelled
// (ApiException 12501), the path the app takes when the user backs out; only a test's own call
// (GoogleSignIn.setTestIdToken) makes the next sign-in succeed.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final int SIGN_IN_CANCELLED = 12501;

    /** Set by a test: the next sign-in succeeds with this id token. */
    private static volatile String sTestIdToken;

    private GoogleSignIn() {
    }

    public static void setTestIdToken(String idToken) {
        sTestIdToken = idToken;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String token = sTestIdToken;
        sTestIdToken = null;
        if (token != null) {
            return Task.forResult(new GoogleSignInAccount(token));
        }
        return Task.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
    }
}
