/*
 * Maps rows of the irbasecmd table, which hold infrared code data keyed by device type and command
 * index. It also builds the comma-separated index list that goes after the "in " that ends
 * QUERY_CMDLIST.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能：数据库表的javabean定义
 */

public class IrBaseCmd {


    /**
     * 红外码库查询sql
     */
    public static final String QUERY_CMDLIST = "select cmdindex,cmddata from irbasecmd where devtype = ? and cmdindex in ";
    public static final String QUERY_CMDONE = "select cmddata from irbasecmd where devtype = ? and cmdindex = ?";

    public static String tableName() {
        return Db.getTableName(IrBaseCmd.class);
    }

    public IrBaseCmd() {
    }

    public IrBaseCmd(int cmdIndex, String cmdData, int devType) {
        this.cmdIndex = cmdIndex;
        this.cmdData = cmdData;
        this.devType = devType;
    }
    //本地id
    public int cmdIndex;
    //红外类型
    public int devType;
    //红外规码
    public String cmdData;


    /**
     * Turns the list from Db.convertArrays2List into a sorted comma list without duplicates, or
     * returns null when that list is null. Example: entries "9", "1", "4", "1" give "1,4,9", and
     * an empty list gives "". The result has no parentheses, so they must be added around it when
     * it is appended to QUERY_CMDLIST.
     */
    public static String makeQueryInString(String cmdListStr) {
        List<String> list = Db.convertArrays2List(cmdListStr);
        if (list != null) {
            // Every entry goes through Integer.parseInt, so a non-numeric entry throws
            // NumberFormatException here.
            Collections.sort(list, (lhs, rhs) -> Integer.parseInt(lhs) - Integer.parseInt(rhs));
            //去重
            Set<String> deduplication = new HashSet<>(list);
            list.clear();
            list.addAll(deduplication);
            //升序
            Collections.sort(list, (lhs, rhs) -> Integer.parseInt(lhs) - Integer.parseInt(rhs));
            //"1,4,9"
            StringBuilder builder = new StringBuilder();

            for (String integer : list) {
                builder.append(integer);
                builder.append(',');
            }
            // Only an empty list leaves nothing to trim; otherwise this drops the trailing comma.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public List<IrBaseModle> modeList;

    /**
     * Copies cmdIndex, cmdData and devType from the model; modeList is left unset.
     */
    public static IrBaseCmd toIrbaseCmd(IrCmdModel model) {
        return new IrBaseCmd(model.cmdIndex, model.cmdData, model.devType);
    }


}
