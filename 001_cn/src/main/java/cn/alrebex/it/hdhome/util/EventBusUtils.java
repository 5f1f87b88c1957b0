/*
 * Static wrappers over EventBus.getDefault(), so every caller shares one bus. The private
 * constructor prevents instances.
 */
package cn.alrebex.it.hdhome.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局EventBus的入口：注册、注销、发送（含粘性）事件
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /** 注册订阅者，已注册的不重复注册 */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // The check avoids the exception EventBus throws when the same subscriber registers
            // twice.
            EventBus.getDefault().register(subscriber);
        }
    }

    /** 注销订阅者，未注册的忽略 */
    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // A sticky event stays stored after posting and reaches later sticky subscribers until
        // checkSticky removes it.
        EventBus.getDefault().postSticky(event);
    }

    /** 清掉该类型残留的粘性事件，避免下一个订阅者收到旧事件 */
    public static <T> void checkSticky(Class<T> eventType) {
        if (EventBus.getDefault().getStickyEvent(eventType) != null) {
            EventBus.getDefault().removeStickyEvent(eventType);
        }
    }
}
