/*
 * Empty class: it declares no fields or methods.
 */
package com.drabeza.bookread.read.page.cache;

public class ItemsBean {

}
