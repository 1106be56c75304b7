/*
 * Compile-time int constants, so their values are inlined into every class that uses them.
 */
package app.res;

public class Codes {

    // 默认值
    public static final int defaultValue = 0;

    // 最大值
    public static final int maxValue = 5;
}
