/*
 * Keeps one process-wide camera controller that opens the hardware camera, runs the preview, and
 * turns preview frames into cropped luminance sources for decoding. Callers must call init before
 * getInstance, then openDriver and startPreview. Only after that do requestPreviewFrame and
 * requestAutoFocus act; otherwise they are ignored. Frame and focus results reach the Handler and
 * message id passed with each request through the two callback helpers. The framing rectangle is
 * computed once from the screen size, cached, and rescaled into preview-frame coordinates for
 * cropping; stopPreview and closeDriver undo the setup in reverse order.
 */
package app.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.doorlock.DimensionUtils;
import app.util.DensityUtils;

/**
 * 管理设备的摄像头，负责与硬件摄像头打交道，包括初始化摄影配置，打开、关闭摄像机驱动设备，启动，停止预览，计算取景框等。
 */
public final class CameraManager2 {

    private static final String TAG = "c";

    /**
     * 窗口最小宽高
     */
    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MIN_FRAME_HEIGHT = 240;
    /**
     * 窗口最大宽高，会改动!
     */
    private static int MAX_FRAME_WIDTH = 600;
    /**
     * Not final: the constructor overwrites both limits with 200dp in pixels, so the 600 here
     * applies only before the first instance is built.
     */
    private static int MAX_FRAME_HEIGHT = 600;


    /**
     * 指定摄像头管理器
     */
    private static CameraManager2 instance;
    private final Context context;
    private final CameraConfigManager configManager;
    /**
     * Set once in the static block from SDK_INT; the constructor reads the SDK level separately
     * from its string form.
     */
    static final int sdkVersion;
    private final PreviewCallbackHandler previewCallback;
    private final AutoFocusCallbackHandler autoFocusCallback;
    /**
     * True on SDK levels above Cupcake; it selects one-shot instead of repeating preview
     * callbacks.
     */
    private final boolean useOneShotPreview;
    /**
     * framingRectInPreview在buildLuminanceSource中使用！
     */
    private Rect framingRect, framingRectInPreview;
    /**
     * Guards initFromCameraParameters so parameters are read only on the first open, even after
     * closeDriver and a reopen.
     */
    private boolean initialized;
    /**
     * 预览状态，初始为false，true：预览中
     */
    private boolean previewing, autoFocus = false;
    /**
     * Null until openDriver succeeds and again after closeDriver; every hardware call below checks
     * it first.
     */
    private Camera camera;

    static {
        sdkVersion = android.os.Build.VERSION.SDK_INT;
    }
    /**
     * *************************************************************************
     * <p/>
     * 单例模式
     * 返回管理者实例，使用前必须先init!
     *
     * @param:
     * @return:
     * ***************************************************************************
     */
    public static CameraManager2 getInstance() {
        // Returns null until init has run once.
        return instance;
    }

    /**
     * *************************************************************************
     * <p/>
     * 静态初始化器，初始化管理者，设置计算取景框时是否减去ActionBar高度
     *
     * @param: context 需要使用管理器的上下文环境
     * autoFocus 计算取景框时是否减去ActionBar高度
     * @return:
     * ***************************************************************************
     */
    public static void init(Context context, boolean autoFocus) {
        // 如果管理者未初始化,则初始化
        if (instance == null) {
            // Only the first call builds the instance, so a later init with another context keeps
            // the first context. The flag below is still overwritten on every call, but it only
            // matters if the framing rect has not been cached yet.
            instance = new CameraManager2(context);
        }
        // 设置计算取景框时是否减去ActionBar高度
        instance.autoFocus = autoFocus;
    }

