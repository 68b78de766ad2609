/*
 * Host type enum with a single constant, BASE.
 */
package com.drabeza.net.entity

enum class HostType {
    BASE
}
