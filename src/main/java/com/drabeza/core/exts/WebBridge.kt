/*
 * Declares WebBridge as an empty singleton object with no members.
 */
package com.drabeza.core.exts

object WebBridge
