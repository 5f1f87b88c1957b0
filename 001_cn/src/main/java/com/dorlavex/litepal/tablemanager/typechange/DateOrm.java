/*
 * Maps java.util.Date to an SQLite integer column; other or null type names return null.
 */
package com.dorlavex.litepal.tablemanager.typechange;

/**
 * 将java.Util.Date java类型转换成 sqlite字段
 */
public class DateOrm extends OrmChange {
    @Override
    public String object2Relation(String type) {
        if (type != null && type.equals("java.util.Date")) {
            return "integer";
        }
        return null;
    }
}
