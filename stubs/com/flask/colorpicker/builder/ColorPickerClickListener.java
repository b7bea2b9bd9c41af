/*
 * Stand-in for the colorpicker library, which no registry here serves: a small working colour
 * wheel dialog. Only the members the app calls.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
