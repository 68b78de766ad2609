// Stand-in for Facebook Login (a sign-in service, not rebuilt): every login answers cancelled, the path the app takes
// when the user backs out; only a test's own call (LoginManager.setTestAccessToken) makes the next login succeed.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken mAccessToken;

    /**
     * The SDK's LoginResult also carries the granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