    /**
     * *************************************************************************
     * <p/>
     *  根据预览帧数据构建取景框区域内的亮度源
     *
     * @param: data 图像数据
     * width 宽
     * height 高
     * @return: YuvLuminanceSource
     * ***************************************************************************
     */
    public YuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // 1、获取显示范围
        Rect rect = getFramingRectInPreview();
        // Semi-planar YCbCr formats are accepted by their numeric code, while planar yuv420p is
        // recognised only by its string form. Any other format falls through to the exception.
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        // 2、根据不同格式以及宽高，对图像进行裁剪
        switch (previewFormat) {
            case PixelFormat.YCbCr_422_SP:
            case PixelFormat.YCbCr_420_SP:
                // 裁剪YUV图像，获取部分YUV信息
                return new YuvLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
            default:
                // 根据格式字符串判断
                if ("yuv420p".equals(previewFormatString)) {
                    return new YuvLuminanceSource(data, width, height, rect.left, rect.top, rect.width(),
                            rect.height());
                }
        }
        throw new IllegalArgumentException("Unsupported picture format: "
                + previewFormat + '/' + previewFormatString);
    }

    /**
     * *************************************************************************
     * <p/>
     * 关闭摄像头，释放相关资源
     *
     * @param:
     * @return:
     * ***************************************************************************
     */
    public void closeDriver() {
        if (camera != null) {
            // Stops the focus monitor that openDriver started, then releases the camera. Nulling
            // the field lets a later openDriver open it again.
            CameraHelper.stopFocusMonitor();
            camera.release();
            camera = null;
        }
    }

    /**
     * *************************************************************************
     * <p/>
     * 计算摄像头的绘制尺寸
     *
     * @param: isNeedLoose 是否再减去ActionBar高度
     * @return:
     * ***************************************************************************
     */
    public Rect calculateFramingRect(boolean isNeedLoose) {
        // 获取显示屏尺寸
        Point screenResolution = configManager.getScreenResolution();
        // Computed once and cached, so later calls return the same rect even if isNeedLoose
        // differs. Before the camera is open nothing is cached and null is returned.
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            // 减去状态栏和标题栏的高度
            screenResolution.y -= DimensionUtils.getStatusBarHeight();
            if (isNeedLoose) {
                int actionBarSize = DimensionUtils.getActionBarSize();
                screenResolution.y -= actionBarSize;
            }
            // Width is three quarters of the screen width, clamped to 240..MAX. Example: 1080 wide
            // with MAX 600 gives 810, which becomes 600.
            int width = screenResolution.x * 3 / 4;
            if (width < MIN_FRAME_WIDTH) {
                width = MIN_FRAME_WIDTH;
            } else if (width > MAX_FRAME_WIDTH) {
                width = MAX_FRAME_WIDTH;
            }
            int height = screenResolution.y * 3 / 4;
            // Height is three quarters of the usable height, raised to 240 if smaller, otherwise
            // limited to the width and to MAX. Example: 1848 usable gives 1386, which becomes 600,
            // so the box is square.
            if (height >= MIN_FRAME_HEIGHT) {
                if (height > MAX_FRAME_HEIGHT) {
                    height = MAX_FRAME_HEIGHT > width ? width : MAX_FRAME_HEIGHT;
                } else {
                    height = height > width ? width : height;
                }
            } else {
                height = MIN_FRAME_HEIGHT;
            }

            // Centred in the reduced area: (1080 - 600) / 2 = 240 left and (1848 - 600) / 2 = 624
            // top.
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;

            // 创建取景框
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);

            // The box is then lifted by 25dp. Only the top is clamped at 0, so near the screen top
            // the box loses height instead of moving down.
            framingRect.top -= DensityUtils.dp2px(context, 25.0F);
            framingRect.bottom -= DensityUtils.dp2px(context, 25.0F);
            if (framingRect.top < 0) {
                framingRect.top = 0;
            }
            Log.d(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * *************************************************************************
     * <p/>
     * 将取景框从屏幕坐标换算到预览帧坐标
     *
     * @param:
     * @return: 窗口
     * ***************************************************************************
     */
    public Rect getFramingRectInPreview() {
        // Cached after the first call; working on a copy leaves the cached screen-space rect
        // unchanged.
        if (framingRectInPreview == null) {
            Rect rect = new Rect(calculateFramingRect(autoFocus));
            // Screen x is scaled by camera y and screen y by camera x, with integer division
            // truncating. Example: left 240, camera 1280x720 and screen 1080 wide give 240 * 720 /
            // 1080 = 160.
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();

            // 预览帧的宽高与屏幕方向相反
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;

            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * *************************************************************************
     * <p/>
     * 打开摄像头，包括设置摄像机配置，加载摄像头画面载体等
     *
     * @param: holder
     * @return:
     * ***************************************************************************
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Does nothing while a camera is already open, so repeated calls keep the existing camera
        // and surface.
        if (camera == null) {
            // 打开camera
            camera = Camera.open();
            if (camera == null) {
                // Camera.open returns null when there is no back-facing camera; that case is
                // reported as an IOException without a message.
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            // Parameters are read back only on the first open. Desired parameters are applied on
            // every open.
            if (!initialized) {
                initialized = true;
                // 初始化摄像机参数
                configManager.initFromCameraParameters(camera);
            }
            // 设置摄像机参数
            configManager.setDesiredCameraParameters(camera);
            // 开始对焦监视
            CameraHelper.startFocusMonitor();
        }
    }

    /**
     * *************************************************************************
     * <p/>
     * 自动对焦回调
     *
     * @param: handler
     * message
     * @return:
     * ***************************************************************************
     */
    public void requestAutoFocus(Handler handler, int message) {
        // Silently ignored unless the camera is open and previewing; the result arrives later as a
        // message on handler, delayed by the callback helper.
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * *************************************************************************
     * <p/>
     * 预览帧
     *
     * @param: handler
     * message
     * @return:
     * ***************************************************************************
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // A one-shot callback fires for a single frame, so in this mode callers must call
            // again for each frame they want.
            if (useOneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * 放大
     * @param handler
     * @param message
     */
    public void zoomIn(Handler handler, int message){
        if (camera != null && previewing){
            // Zoom moves five steps per call and is capped at getMaxZoom, e.g. 28 with a maximum
            // of 30 becomes 30. Cameras without zoom support are left alone, and a rejected
            // setParameters is only logged.
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()){
                return;
            }
            int maxZoom =params.getMaxZoom();
            int currentZoom = params.getZoom()+5;
            params.setZoom(currentZoom <=
            maxZoom ? currentZoom : maxZoom);//设置相机的缩放率，范围在0到getMaxZoom()之间
            try {
                camera.setParameters(params);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 缩小
     * @param handler
     * @param message
     */
    public void zoomOut(Handler handler,int message){
        if (camera != null && previewing){
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()){
                return;
            }

            // Clamped at 0, so a zoom of 3 becomes 0 rather than -2.
            int currentZoom = params.getZoom()-5;  //每次在上一次的基础上-5
            params.setZoom(currentZoom <
            0 ? 0 : currentZoom );
            try {
                camera.setParameters(params);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * *************************************************************************
     * <p/>
     * 开始预览
     *
     * @param:
     * @return:
     * ***************************************************************************
     */
    public void startPreview() {
        // The previewing flag makes repeated calls harmless and is what every request method
        // checks.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * *************************************************************************
     * <p/>
     * 停止预览，并且移除相关的回调
     *
     * @param:
     * @return:
     * ***************************************************************************
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            // A repeating preview callback must be removed explicitly; a one-shot callback is
            // dropped by the camera after it fires.
            if (!useOneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // With the handlers cleared after stopping, a late auto-focus callback only logs
            // instead of posting to the old handler.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public Rect getFramingRect() {
        // The autoFocus field set by init decides whether the action bar height is subtracted, not
        // whether focusing runs.
        return calculateFramingRect(this.autoFocus);
    }

    /**
     * *************************************************************************
     * 摄像机管理器构造函数
     *
     * @param: context 需要使用摄像机管理器的上下文环境
     * @return:
     * ***************************************************************************
     */
    private CameraManager2(Context context) {
        // 1、设置成员变量
        this.context = context;
        // 2、创建一个配置管理器
        this.configManager = new CameraConfigManager(context);
        // 3、根据密度设置窗口最大宽高
        MAX_FRAME_WIDTH = DensityUtils.dp2px(context, 200.0F);
        MAX_FRAME_HEIGHT = MAX_FRAME_WIDTH;

        // Build.VERSION.SDK is the API level as a string; parsing it gives the same number as
        // sdkVersion.
        int sdkInt = Integer.parseInt(Build.VERSION.SDK);

        useOneShotPreview = sdkInt > Build.VERSION_CODES.CUPCAKE;

        // 4、创建预览帧数据回调接口
        this.previewCallback = new PreviewCallbackHandler(configManager, useOneShotPreview);
        // 5、创建一个自动对焦回调函数
        this.autoFocusCallback = new AutoFocusCallbackHandler();
    }

}
