/*
 * Maps primitive or boxed boolean type names to SQLite integer; any other or null name returns
 * null.
 */
package com.dorlavex.litepal.tablemanager.typechange;

/**
 * 将boolean java类型转换成 sqlite字段
 */
public class BooleanOrm extends OrmChange {
    @Override
    public String object2Relation(String type) {
        if (type != null && (type.equals("boolean") || type.equals("java.lang.Boolean"))) {
            return "integer";
        }
        return null;
    }
}
