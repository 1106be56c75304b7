/*
 * Describes one infrared remote model, tied to a brand and a command, and holds two parameterized
 * SQL queries; the first gets its table name from Database when the class is initialized.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import com.brirebex.smarthome.wifiapp.device.ircdevice.database.Database;

public class IrBaseModle {
    public static final String QUERY_MODLELIST = "select modlename,irbasecmd_id as cmdindex from "+ tableName() + " where devtype = ? and irbasebrand_id = ?";
    /**
     * The left outer join keeps models that have no matching command row, and for those rows
     * cmdindex and cmddata come back null.
     */
    public static final String QUERY_MODLE_CMD_LIST = "select modlename,cmdindex,cmddata from irbasemodle as modle left outer join irbasecmd as cmd on modle.devtype = cmd.devtype and modle.irbasecmd_id = cmd.id where modle.irbasebrand_id = ?";

    public int devType;
    public String  modleName;
    public IrBaseBrand brand;
    public IrBaseCmd cmd;

    public static String tableName() {
        return Database.getTableName(IrBaseModle.class);
    }

    public IrBaseCmd getCmdData() {
        return null;
    }
}
