/*
 * Result of adding a device, treating error 20017 as success and turning known error codes into
 * readable messages.
 */
package com.brirebex.smarthome.yslibrary.bean;

public class YsAddDevRetBean {
    public boolean isAddSuccess = false;
    public long errorcode;//如果是20017就是因为是自己的就返回true
    public boolean isSuccess(){
        // 20013 is not treated as success even though it also means the device is already added.
        return isAddSuccess || errorcode == 20017;
    }
    public String getErrorStr(){
        String err = null;
        if(errorcode == 20017){
            err = "设备已经被自己添加";
        }else  if(errorcode == 20013){
            err = "设备已经被别人添加";
        }else{
            // Any other code, e.g. 5, gives "errcode:5".
            err = "errcode:" + errorcode;
        }
        return err;
    }
}
