/*
 * Copies field values by reflection from one object into another. It walks the source's class
 * chain up to but not including Object, skipping static, final and ignored fields. For each
 * remaining field it looks up a field of the same name anywhere in the target's chain and assigns
 * the value when the declared types fit. Fields with no usable match are skipped silently.
 */
package app.common.util.bean.copy;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the instance fields that source and target share, by name and type, up the class chain.
 */
public class BeanCopier {

    /**
     * A non-null filter leaves out the fields it names.
     */
    public static void copy(Object source, Object target, String[] ignoreFields) throws IllegalAccessException {
        // Subclass fields are visited first, so a superclass field with the same name is copied
        // afterwards into the same target field and overwrites it.
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field from : c.getDeclaredFields()) {
                if (Modifier.isStatic(from.getModifiers()) || Modifier.isFinal(from.getModifiers()) || ignored(from, ignoreFields)) {
                    continue;
                }
                Field to = field(target.getClass(), from.getName());
                // isAssignableFrom compares declared types, so an int source matches only an int
                // target, not Integer.
                if (to == null || !to.getType().isAssignableFrom(from.getType()) || Modifier.isFinal(to.getModifiers())) {
                    continue;
                }
                from.setAccessible(true);
                to.setAccessible(true);
                to.set(target, from.get(source));
            }
        }
    }

    private static boolean ignored(Field field, String[] ignoreFields) {
        if (ignoreFields != null) {
            for (String name : ignoreFields) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the most derived declaration of that name, or null when no class below Object
     * declares it.
     */
    private static Field field(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
