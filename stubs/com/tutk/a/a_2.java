// Stand-in for the TUTK SDK's internal class (obfuscated as com.tutk.a.a) whose static flag "a"
// CameraCache.resetTutkFlag clears by reflection before the SDK is started again.
package com.tutk.a;

public class a_2 {
    static boolean a;
}
