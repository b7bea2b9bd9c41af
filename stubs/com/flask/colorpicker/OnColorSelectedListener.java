/*
 * Stand-in for the colorpicker library, which no registry here serves: a small working colour
 * wheel dialog. Only the members the app calls.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
