/*
 * Maps the byte-array type name "[B" to SQLite blob; other or null names return null.
 */
package com.dorlavex.litepal.tablemanager.typechange;

/**
 * 将byte数组java类型转换成 sqlite字段
 */
public class BlobOrm extends OrmChange {
    @Override
    public String object2Relation(String type) {
        if (type != null && type.equals("[B")) {
            return "blob";
        }
        return null;
    }
}
