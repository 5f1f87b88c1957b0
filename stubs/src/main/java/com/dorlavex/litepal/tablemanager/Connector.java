package com.dorlavex.litepal.tablemanager;

/**
 * Stand-in for the bundled LitePal fork's database opener (see LitePal): the rows live in SharedPreferences,
 * so there is no database file to open or create.
 */
public final class Connector {

    private Connector() {
    }

    public static void getDatabase() {
    }
}
