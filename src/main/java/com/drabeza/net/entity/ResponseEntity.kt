/*
 * ResponseEntity<T> is another name for BaseModel<T>, and both name the same type.
 */
package com.drabeza.net.entity

typealias ResponseEntity<T> = BaseModel<T>
