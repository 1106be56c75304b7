/*
 * Holds one lazily created instance with the base component built by init and the live WebSocket
 * presenter. init must run before connect, because connect takes its socket client from that
 * component. connect drops any earlier presenter, builds a retrying connection on the io
 * scheduler, asks it to connect and subscribes to two streams: control results go to
 * AppDevicesPresenter, and every message goes to the event bus, with transmission messages also
 * sent to the presenter.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;
import android.util.Log;

import com.a.a.a.b.d_2;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.api.http.ApiServiceModule;
import com.brirebex.smarthome.api.ws.WebSocketClientFactory;
import com.brirebex.smarthome.api.ws.connection.RetryingConnectionSource;
import com.brirebex.smarthome.api.ws.connection.WebSocketConnection;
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
     * The base URL follows ApiConfig's test-API flag for this application, and retries goes to
     * BaseAppModule; addServices, when not null, receives the same module and factory instances
     * the component was built with.
     */
    public void init(final Application application, Action2<ApiServiceModule, WebSocketClientFactory> addServices, int retries) {
        ApiServiceModule apiModule = new ApiServiceModule(ApiConfig.getBaseUrl(ApiConfig.isTestApi(application)));
        WebSocketClientFactory webSocketClientFactory = new WebSocketClientFactory();

        this.component = BaseAppComponent.builder()
                .setBaseAppModule(new BaseAppModule(application, retries))
                .setApiServiceModule(apiModule)
                .setRsdWsServiceModule(webSocketClientFactory)
                .build();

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

        if (connection != null) {
            // Emitting false to the connection-request observer asks the presenter to close;
            // clearing the field makes a second disconnect do nothing.
            Observable.just(false).subscribe(connection.connectionRequestObserver());
            connection = null;
        }
    }

    /**
     * 连接WebSocket
     */
    public void connect() {
        // Closes and drops any earlier presenter before a new one takes its place in the field.
        disconnect();

        // getComponent() is null until init has run, so calling connect first throws
        // NullPointerException here.
        d_2 socketClient = getComponent().getSocketClient();
        final RetryingConnectionSource webSocketConnection = new RetryingConnectionSource(socketClient, Schedulers.io());
        connection = new WebSocketPresenter(new WebSocketConnection(webSocketConnection, Schedulers.io()),
                Schedulers.io(),
                AndroidSchedulers.mainThread());

        //连接
        Observable.just(true).subscribe(connection.connectObserver());

        //订阅返回控制结果
        connection.controlReturnMessages().subscribe(new Action1<ControlReturnMessage>() {
            @Override
            public void call(ControlReturnMessage controlReturnMessage) {
                Log.e("BaseAppConstant", "controlReturnMessagesObservable:" + controlReturnMessage);

                // Each control result goes to whatever AppDevicesPresenter instance is current
                // when it arrives.
                AppDevicesPresenter.getInstance().onControlReturn(controlReturnMessage);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                //忽略错误
            }
        });

        //订阅消息
        connection.messages().subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                Log.e("BaseAppConstant", "messagesObservable:" + message);

                //订阅主动透传
                if (message != null && message instanceof TransmissionStringMessage) {
                    AppDevicesPresenter.getInstance().onTransmission(
                            (TransmissionStringMessage) message);
                }

                // Every message reaches the bus, including transmission messages already handed to
                // the presenter.
                BusHelper.postEvent(message);
            }
        }, new Action1<Throwable>() {
            // Errors are swallowed; under the Rx contract a stream ends after an error, so no
            // further messages arrive until connect subscribes again.
            @Override
            public void call(Throwable throwable) {
                //忽略错误
            }
        });
    }
}
