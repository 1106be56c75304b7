/*
 * File names of the two SQLite databases, used by IrDbFactory for paths and resource choice.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

public class Dbconfig {

    public final static String IR_DBNAME = "irdb.db";
    public final static String IR_CTL_DBNAME = "irctl.db";
}
