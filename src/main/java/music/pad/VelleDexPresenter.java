/*
 * Sends device-control requests for one device screen and reports each outcome to a view. Every
 * public control method shows a loading indicator. It then passes the inherited control, or
 * controls for the paired level request, a supplier that builds the command, a result handler and
 * an error handler. Each handler first dismisses the loading indicator. It then calls the view's
 * success, failure or error method for that command, with the requested value or with the
 * response's code and message.
 */
package music.pad;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import java.util.ArrayList;
import java.util.List;

public class VelleDexPresenter extends com.brirebex.smarthome.wifiapp.device.DevicePresenter {

	/**
	 * Log tag used by the constructor and setupListeners messages.
	 */
	public static final String TAG = "ca.c1";
	/**
	 * Kept with the narrower view type so the handlers can call its command-specific methods; the
	 * same object also goes to the superclass.
	 */
	private VelleDexView view;

	/**
	 * Protected, so VelleDexPresenterFactory in this package builds instances.
	 */
	protected VelleDexPresenter(long feedId, String uuid,
								RxFromCachedApiService apiService, RxGsonCachedApiService rxGsonCachedApiService,
								SessionManager sessionManager, VelleDexView view) {
		super(feedId, uuid, apiService, rxGsonCachedApiService, sessionManager, view);
		this.view = view;
		mRxFromCachedApiService = apiService;
		Log.e(TAG, "VelleDexPresenter()");
	}

    /**
     * Sends an arbitrary key and value: key "scene" with value "2" becomes a scene=2 command. Its
     * outcome still goes to the generic showControl methods, not to the scene-specific ones.
     */
    public void controlDevice(String key, String value) {
        view.showLoading();
        control(() -> buildCommand(key, value),
                response -> onControlResult(value, response),
                error -> onControlError(error));
    }

	/** 设备控制结果: 命令 , value */
	private void onControlResult(String value, DeviceControlResponse response) {
		view.dismissLoading();
		// An unsuccessful response is reported with its code and message, on a path separate from
		// the Throwable path in onControlError.
		if (response.isSuccess()) {
			view.showControlSuccess(value);
		} else {
			view.showControlFailure(response.code, response.msg);
		}
	}

	/** 设备控制结果: 命令 , value */
	private void onControlError(Throwable error) {
		view.dismissLoading();
		view.showControlError(error);
	}

    /**
     * Same flow as controlDevice, with the key fixed to level1 and the outcome routed to the
     * level1 view methods.
     */
    public void controlLevel1(String value) {
        view.showLoading();
        control(() -> buildLevel1Command(value),
                response -> onLevel1Result(value, response),
                error -> onLevel1Error(error));
    }

