package com.brirebex.smarthome.wifiapp;

import android.app.Application;
import android.util.Log;

import com.a.a.a.b.d_2;
import com.brirebex.smarthome.api.network.ApiModule;
import com.brirebex.smarthome.api.ws.WebSocketClientFactory;
import com.brirebex.smarthome.api.ws.connection.WebSocketConnection;
import com.brirebex.smarthome.api.ws.connection.WebSocketConnectionWrapper;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.api.ws.presenter.WebSocketPresenter;
import com.brirebex.smarthome.base.BusHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * 专门放WebSocket操作连接相关代码
 */
public class WebSocketManager {

    private static WebSocketManager instance;

    private WebSocketManager() {
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    private BaseComponent component;
    private WebSocketPresenter connection;

    /**
     * Must run before connect(), which reads getComponent(); that stays null until this call.
     * addServices runs after the component is built and receives the same module and factory
     * objects given to the builder.
     */
    public void init(final Application application, Action2<ApiModule, WebSocketClientFactory> addServices, int retries) {
        ApiModule apiModule = new ApiModule();
        WebSocketClientFactory webSocketClientFactory = new WebSocketClientFactory();

        this.component = DaggerBaseComponent.builder()
                .appModule(new BaseAppModule(application, retries))
                .apiModule(apiModule)
                .webSocketClientFactory(webSocketClientFactory)
                .build();

        // The hook is optional, and null skips it.
        if (addServices != null) {
            addServices.call(apiModule, webSocketClientFactory);
        }

    }

    public BaseComponent getComponent() {
        return component;
    }

    public WebSocketPresenter getConnection() {
        return connection;
    }

    /**
     * 断开WebSocket
     */
    public void disconnect() {

        // Sends false to the disconnect subscriber and drops the presenter. A second call does
        // nothing.
        if (connection != null) {
            Observable.just(false).subscribe(connection.getDisconnectSubscriber());
            connection = null;
        }
    }

    /**
     * 连接WebSocket
     */
    public void connect() {
        // Any previous connection is dropped first, so only one presenter delivers messages.
        disconnect();

        d_2 socketClient = getComponent().getSocketClient();
        final WebSocketConnection webSocketConnection = new WebSocketConnection(socketClient, Schedulers.io());
        connection = new WebSocketPresenter(new WebSocketConnectionWrapper(webSocketConnection, Schedulers.io()),
                Schedulers.io(),
                AndroidSchedulers.mainThread());

        //连接
        Observable.just(true).subscribe(connection.getConnectSubscriber());

        //订阅返回控制结果
        connection.getControlReturnObservable().subscribe(new Action1<ControlReturnMessage>() {
            @Override
            public void call(ControlReturnMessage controlReturnMessage) {
                Log.e("BaseAppConstant", "controlReturnMessagesObservable:" + controlReturnMessage);

                // Each control result goes to the AppDevicesPresenter singleton. Errors are
                // swallowed, so an error ends this subscription without notice.
                AppDevicesPresenter.getInstance().onControlReturn(controlReturnMessage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                //忽略错误
            }
        });

        //订阅消息
        connection.getMessageObservable().subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                Log.e("BaseAppConstant", "messagesObservable:" + message);

                //订阅主动透传
                if (message != null && message instanceof TransmissionStringMessage) {
                    AppDevicesPresenter.getInstance().onTransmission(
                            (TransmissionStringMessage) message);
                }

                BusHelper.postEvent(message);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                //忽略错误
            }
        });
    }
}
