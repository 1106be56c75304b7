/*
 * Six distinct int request codes, 1001 through 1006, one per permission constant, so no two
 * requests share a code.
 */
package com.brirebex.smarthome.base.helper;

public class PermissionConfig {
    public final static int REC_CONTACTS = 1001;
    public final static int REC_LOCATION = 1002;
    public final static int REC_PHONESTATE = 1003;
    public final static int REC_RECORD_AUDIO = 1004;
    public final static int REC_CAMERA = 1005;
    public final static int REC_WRITE_EXERNAL_STOREAGE = 1006;
}
