package com.drabeza.core.messagereceiver

/**
 * 收到推送消息时通过 EventBus 发出的事件
 */
class PushEvent
