package com.dorlavex.litepal.tablemanager.typechange;

/**
 * Stand-in for the bundled LitePal fork's base of its Java-to-SQLite type mappings (see LitePal): each
 * mapping names the column type for a Java type name, or null when it does not apply.
 */
public abstract class OrmChange {

    public abstract String object2Relation(String type);
}
