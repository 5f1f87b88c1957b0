/*
 * Pairs one subscribe method with the object it is called on, so one SubscribeMethod can appear in
 * several subscriptions, one per subscriber object.
 */
package cn.alrebex.it.audiodevice.bus;

/**
 * 订阅关系：订阅方法与订阅它的对象
 */
public class Subscription {
    private SubscribeMethod subscribeMethod;
    private Object subscribe;

    public Subscription(SubscribeMethod subscribeMethod, Object subscribe) {
        this.subscribeMethod = subscribeMethod;
        this.subscribe = subscribe;
    }

    public SubscribeMethod getSubscribeMethod() {
        return subscribeMethod;
    }

    public Object getSubscribe() {
        return subscribe;
    }
}
