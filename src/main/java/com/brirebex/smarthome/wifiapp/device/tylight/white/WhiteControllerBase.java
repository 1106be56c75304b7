/*
 * Abstract controller that keeps the view given at construction and leaves both setters to
 * subclasses.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.white;

public abstract class WhiteControllerBase implements WhiteBridge.WhiteController{
    private WhiteBridge.WhiteView listener;

    public WhiteControllerBase(WhiteBridge.WhiteView listener) {
        this.listener = listener;
    }
}
