/*
 * Each constant's name is the preferences file TPS opens for it, so renaming one leaves its stored
 * data behind.
 */
package com.drabeza.core.storage

/**
 * 存储空间
 */
enum class DataType {
    NOVEL_USER
}
