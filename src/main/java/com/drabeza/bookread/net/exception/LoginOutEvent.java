package com.drabeza.bookread.net.exception;

/**
 * 退出登录事件
 */
public class LoginOutEvent {
}
