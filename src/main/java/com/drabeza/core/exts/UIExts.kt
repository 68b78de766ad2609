/*
 * Extension functions let nullable Activities, Fragments and Contexts, or code with no UI
 * reference at hand, show short toast messages. Every overload does nothing on a null receiver and
 * resolves resource ids to strings where given. All of them funnel into showToast, which posts to
 * the main thread and updates one module-level Toast rather than creating one per call.
 */
package com.drabeza.core.exts

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.drabeza.core.application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Resolves the resource in the Activity and shows it at the bottom.
 */
fun Activity?.toast(message: Int) {
    this?.run {
        toast(getString(message), gravity = Gravity.BOTTOM)
    }
}

fun Activity?.toast(message: String?, gravity: Int = Gravity.BOTTOM) {
    this?.run {
        showToast(this, message, gravity)
    }
}

/**
 * Same path as toast, but the default placement is centered.
 */
fun Activity?.toastCenter(message: String?, gravity: Int = Gravity.CENTER) {
    this?.run {
        showToast(this, message, gravity)
    }
}

fun Fragment?.toastCenter(message: String?, gravity: Int = Gravity.CENTER) {
    this?.run {
        showToast(this.context, message, gravity)
    }
}

fun Context?.toastCenter(message: String?, gravity: Int = Gravity.CENTER) {
    this?.run {
        showToast(this, message, gravity)
    }
}

fun Fragment?.toast(message: Int) {
    this?.run {
        toast(getString(message), gravity = Gravity.BOTTOM)
    }
}

fun Fragment?.toast(message: String?, gravity: Int = Gravity.BOTTOM) {
    this?.run {
        showToast(this.context, message, gravity)
    }
}

/**
 * These overloads let callers without an Activity or Fragment reach the same shared Toast.
 */
fun Context?.toast(message: Int, gravity: Int = Gravity.BOTTOM) {
    this?.run {
        toast(this.resources.getString(message), gravity)
    }
}

fun Context?.toast(message: String?, gravity: Int = Gravity.BOTTOM) {
    this?.run {
        showToast(this, message, gravity)
    }
}

/**
 * Shared by all callers; it is created once from the first caller's application context, and after
 * that only its text and duration change.
 */
private var toast: Toast? = null

// Reuses a single Toast instance and shows it on the main thread
fun showToast(context: Context?, message: String?, showGravity: Int = Gravity.BOTTOM) {
    // A null message skips the launch, so nothing is shown.
    message?.run {
        GlobalScope.launch(Dispatchers.Main) {
            toast?.apply {
                setText(message)
                duration = Toast.LENGTH_SHORT
            } ?: run {
                toast = Toast.makeText(context?.applicationContext, message, Toast.LENGTH_SHORT)
            }
            toast?.run {
                // Gravity is reset only when it differs; BOTTOM gets a y offset of 50 and anything
                // else gets 0, e.g. CENTER becomes setGravity(CENTER, 0, 0).
                if (gravity != showGravity) {
                    val gravityYOffset = if (showGravity == Gravity.BOTTOM) 50 else 0
                    setGravity(showGravity, 0, gravityYOffset)
                }
                show()
            }
        }
    }
}

/**
 * Shows nothing while application is null.
 */
fun globalToast(@StringRes messageId: Int, gravity: Int = Gravity.BOTTOM) {
    application?.let {
        showToast(it.applicationContext, it.resources?.getString(messageId), gravity)
    }
}

fun globalToast(message: String, gravity: Int = Gravity.BOTTOM) {
    application?.let {
        showToast(it.applicationContext, message, gravity)
    }
}
