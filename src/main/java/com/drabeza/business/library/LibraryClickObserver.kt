/*
 * Turns clicked view ids from the library screen into actions on the owning LibraryFragment:
 * opening search, showing the menu dialog, following the banner command, hiding the banner,
 * leaving edit mode, select-all, remove, and switching to the discover tab. The observed value is
 * cast to a nullable Int, so a value of another type throws, and ids not listed fall to the empty
 * else branch. Every branch works directly on fragment fields, so the fragment's binding and
 * adapter state must be in place when a click arrives.
 */
package com.drabeza.business.library

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.drabeza.business.R
import com.drabeza.business.main.MainActivity
import com.drabeza.core.exts.navigation
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.utils.AppUtils

class LibraryClickObserver<T>(
    private val fragment: LibraryFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        // A null value equals no id here and ends in the else branch.
        when (it as Int?) {
            R.id.iv_search -> {
                // The route lookup may return null, in which case the click does nothing.
                val postcard = fragment.context.navigation("/app/search")
                postcard?.navigation(fragment.context)
            }
            R.id.iv_read_history -> {
                // The dialog's first entry puts the fragment into edit mode and its second opens
                // reading history, through LibraryMenuListener.
                fragment.mDialogLibEditView?.setX(10)?.setY(42)?.setCallBack(LibraryMenuListener(fragment))?.show()
            }
            R.id.iv_banner -> {
                // Checked first so that requireContext, which throws without an attached context,
                // is only reached when lifecycleActivity is non-null.
                if (fragment.lifecycleActivity != null) {
                    NovelSchemeRouter.navigation(fragment.requireContext(), fragment.mCmd)
                }
            }
            R.id.iv_banner_close -> {
                fragment.binding.rlBanner.visibility = View.GONE
                AppUtils.instance.libraryAdBannerIsVisible = true
            }
            // Leaving edit mode undoes it in full: normal title back, remove bar hidden and
            // disabled, bottom navigation shown again, and every selection cleared.
            R.id.cl_title_cancel -> {
                fragment.binding.clTitleNormal.visibility = View.VISIBLE
                fragment.binding.clTitleCancel.visibility = View.GONE
                fragment.binding.clRemove.visibility = View.GONE
                fragment.binding.tvRemove.isEnabled = false
                fragment.mLibraryAdapter?.setEditMode(false)
                fragment.mSharedViewModel?.bottomNavigationViewVisibleOrGone?.value = true
                fragment.mLibraryAdapter?.selectAll(false)
            }
            R.id.cl_select_all -> {
                if (fragment.mLibraryAdapter != null) {
                    // Works as a toggle: when all items are selected the icon becomes unchecked
                    // and the selection is cleared, otherwise the icon is checked and all items
                    // are selected; a null context gives a null drawable.
                    if (fragment.mLibraryAdapter?.isSelectAll() == true) {
                        fragment.binding.ivCheck.setImageDrawable(
                            fragment.context?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_lib_un_check
                                )
                            }
                        )
                        fragment.mLibraryAdapter?.selectAll(false)
                    } else {
                        fragment.binding.ivCheck.setImageDrawable(
                            fragment.context?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_lib_check
                                )
                            }
                        )
                        fragment.mLibraryAdapter?.selectAll(true)
                    }
                }

            }
            R.id.tv_remove -> {
                if (fragment.mLibraryAdapter != null) {
                    // The confirm dialog opens only when at least one item is checked.
                    if (fragment.mLibraryAdapter?.getCheckSize()!! > 0) {
                        fragment.showRemoveDialog()
                    }
                }
            }

            R.id.tv_retry -> {
                // Outside MainActivity the retry click does nothing.
                if (fragment.context is MainActivity) {
                    val mainActivity = fragment.context as MainActivity
                    mainActivity.scrollToMainTab(mainActivity.TAB_DISCOVER_INDEX)
                }
            }
            else -> {
            }
        }
    }
}
