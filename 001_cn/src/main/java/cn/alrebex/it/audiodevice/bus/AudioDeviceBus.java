/*
 * A process-wide, label-based event bus that dispatches by reflection. register scans the object's
 * class once for methods carrying the Subscribe annotation, caches them per class, and adds one
 * Subscription per label; REGISTER_MAP records which labels each class uses. post looks up a label
 * and invokes every subscribed method on the calling thread, fitting the given arguments to each
 * method's parameter types. unRegister walks the class's labels to remove that object's
 * subscriptions, and clear empties all three maps.
 */
package cn.alrebex.it.audiodevice.bus;

import cn.alrebex.it.logger.BHLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioDeviceBus {
    private static final String TAG = AudioDeviceBus.class.getSimpleName();

    private static volatile AudioDeviceBus instance;

    private AudioDeviceBus() {

    }

    /**
     * Double-checked locking; instance is volatile, so another thread never sees a partly built
     * bus.
     */
    public static AudioDeviceBus getInstance() {
        if (instance == null) {
            synchronized (AudioDeviceBus.class) {
                if (instance == null) {
                    instance = new AudioDeviceBus();
                }
            }
        }
        return instance;
    }

    //key是订阅类，值是该类中标记了Subscribe的方法的list
    private Map<Class, CopyOnWriteArrayList<SubscribeMethod>> SUBSCRIBE_METHOD_CACHE_MAP = new ConcurrentHashMap<>();
    //key是label，值是 注解相关信息和subscribe对象
    private Map<String, CopyOnWriteArrayList<Subscription>> SUBSCRIPTION_MAP = new ConcurrentHashMap<>();

    /**
     * The key is the subscriber class and the value is the labels its annotated methods declare;
     * unRegister walks these labels.
     */
    private Map<Class, CopyOnWriteArrayList<String>> REGISTER_MAP = new ConcurrentHashMap<>();


    public void register(Object object) {
        Class<?> subscribeClass = object.getClass();
        List<SubscribeMethod> mSubscribeMethodList = findSubscribeMethod(subscribeClass);
        CopyOnWriteArrayList<String> lables = REGISTER_MAP.get(subscribeClass);
        if (lables == null) {
            lables = new CopyOnWriteArrayList<>();
            REGISTER_MAP.put(subscribeClass, lables);
        }
        for (SubscribeMethod subscribeMethod : mSubscribeMethodList) {
            String lable = subscribeMethod.getLable();
            // The label is recorded once per class, even when several methods or several objects
            // of the class use it.
            if (!lables.contains(lable)){
                lables.add(lable);
            }
            //处理一个subscribe对象中有多个相同lable的情况
            CopyOnWriteArrayList<Subscription> subscriptions = SUBSCRIPTION_MAP.get(lable);
            if (subscriptions == null) {
                subscriptions = new CopyOnWriteArrayList<>();
                SUBSCRIPTION_MAP.put(lable, subscriptions);
            }
            // Each register call appends, so registering the same object twice makes post invoke
            // its methods twice.
            subscriptions.add(new Subscription(subscribeMethod, object));
        }
    }

    public void unRegister(Object object) {
        List<String> lables = REGISTER_MAP.get(object.getClass());
        if (lables != null){
            for (String lable:lables){
                List<Subscription> subscriptions = SUBSCRIPTION_MAP.get(lable);
                int size = subscriptions.size();
                if (subscriptions != null){
                    for (int i=0; i< size;i++){
                        Subscription next = subscriptions.get(i);
                        // Compared by reference, so other registered objects of the same class
                        // keep their subscriptions.
                        if (next.getSubscribe() == object){
                            subscriptions.remove(i);
                            // Stepping back one index after the remove keeps the loop on the
                            // element that shifted into slot i.
                            i= i-1;
                            size = size-1;
                        }
                    }
                }
            }
        }
    }

    private List<SubscribeMethod> findSubscribeMethod(Class<?> subscribeClass) {
        CopyOnWriteArrayList<SubscribeMethod> subscribeMethods = SUBSCRIBE_METHOD_CACHE_MAP.get(subscribeClass);
        if (subscribeMethods == null) {
            subscribeMethods = new CopyOnWriteArrayList<>();
            // getDeclaredMethods covers private methods of this class but not inherited ones;
            // setAccessible lets the private ones be invoked.
            Method[] methods = subscribeClass.getDeclaredMethods();
            for (Method method : methods) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                String[] lables = subscribe.value();
                Class<?>[] parameterTypes = method.getParameterTypes();
                // A method annotated with two labels yields two SubscribeMethod entries that share
                // the same Method.
                for (String lable : lables) {
                    method.setAccessible(true);
                    subscribeMethods.add(new SubscribeMethod(lable, method, parameterTypes));
                }
            }
            SUBSCRIBE_METHOD_CACHE_MAP.put(subscribeClass, subscribeMethods);
        }
        return subscribeMethods;
    }

    public void post(String lable, Object... params) {
        List<Subscription> subscriptions = SUBSCRIPTION_MAP.get(lable);
        if (subscriptions != null) {
            // Iterating a CopyOnWriteArrayList works on a snapshot, so a subscriber that registers
            // or unregisters during post does not disturb this loop.
            for (Subscription subscription : subscriptions) {
                SubscribeMethod subscribeMethod = subscription.getSubscribeMethod();
                Class[] paramterClass = subscribeMethod.getParamterClass();
                Object[] realParams = new Object[paramterClass.length];
                if (params != null) {
                    int paramterClassLength = paramterClass.length;
                    int paramsLength = params.length;
                    for (int i = 0; i < paramterClassLength; i++) {
                        //匹配方法对象的参数
                        if (i < paramsLength) {
                            // Arguments are matched by position: for a method (String, Integer),
                            // post(label, "a", "b") passes "a" and null because "b" is not an
                            // Integer, and params beyond the method's parameter count are ignored.
                            if (paramterClass[i].isInstance(params[i])) {
                                realParams[i] = params[i];
                            } else {
                                realParams[i] = null;
                            }
                        } else {
                            realParams[i] = null;
                        }
                    }
                }
                    try {
                        subscribeMethod.getMethod().invoke(subscription.getSubscribe(), realParams);
                    } catch (IllegalAccessException e) {
                        BHLog.i(TAG,"post IllegalAccessException e is: "+e);
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        BHLog.i(TAG,"post InvocationTargetException e is: "+e);
                        e.printStackTrace();
                    }
            }
        }
    }

    public void clear() {
        SUBSCRIBE_METHOD_CACHE_MAP.clear();
        SUBSCRIPTION_MAP.clear();
        REGISTER_MAP.clear();
    }
}
