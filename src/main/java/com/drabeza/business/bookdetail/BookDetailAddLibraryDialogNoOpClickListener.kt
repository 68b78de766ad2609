/*
 * Single shared dialog click listener whose callback ignores both views, so the dialog's custom
 * view gets no behaviour.
 */
package com.drabeza.business.bookdetail

import android.view.View
import com.drabeza.bookread.widget.MyCustomDialog

object BookDetailAddLibraryDialogNoOpClickListener : MyCustomDialog.MyClickListener {

    override fun customViewCallBack(orderId: View?, popWindow: View?) {
    }
}
