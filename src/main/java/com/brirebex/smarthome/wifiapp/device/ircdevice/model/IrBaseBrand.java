/*
 * Describes one infrared code brand for a device type and holds the SQL used to look brands up.
 * getOptIrIndexLazy reads that brand's command list string and wraps it in an IrBaseOptionIrIndex
 * tied back to this brand. Brand lookups are keyed by devType and brandName, while the command
 * list lookup also needs id.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;

import java.util.List;

import rx.Observable;

public class IrBaseBrand {


    public static String tableName() {
        // Gives "irbasebrand", the table name the brand queries below are built from.
        return "IrBaseBrand".toLowerCase();
    }



    //本地id
    public int id;
    //红外类型
    public int devType;

    /**
     * 品牌名字，寻码用户选择的品牌
     */
    //品牌名
    public String brandName;
    //首字母
    public String firstPyChar;


    /**
     * 红外码库查询sql
     */
    public static final String QUERY_IRINDEX = "select cmdliststring from irbaseoptionirindex where devtype = ? and irbasebrand_id = ?";
    public static final String QUERY_BRANDID = "select id from " + tableName() + " where devtype = ? and brandname = ?";
    public static final String QUERY_BRANDLIST = "select firstpychar,brandname from " + tableName() + " where devtype = ? order by firstpychar asc";
    /**
     * 红外码库查询 品牌一条记录信息
     */
    public static final String QUERY_BRANDONE = "select id,firstpychar,devtype,brandname from " + tableName() + " where devtype = ? and brandname = ?";


    public IrBaseBrand(String brandName, int devType, String firstPyChar) {
        this.brandName = brandName;
        this.devType = devType;
        this.firstPyChar = firstPyChar;
    }


    //红外匹配码表
    public List<IrBaseOptionIrIndex> irOptIndexList;
    //红外码表
    public List<IrBaseModle> irModeList;

    /**
     * Binds devType and then id, both as strings, to QUERY_IRINDEX. It reads the cmdliststring
     * column of the single matched row and passes it, with devType and this brand, to
     * IrBaseOptionIrIndex. The constructor leaves id at 0, so id has to be assigned before this is
     * called.
     */
    public Observable<IrBaseOptionIrIndex> getOptIrIndexLazy() {

        return Db.getIrDb().createQuery(IrBaseOptionIrIndex.tableName(), QUERY_IRINDEX, devType + "", id + "")
                .mapToOne(cursor -> {
                    return Db.getString(cursor, "cmdliststring");
                }).map(s -> new IrBaseOptionIrIndex(devType, s, IrBaseBrand.this));

    }


}
