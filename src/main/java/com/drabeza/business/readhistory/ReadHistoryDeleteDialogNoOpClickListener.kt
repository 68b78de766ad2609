/*
 * A single shared CustomDialog listener whose custom-view callback ignores both views and does
 * nothing.
 */
package com.drabeza.business.readhistory

import android.view.View

import com.drabeza.core.widget.CustomDialog

object ReadHistoryDeleteDialogNoOpClickListener : CustomDialog.MyClickListener {
    override fun customViewCallBack(dialogView: View?, view: View?) {
    }
}
