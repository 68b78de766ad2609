// Stand-in for the Facebook share SDK (a remote service, not rebuilt): show() opens nothing, as if the user
// closed the share sheet at once.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    public void show(ShareLinkContent content) {
    }
}
