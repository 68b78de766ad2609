// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): the sign-in answers cancelled
// (ApiException 12501), the path the app takes when the user backs out.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /**
     * Always null in this stub; the library returns the id token when one was requested.
     */
    public String getIdToken() {
        return null;
    }
}
