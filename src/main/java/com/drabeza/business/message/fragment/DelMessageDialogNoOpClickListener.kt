/*
 * Dialog click listener whose callback does nothing, shared as one stateless object.
 */
package com.drabeza.business.message.fragment

import android.view.View

import com.drabeza.bookread.widget.MyCustomDialog

internal object DelMessageDialogNoOpClickListener : MyCustomDialog.MyClickListener {
  override fun customViewCallBack(view: View?, rootView: View?) {}
}
