/*
 * Builds the parts of the socket stack. createHttpClient makes an OkHttpClient with the
 * WebSocketConfig timeouts. createService wraps a given client, a GET request and a Gson-backed
 * message converter into a d_2. The injection factories in this package call these methods: one
 * supplies the client and the other passes that client to createService.
 */
package com.brirebex.smarthome.api.ws;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;
import com.brirebex.smarthome.api.ws.operators.GsonMessageOperator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * URL和协议
 */
public class WebSocketClientFactory {

    com.a.a.a.b.d_2 createService(OkHttpClient okHttpClient) {
        // The custom adapters let Gson decode Message and both read and write MessageType.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Message.class, new Message.Deserializer())
                .registerTypeAdapter(MessageType.class, new MessageType.SerializerDeserializer())
                .create();

        com.a.a.a.b_2 webSocket = new com.a.a.a.b_2(okHttpClient,
                new Request.Builder()
                        .get()
                        .url(System.getProperty("ws.url", "ws://websocket.example:2014/ws"))
                        .addHeader("Sec-WebSocket-Protocol", "chat")
                        .build()
        );

        GsonMessageOperator converter = new GsonMessageOperator(gson, Message.class);

        return new com.a.a.a.b.d_2(webSocket, converter);
    }

    OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(WebSocketConfig.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(WebSocketConfig.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

}
