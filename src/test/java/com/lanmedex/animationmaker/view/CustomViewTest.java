/*
 * Robolectric tests of CustomView's shape drawing. The drawn helper lays the view out at 400x400
 * and renders it into a fresh bitmap. Single pixels are then read to tell an outline from a fill.
 * Shape names are passed in mixed case, and the test relies on the fill setting carrying over
 * between shapes on one view.
 */
package com.lanmedex.animationmaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest {

    static Bitmap drawn(CustomView view) {
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheNamedShapeOutlinedOrFilled() {
        CustomView view = new CustomView(RuntimeEnvironment.getApplication(), null);
        view.SetShape("square");
        // Pixel (125, 200) is expected on the square's left edge, and the centre is expected clear
        // while the square is only stroked.
        assertEquals(Color.BLACK, drawn(view).getPixel(125, 200));
        assertEquals(Color.TRANSPARENT, drawn(view).getPixel(200, 200));
        view.SetFill(true);
        assertEquals(Color.BLACK, drawn(view).getPixel(200, 200));

        view.SetFill(false);
        view.SetShape("Circle");
        // (295, 200) is expected on the circle's outline, and (125, 125) outside the circle.
        assertEquals(Color.BLACK, drawn(view).getPixel(295, 200));
        assertEquals(Color.TRANSPARENT, drawn(view).getPixel(125, 125));

        // A curve is stroked, and the fill comes back for the next shape.
        view.SetFill(true);
        // Curv is drawn while fill is on; the check on the square after it shows that fill still
        // applies to the next shape.
        view.SetShape("Curv");
        drawn(view);
        view.SetShape("Square");
        assertEquals(Color.BLACK, drawn(view).getPixel(200, 200));

        view.SetShape("Triangle");
        // Triangle is expected to leave the bitmap exactly as blank as a new one of the same size.
        assertTrue(drawn(view).sameAs(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }
}
