/*
 * Builds rx Observers that log each stream event to a java.util.logging Logger under a tag.
 */
package com.brirebex.smarthome.api.ws.operators;

import java.util.logging.Level;
import java.util.logging.Logger;

import rx.Observer;

/**
 * 日志
 */
public class LoggingOperators {

    public static <T> Observer<T> logEach(final Logger logger, final String tag) {
        return new Observer<T>() {
            @Override
            public void onCompleted() {
                logger.log(Level.FINE, tag + " - onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors log at WARNING with the throwable; onNext and onCompleted log at FINE, so
                // they appear only when the logger allows that level.
                logger.log(Level.WARNING, tag + " - onError", e);
            }

            @Override
            public void onNext(T t) {
                logger.log(Level.FINE, tag + " - onNext: " + t);
            }
        };
    }

    /**
     * Returns the same kind of observer as logEach.
     */
    public static <T> Observer<T> logEvent(Logger logger, String tag) {
        return logEach(logger, tag);
    }
}
