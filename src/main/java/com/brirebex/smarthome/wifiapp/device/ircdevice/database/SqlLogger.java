package com.brirebex.smarthome.wifiapp.device.ircdevice.database;

import com.squareup.sqlbrite.SqlBrite;

import logging.Logger;


/**
 * Stateless singleton SqlBrite logger; each message is passed on through Logger with the "irdb"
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
        Logger.tag("irdb").log(message);
    }
}
