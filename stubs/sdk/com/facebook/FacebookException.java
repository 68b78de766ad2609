// Stand-in for Facebook Login (a sign-in service, not rebuilt): every login answers cancelled, the path the app takes
// when the user backs out; only a test's own call (LoginManager.setTestAccessToken) makes the next login succeed.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
