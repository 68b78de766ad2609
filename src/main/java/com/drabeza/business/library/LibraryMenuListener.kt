/*
 * Handles the two entries of the library menu dialog: the first switches the fragment into edit
 * mode, the second opens the reading history activity.
 */
package com.drabeza.business.library

import com.drabeza.business.readhistory.ReadHistoryActivity
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.widget.DialogLibEditView

internal class LibraryMenuListener(
    private val fragment: LibraryFragment
) : DialogLibEditView.CatalogViewInterface {
    override fun clickOne() {
        fragment.setEdit()
    }

    override fun clickTwo() {
        NavigationUtils.goActivity(fragment.context, ReadHistoryActivity::class.java)
    }
}
