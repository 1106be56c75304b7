package com.brivaro.icvss.jni;

import com.brivaro.icvss.core.module.call.CallConfig;
import com.brivaro.icvss.utils.ELog;

/**
 * Wraps one native call object. Settings are kept in fields and sent to the native side in start,
 * so most setters only matter before start. changeSurface, the pause and resume calls, capture and
 * setSoundChange act on an existing native object.
 */
public class VideoCall {
	protected static final String TAG = "VideoCall";
	private long channel;
	private long nativePtr;

	private Object bigSurface;

	private String inputName;
	private String outputName;

	private NativeVideoCallListener nativeVideoCallListener;

	// Whether to record video or not (record when true)
	private boolean enableVideoRecord = false;

	// Whether to play video or not (play when true)
	private boolean enableVideoPlay = false;

	// Whether to record audio or not (record when true)
	private boolean enableAudioRecord = false;

	// Whether to play audio or not (play when true)
	private boolean enableAudioPlay = false;

	// Open double direction talk or not(enable when true)
	private boolean enableDoubleTalk = false;

	/** Whether it is the M1 head */
	private boolean enableDeviceM1 = false;

	/** Whether it is the T1 head */
	private boolean enableDeviceT1 = false;
	/** Decode frame rate used for the T1 head */
	private int t1Framerate = 15;

	private int soundType = 0;

	/** Whether the audio stream is paused by default */
	private boolean defaultPauseAudioPlay = false;

	/** Whether audio stream collection is paused by default */
	private boolean defaultPauseAudioRecord = false;

	/** Use voice call operation mode */
	private boolean useVoiceCall = false;

	/** Whether it is to use H.265 encoder */
	private boolean openH265 = false;

	public VideoCall() {

	}

	public void setTs2Mp4(String inputName, String outputName) {
		ELog.i(TAG, " setTs2Mp4() inputName: ", inputName, " outputName: ", outputName);
	}

	/**
	 * Does nothing until start has created the native object, or after close.
	 */
	public void capture(String outputName, int width, int height) {
		if (nativePtr != 0) {
			nativeCapture(outputName, width, height, nativePtr);
		}
	}

	public static native byte[] testSurface();

	/**
	 * Switch to play video for anchor window or play anchor window video on focus window
	 * @param surface
	 *            is to play the video of the surface
	 */
	public void changeSurface(Object surface) {
		ELog.i(TAG, "changeSurface-->start... ");
		ELog.i(TAG, "changeSurface-->nativePtr: ", nativePtr);
		if (nativePtr != 0) {
			ELog.i(TAG, "changeSurface-->nativeExchangeSurface start... ");
			nativeExchangeSurface(nativePtr, surface);
			ELog.i(TAG, "changeSurface-->nativeExchangeSurface end... ");
		}
	}

	/**
	 * Stops before destroying. The handle is then zeroed, so a later close returns early and the
	 * other guarded calls are ignored.
	 */
	public void close() {
		if (nativePtr == 0) {
			return;
		}
		nativeStop(nativePtr);
		nativeDestroy(nativePtr);
		nativePtr = 0;
	}

	/**
	 * Pause audio playback
	 */
	public void pauseAudioPlay() {
		// Ignored before start and after close. The same holds for the other pause and resume
		// methods.
		if (nativePtr != 0) {
			nativePauseAudioPlay(nativePtr);
		}
	}

	/**
	 * Suspend collecting sound
	 */
	public void pauseAudioRecord() {
		if (nativePtr != 0) {
			nativePauseAudioRecord(nativePtr);
		}
	}

	/**
	 * Resume audio playback
	 */
	public void resumeAudioPlay() {
		if (nativePtr != 0) {
			nativeResumeAudioPlay(nativePtr);
		}
	}

	/**
	 * Resume gathering sound
	 */
	public void resumeAudioRecord() {
		if (nativePtr != 0) {
			nativeResumeAudioRecord(nativePtr);
		}
	}

	/**
	 * Start searching device
	 */
	public void resumeM1DeviceDiscovery(String strKeyMode, String strKeyModel) {
		// Returns without searching if either key is null. This does not use the call handle, so
		// it does not depend on start.
		if (strKeyMode == null || strKeyModel == null) {
			return;
		}
		nativeM1DeviceDiscovery(strKeyMode, strKeyModel);
	}

	/**
	 * Used to query a list of devices,now for m1(doorbell)
	 */
	public String resumeM1SearchDevice() {
		// Does not use the call handle, so it works without start.
		return nativeSearchDevice();
	}

	/***
	 *
	 * @param soundType voice change type
	 */
	public void setChangeSound(int soundType) {
		// Only stores the value, and start does not send it. setSoundChange applies a change to
		// the native object.
		this.soundType = soundType;
	}

