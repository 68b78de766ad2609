/*
 * Serializable holder for a list of items of any ViewBean subtype.
 */
package com.drabeza.bookread.read.bean;

import java.io.Serializable;
import java.util.List;

public class CommonBeanWrapper<T extends ViewBean> implements Serializable {

	public List<T> items;
}
