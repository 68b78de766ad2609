/*
 * Supplies a fixed list of fragments as pager pages, resuming only the current one, and records
 * the primary page's view so getPrimaryItem can return it.
 */
package com.drabeza.core.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(
    fm: FragmentManager,
    private var fgList: List<out Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var currentView: View? = null

    override fun getItem(position: Int): Fragment {
        // Position indexes the list directly, so a value outside 0 until size throws.
        return fgList[position]
    }

    override fun getCount(): Int {
        return fgList.size
    }

    // Remembers the view of the page that is currently shown
    override fun setPrimaryItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is View)
            currentView = `object`
        else if (`object` is Fragment)
            // A fragment whose view is not yet created leaves currentView null.
            currentView = `object`.view

    }

    /**
     * Returns null until setPrimaryItem has run.
     */
    fun getPrimaryItem(): View? {
        return currentView
    }
}
