/*
 * Adds empty-default fragment hooks to the AndroidX lifecycle callbacks; implementers override
 * only the ones they need.
 */
package com.drabeza.bookread.base;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface MyLifecycleObserver extends DefaultLifecycleObserver {

  default void onFragmentResume(){}

  default void onFragmentPause(){}

  default void onFragmentFirstVisible(){}

  default void onDestroyView(){}

}
