/*
 * Extension helpers for activities: they run fragment transactions, set up data-binding content
 * for CoreBaseActivity, launch typed activities and adjust status-bar window flags. Each fragment
 * helper calls its lambda once to get the instance and checks its added, hidden or detached state.
 * It then commits with commitAllowingStateLoss, so a commit after state is saved is not rejected
 * but may be lost on restore. bind returns a Lazy, so setContentView runs only when the value is
 * first read.
 */
package com.drabeza.core.exts

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabeza.core.R
import com.drabeza.core.databinding.ActivityFullStateLayoutBinding
import com.drabeza.core.ui.CoreBaseActivity
import com.drabeza.core.ui.StateViewController
import java.lang.ref.WeakReference

//fragment
inline fun FragmentActivity.showFragment(containerViewId: Int, bundle: Bundle? = null, fragment: () -> Fragment) {
    // An already added fragment is only shown, and any bundle passed in is ignored.
    fragment.invoke().let {
        if (it.isAdded)
            supportFragmentManager.beginTransaction().show(it)
                .commitAllowingStateLoss()
        else {
            // A null bundle leaves the fragment's existing arguments in place.
            bundle?.let { bd ->
                it.arguments = bd
            }
            supportFragmentManager.beginTransaction().add(containerViewId, it)
                .commitAllowingStateLoss()
        }
    }
}

/**
 * Unlike showFragment, a fragment that is already added is left unchanged and is not shown again.
 */
inline fun FragmentActivity.addFragment(containerViewId: Int, bundle: Bundle? = null, fragment: () -> Fragment) {
    fragment.invoke().let { fg ->
        if (!fg.isAdded) {
            bundle?.let {
                fg.arguments = it
            }
            supportFragmentManager.beginTransaction().add(containerViewId, fg)
                .commitAllowingStateLoss()
        }
    }
}

inline fun FragmentActivity.hideFragment(fragment: () -> Fragment) {
    fragment.invoke().let {
        // These checks skip a transaction that would change nothing.
        if (it.isAdded && !it.isHidden)
            supportFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
    }
}

inline fun FragmentActivity.detachFragment(fragment: () -> Fragment) {
    fragment.invoke().let {
        if (it.isAdded && !it.isDetached)
            supportFragmentManager.beginTransaction().detach(it).commitAllowingStateLoss()
    }
}

inline fun FragmentActivity.attachFragment(fragment: () -> Fragment) {
    fragment.invoke().let {
        // Only a fragment that is both added and detached is reattached.
        if (it.isAdded && it.isDetached)
            supportFragmentManager.beginTransaction().attach(it).commitAllowingStateLoss()
    }
}

inline fun FragmentActivity.replace(containerViewId: Int, bundle: Bundle? = null, fragment: () -> Fragment) {
    fragment.invoke().let {
        bundle?.let { bd -> it.arguments = bd }
        // The bundle is always applied here, even if the fragment was added before.
        supportFragmentManager.beginTransaction().replace(containerViewId, it).commitAllowingStateLoss()
    }
}

/**
 * For a StateViewController, the shared full-state layout becomes the content view and its binding
 * is stored as rootBinding. The activity's own layout is inflated into that layout's content
 * frame, and this inner binding is returned as T. Otherwise the layout from getLayoutId is set
 * directly and serves as both the root and the returned binding.
 */
fun <T : ViewDataBinding> CoreBaseActivity<T>.bind(): Lazy<T> = lazy {
    @Suppress("UNCHECKED_CAST")
    if (this is StateViewController) {
        (DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_full_state_layout) as ActivityFullStateLayoutBinding)
                .let {
                    rootBinding = it
                    addContent(it.content)
                }
    } else (DataBindingUtil.setContentView<T>(this, getLayoutId()).apply { rootBinding = this })
}

private fun <T : ViewDataBinding> CoreBaseActivity<T>.addContent(content: FrameLayout): T {
    // Inflating with attachToParent false returns the layout's own binding, so the root is added
    // to the frame by hand.
    return DataBindingUtil.inflate<T>(LayoutInflater.from(this), getLayoutId(), content, false).apply {
        content.addView(root)
    }
}

inline fun <reified T : CoreBaseActivity<*>> Activity.open(cls: Class<T>, intent: Intent? = null) {
    (intent ?: Intent(this, cls)).let {
        // An intent without a component is pointed at cls, while one that already names a
        // component keeps its target.
        if (it.component == null) it.setClass(this, cls)
        startActivity(it)
    }
}

/**
 * If no requestCode is given, results arrive with code 1100.
 */
inline fun <reified T : CoreBaseActivity<*>> Activity.openForResult(cls: Class<T>, intent: Intent? = null, requestCode: Int = 1100) {
    (intent ?: Intent(this, cls)).let {
        if (it.component == null) it.setClass(this, cls)
        startActivityForResult(it, requestCode)
    }
}

/**
 * 使 Activity 全屏显示，并将状态栏设为透明
 */
fun AppCompatActivity.setFullScreen(context: Activity) {
    val activity = WeakReference(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity.get()?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // The whole systemUiVisibility value is replaced, so any earlier UI flags are dropped.
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            //将状态栏设为透明
            statusBarColor = Color.TRANSPARENT
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        activity.get()?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}


fun AppCompatActivity.setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
    val window: Window = activity.window
    val decorView: View = window.decorView
    // dark true sets the light-status-bar flag, which gives dark icons on a light bar. Both
    // branches overwrite systemUiVisibility rather than adding to it.
    if (dark) { //设置状态栏底色白色
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else { //设置状态栏底色黑色
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
