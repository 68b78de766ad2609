/*
 * Holds two Boolean UnPeekLiveData signals that screens sharing this ViewModel post to and
 * observe.
 */
package com.drabeza.core.callback

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    /**
     * 是否展示刷新 BottomNavigationView
     */
    val bottomNavigationViewVisibleOrGone: UnPeekLiveData<Boolean> = UnPeekLiveData()

    /**
     * 是否需要添加到书架
     */
    val refreshLibraryBook: UnPeekLiveData<Boolean> = UnPeekLiveData()

}
