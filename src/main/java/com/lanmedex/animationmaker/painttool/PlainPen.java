/*
 * Pen tool whose behaviour comes from PenAbstract; it only fixes constructor defaults and adds a
 * readable description of shape, draw state, size and style.
 */
package com.lanmedex.animationmaker.painttool;

import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.ToolInterface;

public class PlainPen extends PenAbstract implements ToolInterface {

    /**
     * The two-argument form picks STROKE as the paint style.
     */
    public PlainPen(int shape, int size) {
        this(shape, size, Paint.Style.STROKE);
    }

    public PlainPen(int shape, int size, Paint.Style style) {

        super(shape, size, style);
    }

    @Override
    public String toString() {
        return "\tplainPen:" + " \tshap: " + currentShape + "\thasDraw: "
                + hasDraw() + "\tsize: " + penSize + "\tstyle:" + style;

    }

}