	/**
	 * This method needs to be called before calling start
	 * 
	 * @param channel
	 */
	public void setChannel(long channel) {
		// Read only in start, so a new value does not reach a call that is already running.
		this.channel = channel;
	}

	public void setEnableAudioPlay(boolean enableAudioPlay) {
		this.enableAudioPlay = enableAudioPlay;
	}

	public void setEnableAudioRecord(boolean enableAudioRecord) {
		this.enableAudioRecord = enableAudioRecord;
	}

	public void setEnableDeviceM1(boolean enableDeviceM1) {
		this.enableDeviceM1 = enableDeviceM1;
	}

	public void setEnableDeviceT1(boolean enableDeviceT1) {
		this.enableDeviceT1 = enableDeviceT1;
	}

	public void setEnableDoubleTalk(boolean enableDoubleTalk) {
		this.enableDoubleTalk = enableDoubleTalk;
	}

	public void setEnableVideoPlay(boolean enableVideoPlay) {
		this.enableVideoPlay = enableVideoPlay;
	}

	public void setEnableVideoRecord(boolean enableVideoRecord) {
		this.enableVideoRecord = enableVideoRecord;
	}

	/**
	 * Sent only when the T1 flag is on and the value is above 0.
	 */
	public void setFramerateT1(int t1Framerate) {
		this.t1Framerate = t1Framerate;
	}

	/**
	 * This method needs to be called before calling start.
	 * 
	 * @param nativeVideoCallListener
	 */
	public void setNativeVideoCallListener(NativeVideoCallListener nativeVideoCallListener) {
		this.nativeVideoCallListener = nativeVideoCallListener;
	}

	/**
	 * This method needs to be called before calling start, otherwise there will be no video playback.
	 **
	 * @param surface
	 */
	public void setSurface(Object surface) {
		this.bigSurface = surface;
	}

	/***
	 * Whether to use voice call mode
	 * @param useVoiceCall
	 */
	public void setUseVoiceCall(boolean useVoiceCall) {
		this.useVoiceCall = useVoiceCall;
	}

	public boolean start() {
		// Creates a new native object on each call. Returns false only if that creation fails. The
		// result of nativeStart is not checked.
		close();
		nativePtr = nativeCreate();
		ELog.i(TAG, "changeSurface-->start, nativePtr: ", nativePtr);
		if (nativePtr == 0) {
			return false;
		}
		if (bigSurface == null) {
			ELog.i(TAG, "bigSurface is null");
		} else {
			ELog.i(TAG, "bigSurface is not null");
			nativeSetSurface(nativePtr, bigSurface);
		}

		ELog.i(TAG, "enableVideoRecord: ", enableVideoRecord, "\t enableVideoPlay: ",
				enableVideoPlay, "\t enableAudioRecord: ", enableAudioRecord,
				"\t enableAudioPlay", enableAudioPlay, "\t enableDoubleTalk",
				enableDoubleTalk, "\t enableDeviceM1", enableDeviceM1,
				"\t enableDeviceT1", enableDeviceT1, "\t openH265", openH265);

		// The channel and media flags are sent before prepare so the native side prepares with
		// them.
		nativeSetChannel(nativePtr, channel);
		nativeEnableVideoRecord(nativePtr, enableVideoRecord);
		nativeEnableVideoPlay(nativePtr, enableVideoPlay);

		nativeEnableAudioRecord(nativePtr, enableAudioRecord);
		nativeEnableAudioPlay(nativePtr, enableAudioPlay);


		// Optional features are sent only when enabled. Otherwise the native side keeps its own
		// setting.
		if (enableDoubleTalk) {
			ELog.i(TAG, " Open enableDoubleTalk invoking the jni interface ");
			nativeEnableDoubleTalk(nativePtr, enableDoubleTalk);
		}

		if (enableDeviceM1) {
			ELog.i(TAG, " Open enableDeviceM1 invoking the jni interface ");
			nativeEnableDeviceM1(nativePtr, enableDeviceM1);
		}

		if (enableDeviceT1) {
			ELog.i(TAG, " Open enableDeviceT1 invoking the jni interface-->enableDeviceT1: ",enableDeviceT1," t1Framerate: ",t1Framerate);
			// A rate of 0 or less leaves the native decode rate unchanged.
			if(t1Framerate > 0) {
				nativeSetDecodeVideoFramerate(nativePtr, t1Framerate);
			}
		}

		nativeUseVoiceCall(nativePtr, useVoiceCall);

		// Applied before prepare and start, so audio begins paused when the config asks for it.
		if (defaultPauseAudioPlay) {
			nativePauseAudioPlay(nativePtr);
		}
		if (defaultPauseAudioRecord) {
			nativePauseAudioRecord(nativePtr);
		}

		// openH265 is passed only here.
		nativePrepare(nativePtr, nativeVideoCallListener, openH265);

		nativeStart(nativePtr);

		return true;
	}

