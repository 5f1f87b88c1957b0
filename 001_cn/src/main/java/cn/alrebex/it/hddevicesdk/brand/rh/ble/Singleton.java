/*
 * Creates and caches one instance per class by calling its no-arg constructor through reflection,
 * even when that constructor is private. The class object is the map key. A first containsKey
 * check avoids locking, then a second check under a lock on the class prevents two threads
 * creating duplicates. If construction throws, the error is logged and nothing is stored, so this
 * call returns null and the next call tries again.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import cn.alrebex.it.logger.BHLog;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 通过反射创建单例,将类和该类的实例存放到ConcurrentHashMap中，key:类对象，
 * value:类实例，在每次创建实例对象都先去map中查找
 */
public class Singleton {
    
    
    private static final String TAG = "Singleton";
    private static volatile ConcurrentHashMap<Class<?>, Object> instances = new
        ConcurrentHashMap<Class<?>, Object>();
    
    public static <E> E getInstance(Class<E> cls) {
        if (!instances.containsKey(cls)) {
            synchronized (cls) {
                if (!instances.containsKey(cls)) {
                    try {
                        //如果没有默认构造函数会抛出NoSuchMethodException
                        Constructor<E> c = cls.getDeclaredConstructor();
                        c.setAccessible(true);
                        E instance = c.newInstance();
                        instances.put(cls, instance);
                        BHLog.i(TAG, "created a Singleton cls=" + cls + " instance=" + instance + " Singleton.size=" + instances.size());
                    } catch (Exception e) {
                        BHLog.e(TAG, "newInstance error=>\n" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return (E) instances.get(cls);
    }
}
