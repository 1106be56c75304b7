package com.brirebex.smarthome.wifiapp.smartcamera;

public interface ICameraBaseConnectAction {
    /* 初始化摄像头连接状态 */
    void initialForCamera();

    /**
     * 暂停视频图像、语音播放、录像
     */
    void pauseLiving();

    /**
     * 继续视频图像、语音播放
     */
    void resumeLiving();

    /**
     * 连接摄像头
     */
    void connectCamera();

    /**
     * 关闭摄像头
     */
    void closeCamera();

    /**
     * 重连摄像头， 网络变化的时候使用
     */
    void reConnectCamera();

    /**
     * 断开连接
     */
    void disconnectCamera();

    boolean isChannelConnect();


    /**
     * 移动侦测代码
     */
    int MOTIONMODE_MOSTHIGH = 100; //超高灵敏度
    int MOTIONMODE_HIGH = 75; //高灵敏度
    int MOTIONMODE_MIDDLE = 50; //中等灵敏度
    int MOTIONMODE_LOW = 25; //低灵敏度
    int MOTIONMODE_OFF = 0; //关闭移动侦测

    //方向常量
    int DIRECTION_BOTTOM = 2; //下
    int DIRECTION_RIGHT = 4; //右
    int DIRECTION_LEFT = 6; //左
    int DIRECTION_TOP = 8; //上
    int DIRECTION_CENTER = 5; //中

}
