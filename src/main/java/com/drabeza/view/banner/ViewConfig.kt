/*
 * A singleton object whose init function has an empty body and does nothing.
 */
package com.drabeza.view.banner

object ViewConfig {

    fun init(){
    }

}