	/** 设备控制结果: level1 , value */
	private void onLevel1Result(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showLevel1Success(value);
		} else {
			view.showLevel1Failure(response.code, response.msg);
		}
	}

	/** 设备控制结果: level1 , value */
	private void onLevel1Error(Throwable error) {
		view.dismissLoading();
		view.showLevel1Error(error);
	}

    /**
     * Sends level1 and level2 together with the same value through controls. For example, value
     * "50" yields the two commands level1=50 and level2=50.
     */
    public void controlLevels(String value) {
        view.showLoading();
        controls(() -> buildLevelCommands(value),
                response -> onLevelsResult(value, response),
                error -> onLevelsError(error));
    }

	/**
	 * Receives one response for the paired request, so the view learns a single outcome for both
	 * levels.
	 */
	private void onLevelsResult(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showLevelsSuccess(value);
		} else {
			view.showLevelsFailure(response.code, response.msg);
		}
	}

	/**
	 * Builds a new two-element list on each call, in level1 then level2 order, with both entries
	 * sharing the given value.
	 */
	private static List buildLevelCommands(String value) {
		List list = new ArrayList<>();
		list.add(new DeviceControlRequest.Command("level1", value));
		list.add(new DeviceControlRequest.Command("level2", value));
		return list;
	}

	private void onLevelsError(Throwable error) {
		view.dismissLoading();
		view.showLevelsError(error);
	}

    /**
     * Same flow as controlLevel1, but for the level2 key, with results going to the level2 view
     * methods.
     */
    public void controlLevel2(String value) {
        view.showLoading();
        control(() -> buildLevel2Command(value),
                response -> onLevel2Result(value, response),
                error -> onLevel2Error(error));
    }

	private void onLevel2Result(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showLevel2Success(value);
		} else {
			view.showLevel2Failure(response.code, response.msg);
		}
	}

	private void onLevel2Error(Throwable error) {
		view.dismissLoading();
		view.showLevel2Error(error);
	}

    /**
     * Same flow for the power1 key; the power1 view methods receive the outcome.
     */
    public void controlPower1(String value) {
        view.showLoading();
        control(() -> buildPower1Command(value),
                response -> onPower1Result(value, response),
                error -> onPower1Error(error));
    }

	private void onPower1Result(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showPower1Success(value);
		} else {
			view.showPower1Failure(response.code, response.msg);
		}
	}

	private void onPower1Error(Throwable error) {
		view.dismissLoading();
		view.showPower1Error(error);
	}

    /**
     * Same flow for the flip key; the flip view methods receive the outcome.
     */
    public void controlFlip(String value) {
        view.showLoading();
        control(() -> buildFlipCommand(value),
                response -> onFlipResult(value, response),
                error -> onFlipError(error));
    }

	private void onFlipResult(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showFlipSuccess(value);
		} else {
			view.showFlipFailure(response.code, response.msg);
		}
	}

	private void onFlipError(Throwable error) {
		view.dismissLoading();
		view.showFlipError(error);
	}

    /**
     * Same flow for the scene key; differs from controlDevice("scene", v) only in which view
     * methods are called.
     */
    public void controlScene(String value) {
        view.showLoading();
        control(() -> buildSceneCommand(value),
                response -> onSceneResult(value, response),
                error -> onSceneError(error));
    }

	private void onSceneResult(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showSceneSuccess(value);
		} else {
			view.showSceneFailure(response.code, response.msg);
		}
	}

	private void onSceneError(Throwable error) {
		view.dismissLoading();
		view.showSceneError(error);
	}

    /**
     * Same flow for the workMode key; the key string is passed exactly as written in
     * buildWorkModeCommand.
     */
    public void controlWorkMode(String value) {
        view.showLoading();
        control(() -> buildWorkModeCommand(value),
                response -> onWorkModeResult(value, response),
                error -> onWorkModeError(error));
    }

	private void onWorkModeResult(String value, DeviceControlResponse response) {
		view.dismissLoading();
		if (response.isSuccess()) {
			view.showWorkModeSuccess(value);
		} else {
			view.showWorkModeFailure(response.code, response.msg);
		}
	}

	private void onWorkModeError(Throwable error) {
		view.dismissLoading();
		view.showWorkModeError(error);
	}

    @Override
    protected void setupListeners() {
        // Keeps the superclass listener setup; VelleDexMembersInjector calls this on an already
        // constructed presenter.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Passes the caller's key through unchanged, so the command carries whatever key string
     * controlDevice received.
     */
    private static DeviceControlRequest.Command buildCommand(String key, String value) {
        return new DeviceControlRequest.Command(key, value);
    }

    private static DeviceControlRequest.Command buildLevel1Command(String value) {
        return new DeviceControlRequest.Command("level1", value);
    }

    private static DeviceControlRequest.Command buildLevel2Command(String value) {
        return new DeviceControlRequest.Command("level2", value);
    }

    private static DeviceControlRequest.Command buildPower1Command(String value) {
        return new DeviceControlRequest.Command("power1", value);
    }

    private static DeviceControlRequest.Command buildFlipCommand(String value) {
        return new DeviceControlRequest.Command("flip", value);
    }

    // 情景
    private static DeviceControlRequest.Command buildSceneCommand(String value) {
        return new DeviceControlRequest.Command("scene", value);
    }

    // 工作模式
    private static DeviceControlRequest.Command buildWorkModeCommand(String value) {
        return new DeviceControlRequest.Command("workMode", value);
    }
}
