/*
 * Callback contract a paint view uses to report a touch-down and a finished drawing.
 */
package com.lanmedex.animationmaker.interfac;

public interface PaintViewCallBack {
    public void onTouchDown();
    public void onHasDraw();
}
