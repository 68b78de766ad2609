package com.drabeza.bookread.read.bean;

/**
 * 书单列表项（discover2/bookList/index）
 */
public class ReadListItemModel implements ViewBean {
}