	public void stop() {
		// Stops without destroying. close is still needed to release the native object.
		nativeStop(nativePtr);
	}

	/**
	 * Modify sound
	 * 
	 * @param soundType
	 */
	public void setSoundChange(int soundType) {
		ELog.i(TAG, " setetSoundChange() nativePtr: ", nativePtr, " soundType: ", soundType);
		// When no native object exists yet, one is created here and kept in nativePtr.
		if (nativePtr == 0) {
			ELog.i(TAG, " setetSoundChange() nativePtr == 0 nativeCreate() ");
			nativePtr = nativeCreate();
		}
		ELog.i(TAG, " setetSoundChange() nativePtr: ", nativePtr);
		nativeSetSoundChange(nativePtr, soundType);
	}

	/***
	 * @param videoCallConfig
	 */
	public VideoCall(CallConfig videoCallConfig) {
		// This constructor is the only way to set openH265 and the default pause flags. The
		// channel, surface and listener still need their setters before start.
		enableAudioPlay = videoCallConfig.enableAudioPlay;
		enableAudioRecord = videoCallConfig.enableAudioRecord;
		enableDoubleTalk = videoCallConfig.enableDoubleTalk;
		enableDeviceM1 = videoCallConfig.enableDeviceM1;
		enableDeviceT1 = videoCallConfig.enableDeviceT1;
		t1Framerate = videoCallConfig.framerate;
		soundType = videoCallConfig.soundType;
		enableVideoPlay = videoCallConfig.enableVideoPlay;
		enableVideoRecord = videoCallConfig.enableVideoRecord;
		defaultPauseAudioPlay = videoCallConfig.defaultPauseAudioPlay;
		defaultPauseAudioRecord = videoCallConfig.defaultPauseAudioRecord;
		useVoiceCall = videoCallConfig.useVoiceCall;
		openH265 = videoCallConfig.openH265;
	}

	private native long nativePrepare(long nativePtr, NativeVideoCallListener nativeVideoCallListener, boolean openH265);

	private native void nativeSetChannel(long nativePtr, long channel);

	private native void nativeSetSurface(long nativePtr, Object surface);

	private native void nativeEnableVideoRecord(long nativePtr, boolean enableVideoRecord);

	private native void nativeEnableVideoPlay(long nativePtr, boolean enableVideoPlay);

	private native void nativeEnableAudioRecord(long nativePtr, boolean enableAudioRecord);

	private native void nativeEnableAudioPlay(long nativePtr, boolean enableAudioPlay);

	private native void nativeSetDecodeVideoFramerate(long nativePtr, int t1Framerate);

	private native void nativeStop(long nativePtr);

	private native void nativeDestroy(long nativePtr);

	private native long nativeCreate();

	private native int nativeStart(long nativePtr);

	/***
	 * Adjust the camera call only after the ini call has started or before the call goes over;
	 */
	private native void nativePauseAudioRecord(long nativePtr);

	/***
	 * Adjust the camera call only after the ini call has started or before the call goes over;
	 */
	private native void nativeResumeAudioRecord(long nativePtr);

	/***
	 * Adjust the camera call only after the ini call has started or before the call goes over;
	 */
	private native void nativePauseAudioPlay(long nativePtr);

	/***
	 * Adjust the camera call only after the ini call has started or before the call goes over;
	 */
	private native void nativeResumeAudioPlay(long nativePtr);

	/***
	 * strKeyMOD device model id
	 * strKeyModel Device model
	 * Adjust the camera call only after the ini call has started or before the call goes over;
	 */
	private native void nativeM1DeviceDiscovery(String strKeyMode, String strKeyModel);

	/***
	 *  Used to search devices on the LAN, mainly M1
	 */
	private native String nativeSearchDevice();

	private native void nativeSetSoundChange(long nativePtr, int soundType);

	private native void nativeEnableDoubleTalk(long nativePtr, boolean enableDoubleTalk);

	// For M1
	private native void nativeEnableDeviceM1(long nativePtr, boolean enableDeviceM1);

	private native void nativeEnableDoubleTalk(long nativePtr);

	// For M1
	private native void nativeEnableDeviceM1(long nativePtr);

	/***
	 * Adjust the camera call only after the ini call has started or before the call goes over;
	 */
	private static native void nativeCapture(String outPutPath, int width, int height, long nativePtr);

	private native void nativeExchangeSurface(long nativePtr, Object surface);


	private native void nativeUseVoiceCall(long nativePtr, boolean useVoiceCall);
}
