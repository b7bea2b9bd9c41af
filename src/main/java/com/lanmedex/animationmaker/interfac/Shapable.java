/*
 * Contract for a tool that accepts a shape and exposes its drawn path and its first and current
 * touch points.
 */
package com.lanmedex.animationmaker.interfac;

import android.graphics.Path;

import com.lanmedex.animationmaker.painttool.FirstCurrentPosition;

public interface Shapable {
	public void setShap(ShapesInterface shap);

	public Path getPath();
	public FirstCurrentPosition getFirstLastPoint();

}
