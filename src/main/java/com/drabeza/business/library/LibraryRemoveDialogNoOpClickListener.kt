package com.drabeza.business.library

import android.view.View
import com.drabeza.core.widget.CustomDialog

/**
 * Holds no state, so one shared instance serves every remove dialog.
 */
internal object LibraryRemoveDialogNoOpClickListener : CustomDialog.MyClickListener {
    override fun customViewCallBack(view: View?, dialog: View?) {
        // The remove dialog needs no custom view setup.
    }
}
