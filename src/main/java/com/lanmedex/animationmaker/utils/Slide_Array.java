package com.lanmedex.animationmaker.utils;

import com.lanmedex.animationmaker.interfac.ToolInterface;

import java.util.ArrayList;

/**
 * One slide (frame) of the animation: the strokes drawn on it, in order.
 */
public class Slide_Array {
    private ArrayList<ToolInterface> drawpath_List;

    public ArrayList<ToolInterface> getDrawpath_List() {
        return drawpath_List;
    }

    public void setDrawpath_List(ArrayList<ToolInterface> drawpath_List) {
        this.drawpath_List = drawpath_List;
    }
}
