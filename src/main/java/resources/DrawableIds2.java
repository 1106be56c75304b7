/*
 * Defines named integer ids as compile-time constants, each with the high half 0x7f0f, so only the
 * low 16 bits tell them apart; it holds no state and no behaviour.
 */
package resources;

/**
 * Each field is a static final int set to a literal, so javac copies the value into every class
 * that reads it; a changed number takes effect there only once those classes are recompiled.
 */
public final class DrawableIds2 {

    /**
     * Values rise with the names in ASCII order, so digits come before underscore and underscore
     * comes before lowercase letters; air_wind2_b is 0x7f0f0000 and amplifier the next id.
     */
    public static final int air_wind2_b = 0x7f0f0000;
    public static final int amplifier = 0x7f0f0001;
    public static final int bofang13x = 0x7f0f0002;
    public static final int chazuo_ = 0x7f0f0003;
    public static final int chuanglian = 0x7f0f0004;
    public static final int clock = 0x7f0f0005;
    public static final int close_h = 0x7f0f0006;
    public static final int dengguang_h = 0x7f0f0007;
    public static final int dengguang_n = 0x7f0f0008;
    public static final int dianxin = 0x7f0f0009;
    public static final int dinuan = 0x7f0f000a;
    public static final int fanhui_n = 0x7f0f000b;
    public static final int hj_01 = 0x7f0f000c;
    public static final int hj_type_01 = 0x7f0f000d;
    public static final int hj_type_02 = 0x7f0f000e;
    public static final int hj_type_03 = 0x7f0f000f;
    public static final int hj_type_04 = 0x7f0f0010;
    public static final int hj_type_05 = 0x7f0f0011;
    /**
     * None of these constants use low halves 0x0012 through 0x001a; inside10 sorts before inside8
     * because '1' is below '8', so it gets the lower value, 0x7f0f001b.
     */
    public static final int inside10 = 0x7f0f001b;
    public static final int inside8 = 0x7f0f001c;
    public static final int inside9 = 0x7f0f001d;
    public static final int kt_login = 0x7f0f001e;
    public static final int ktd = 0x7f0f001f;
    public static final int leftright = 0x7f0f0020;
    public static final int musictag = 0x7f0f0021;
    public static final int new_trend1_g = 0x7f0f0022;
    public static final int new_trend1_k = 0x7f0f0023;
    public static final int new_trend2_g = 0x7f0f0024;
    public static final int new_trend2_k = 0x7f0f0025;
    public static final int new_trend3_g = 0x7f0f0026;
    public static final int new_trend3_k = 0x7f0f0027;
    public static final int new_trend_logo = 0x7f0f0028;
    public static final int off_h = 0x7f0f0029;
    public static final int pattern = 0x7f0f002a;
    public static final int shangyishou = 0x7f0f002b;
    public static final int tianjia_n = 0x7f0f002c;
    public static final int updown = 0x7f0f002d;
    public static final int wind = 0x7f0f002e;
    public static final int wind1_b = 0x7f0f002f;
    public static final int wind3_b = 0x7f0f0030;
    public static final int wind4_b = 0x7f0f0031;
    public static final int wind_b = 0x7f0f0032;
    public static final int xiayishou = 0x7f0f0033;
    public static final int yinliang = 0x7f0f0034;
    public static final int you = 0x7f0f0035;
    public static final int zanting = 0x7f0f0036;
    public static final int zuo = 0x7f0f0037;
}
