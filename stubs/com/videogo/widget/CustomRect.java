// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt).
// A rectangle of the picture, for zooming into a region.
package com.videogo.widget;

public class CustomRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public void setValue(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
