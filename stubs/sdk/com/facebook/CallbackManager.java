// Stand-in for Facebook Login (a sign-in service, not rebuilt): every login answers cancelled, the path the app takes
// when the user backs out; only a test's own call (LoginManager.setTestAccessToken) makes the next login succeed.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
