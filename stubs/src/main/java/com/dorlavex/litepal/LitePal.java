/*
 * Each call reads or rewrites an entity's whole row list, and a where condition is checked field
 * by field in Java. LitePal instead keeps rows in SQLite tables and runs conditions as SQL.
 */
package com.dorlavex.litepal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LitePal ORM fork bundled with the IR-remote vendor SDK (no registry serves it). It keeps
 * each entity class as a list of rows, stored as Gson JSON in the app's SharedPreferences, and answers the
 * calls the SDK makes: save, update by id, count, find (all, first, last, by "column = ?" conditions joined
 * with "and", ordered by one column) and delete.
 */
public final class LitePal {

    private static final Gson GSON = new Gson();
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Query where(String condition, String... args) {
        return new Query(condition, args);
    }

    public static int count(Class<?> type) {
        return load(type).size();
    }

    public static <T> List<T> findAll(Class<T> type) {
        return load(type);
    }

    public static <T> T findLast(Class<T> type) {
        List<T> rows = load(type);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    public static int deleteAll(Class<?> type) {
        int n = count(type);
        store(type, new ArrayList<>());
        return n;
    }

    public static <T> int deleteAll(Class<T> type, String condition, String... args) {
        List<T> rows = load(type);
        List<T> kept = new ArrayList<>();
        for (T row : rows) {
            if (!Query.matches(row, condition, args)) {
                kept.add(row);
            }
        }
        store(type, kept);
        return rows.size() - kept.size();
    }

    /**
     * Conditions of the form "column = ?" joined with "and" and an optional order "column [asc|desc]".
     */
    public static final class Query {
        private final String condition;
        private final String[] args;
        private String order;

        Query(String condition, String[] args) {
            this.condition = condition;
            this.args = args;
        }

        public Query order(String order) {
            this.order = order;
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            List<T> found = new ArrayList<>();
            for (T row : load(type)) {
                if (matches(row, condition, args)) {
                    found.add(row);
                }
            }
            if (order != null) {
                String[] parts = order.trim().split("\\s+");
                final boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("desc");
                final String column = parts[0];
                found.sort((a, b) -> {
                    int c = compare(value(a, column), value(b, column));
                    return desc ? -c : c;
                });
            }
            return found;
        }

        public <T> T findFirst(Class<T> type) {
            List<T> found = find(type);
            return found.isEmpty() ? null : found.get(0);
        }

        static boolean matches(Object row, String condition, String[] args) {
            // Each term is taken as an equality on the name before its first '=' and compared as
            // text with its argument, whatever operator it has, unlike LitePal's SQL. A boolean
            // field reads "true" here, so where("flag = ?", "1") matches in LitePal, which stores
            // it as 1, but not here.
            String[] terms = condition.split("(?i)\\s+and\\s+");
            if (args.length < terms.length) {
                return false;
            }
            for (int i = 0; i < terms.length; i++) {
                Object v = value(row, terms[i].split("=")[0].trim());
                if (v == null || !String.valueOf(v).equals(args[i])) {
                    return false;
                }
            }
            return true;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static int compare(Object a, Object b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            return a instanceof Comparable ? ((Comparable) a).compareTo(b) : String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    static Object value(Object row, String column) {
        Field f = field(row.getClass(), column);
        if (f == null) {
            return null;
        }
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    static Field field(Class<?> type, String column) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(column)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static <T> List<T> load(Class<T> type) {
        List<T> rows = new ArrayList<>();
        String json = prefs().getString(type.getName(), null);
        if (json != null) {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : array) {
                rows.add(GSON.fromJson(e, type));
            }
        }
        return rows;
    }

    public static void store(Class<?> type, List<?> rows) {
        prefs().edit().putString(type.getName(), GSON.toJson(rows)).apply();
    }

    private static SharedPreferences prefs() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        return context.getSharedPreferences("litepal_store", Context.MODE_PRIVATE);
    }
}
