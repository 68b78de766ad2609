/*
 * Supplies four tab pages to a ViewPager; each fragment is resolved once through an ARouter route
 * path with a title extra when the adapter is built, and the same instance is returned for its
 * position afterwards.
 */
package com.drabeza.business.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alibaba.android.arouter.launcher.ARouter

/**
 * With this behavior only the visible page's fragment reaches RESUMED; the other pages stop at
 * STARTED.
 */
class MainViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The cast throws if the route does not yield a Fragment.
     */
    private val mLibraryFragment: Fragment = ARouter.getInstance().build("/app/library")
        .withString("mTitle", "Librería")
        .navigation() as Fragment

    private val mDiscoverFragment: Fragment = ARouter.getInstance().build("/app/discover")
        .withString("mTitle", "Descubrir")
        .navigation() as Fragment
    private val mGenresFragment: Fragment = ARouter.getInstance().build("/app/genres")
        .withString("mTitle", "Géneros")
        .navigation() as Fragment
    private val mMeFragment: Fragment = ARouter.getInstance().build("/app/mine")
        .withString("mTitle", "Mí")
        .navigation() as Fragment

    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> mLibraryFragment
            1 -> mDiscoverFragment
            2 -> mGenresFragment
            3 -> mMeFragment
            else -> throw IllegalArgumentException("Main Fragment not find")
        }


    /**
     * Must match the four branches in getItem; a larger count would make getItem throw.
     */
    override fun getCount(): Int {
        return 4
    }
}
