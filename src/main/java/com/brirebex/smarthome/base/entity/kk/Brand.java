package com.brirebex.smarthome.base.entity.kk;

/**
 * 品牌 (one brand of the IR code library, read from kk/IrBrand.xml)
 */
public class Brand {

    public int id;
    public String name;
    public String en_name;
}
