package com.drabeza.core.event;

/**
 * 退出登录事件
 */
public class LoginOutEvent {
}
