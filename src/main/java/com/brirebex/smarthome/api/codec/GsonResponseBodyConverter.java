package com.brirebex.smarthome.api.codec;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * This implements the raw Converter, so convert accepts any Object and casts it to ResponseBody.
 */
public class GsonResponseBodyConverter<T> implements Converter{
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    // Throws IOException if the body can't be read or parsed.
    public T read(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        try {
            // Any exception, including a type mismatch, is thrown to the caller as an IOException
            // that keeps the cause.
            return (T) gson.fromJson(reader, type);
        } catch (Exception e) {
            if (e instanceof IOException) throw (IOException) e;
            throw new IOException(e);
        } finally {
            // The reader is closed on success and on failure alike.
            if (reader != null) reader.close();
        }
    }

    @Override
    public Object convert(Object value) throws IOException {
        return read((ResponseBody) value);
    }
}
