package com.brirebex.smarthome.wifiapp.device.ircdevice.database;

import com.squareup.sqlbrite.SqlBrite;

import d.a.a_2;


/**
 * Stateless singleton SqlBrite logger; each message is passed on through a_2 with the "irdb"
 * argument.
 */
final class SqlLogger implements SqlBrite.Logger {
    private static final SqlLogger INSTANCE = new SqlLogger();

    private SqlLogger() {
    }

    public static SqlBrite.Logger instance() {
        return INSTANCE;
    }

    @Override
    public void log(String message) {
        a_2.a("irdb").a(message);
    }
}
