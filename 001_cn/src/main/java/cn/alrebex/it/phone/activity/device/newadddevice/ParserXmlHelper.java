/*
 * Turns each element with a given tag in a compiled XML resource into an object of a given class,
 * filling it through public setters by reflection. parseXml first maps lowercased setter names to
 * methods with findClassPublicSetMethods, then converts each matching attribute according to the
 * setter's parameter type. Through getString and getResourceIdByName, an attribute may name a
 * resource instead of holding a literal. Any exception discards all results and yields null.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ParserXmlHelper {
    /**
     * 解析xml文件
     *
     * @param itemName 数据对应xml标签
     * @param rawId    数据与的资源id
     * @param cls      数据实体类型
     */
    static <T> List<T> parseXml(Context context, String itemName, int rawId, Class<T> cls) {
        List<T> result = null;
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(rawId);
            Map<String, Method> methods = findClassPublicSetMethods(cls);
            result = new ArrayList<>();
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (TextUtils.equals(itemName, tagName)) {
                        // Needs an accessible no-argument constructor; otherwise the exception
                        // ends the parse with null.
                        T instance = cls.newInstance();
                        int count = parser.getAttributeCount();
                        for (int i = 0; i < count; i++) {
                            String attrName = parser.getAttributeName(i);
                            String key = attrName.toLowerCase();
                            if (methods.containsKey(key)) {
                                Method method = methods.get(key);
                                Class<?>[] types = method.getParameterTypes();
                                // Only setters with one parameter of type String, boolean, int or
                                // long are filled; attributes matching other setters are ignored.
                                if (types.length == 1) {
                                    if (types[0] == String.class) {
                                        String value = parser.getAttributeValue(null, attrName);
                                        method.invoke(instance, getString(context, value));
                                    } else if (types[0] == boolean.class) {
                                        boolean value = parser.getAttributeBooleanValue(null,
                                                attrName, false);
                                        method.invoke(instance, value);
                                    } else if (types[0] == int.class || types[0] == long.class) {
                                        /* 先试取资源 */
                                        String value = parser.getAttributeValue(null, attrName);
                                        // A value that resolves to a resource is passed as its id.
                                        // Otherwise the attribute is read as an integer, with 0 as
                                        // the default.
                                        int resId = getResourceIdByName(context, value);
                                        if (resId > 0) {
                                            method.invoke(instance, resId);
                                        } else {
                                            /* 取资源失败，则试取数字 */
                                            int num = parser.getAttributeIntValue(null,
                                                    attrName,
                                                    0);
                                            method.invoke(instance, num);
                                        }
                                    }
                                }
                            }
                        }
                        Method methodGetEnabled = methods.get("getEnabled");
                        if (methodGetEnabled != null) {
                            ((Boolean) methodGetEnabled.invoke(instance)).booleanValue();
                        }
                        result.add(instance);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the partly built list, so a caller gets either every parsed entry or null.
            result = null;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return result;
    }

    /**
     * Returns the text of the string resource the value names, or the value itself when no
     * resource matches.
     */
    private static String getString(Context context, String value) {
        int resId = getResourceIdByName(context, value);
        if (resId > 0) {
            return context.getResources().getString(resId);
        }
        return value;
    }

    /**
     * 获得资源的ID
     *
     * @param name 资源名
     */
    private static int getResourceIdByName(Context context, String name) {
        // With no default type, the name must include its type, as in type/name. getIdentifier
        // returns 0 when nothing matches, and callers treat that as not a resource.
        return context.getResources().getIdentifier(name, null, context.getPackageName());
    }

    /**
     * 查找类中所有的setting方法，键为“set”后如“名字”、“年龄”的字符。目的：加快xml属性值的查找速度
     */
    private static Map<String, Method> findClassPublicSetMethods(Class<?> cls) {
        final Map<String, Method> pubMethods = new HashMap<>();
        if (cls != null) {
            final Method[] methods = cls.getDeclaredMethods();
            for (final Method method : methods) {
                String methodName = method.getName();
                String key = methodName.toLowerCase();
                if ("getEnabled".equals(methodName)) {
                    pubMethods.put(methodName, method);
                } else if (Modifier.isPublic(method.getModifiers())
                        && key.startsWith("set")) {
                    pubMethods.put(key.substring(3), method);
                }
            }
        }
        return pubMethods;
    }
}
