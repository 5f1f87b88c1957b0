/*
 * Event type with no fields, so only its class identifies it.
 */
package cn.alrebex.it.hdhome.event;

/**
 * 登出事件消息体
 */

public class LogoutEvent {
    public LogoutEvent() { }
}
