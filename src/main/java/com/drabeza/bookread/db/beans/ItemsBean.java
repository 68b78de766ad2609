/*
 * Declares an empty class with no fields, methods or table mapping.
 */
package com.drabeza.bookread.db.beans;

public class ItemsBean {


}
