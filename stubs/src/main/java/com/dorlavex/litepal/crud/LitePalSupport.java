package com.dorlavex.litepal.crud;

import com.dorlavex.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Stand-in for the base class of the bundled LitePal fork's entities (see LitePal): a row is saved with the
 * next free id in the entity's int "id" field, and updated by that id.
 */
public class LitePalSupport {

    public boolean save() {
        return Rows.save(this);
    }

    public int update(long id) {
        return Rows.update(this, id);
    }

    /** Row storage for LitePalSupport, kept apart so that Gson sees no extra field on entities. */
    static final class Rows {
        private Rows() {
        }

        @SuppressWarnings("unchecked")
        static <T extends LitePalSupport> boolean save(T row) {
            Class<T> type = (Class<T>) row.getClass();
            List<T> rows = LitePal.findAll(type);
            Field id = idField(type);
            try {
                if (id != null && ((Number) id.get(row)).longValue() == 0) {
                    long max = 0;
                    for (T r : rows) {
                        max = Math.max(max, ((Number) id.get(r)).longValue());
                    }
                    setId(id, row, max + 1);
                }
            } catch (IllegalAccessException e) {
                return false;
            }
            rows.add(row);
            LitePal.store(type, rows);
            return true;
        }

        @SuppressWarnings("unchecked")
        static <T extends LitePalSupport> int update(T row, long idValue) {
            Class<T> type = (Class<T>) row.getClass();
            List<T> rows = LitePal.findAll(type);
            Field id = idField(type);
            if (id == null) {
                return 0;
            }
            try {
                for (int i = 0; i < rows.size(); i++) {
                    if (((Number) id.get(rows.get(i))).longValue() == idValue) {
                        setId(id, row, idValue);
                        rows.set(i, row);
                        LitePal.store(type, rows);
                        return 1;
                    }
                }
            } catch (IllegalAccessException e) {
                return 0;
            }
            return 0;
        }

        private static Field idField(Class<?> type) {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField("id");
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            return null;
        }

        private static void setId(Field id, Object row, long value) throws IllegalAccessException {
            if (id.getType() == int.class) {
                id.setInt(row, (int) value);
            } else {
                id.setLong(row, value);
            }
        }
    }
}
