// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): the sign-in answers cancelled
// (ApiException 12501), the path the app takes when the user backs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here; the library's client builds its sign-in intent from them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Task.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
    }
}
