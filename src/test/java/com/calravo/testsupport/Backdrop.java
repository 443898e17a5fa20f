/*
 * Renders a view's whole window into a bitmap and checks the pixels behind text. draw settles the
 * layout through Finger first. pixelAt and the recursive check then read that one bitmap at each
 * text view's corner, so every check of one call sees the same frame.
 */
package com.calravo.testsupport;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What a window shows behind its words: the window's views drawn into a bitmap (run with Robolectric's
 * native graphics, which draws real pixels).
 */
public final class Backdrop {

    private Backdrop() {
    }

    /** The window of the view drawn into a bitmap, over nothing: what the window itself leaves see-through stays clear. */
    public static Bitmap draw(View view) {
        View root = Finger.settle(view);
        // Settling first gives the root a nonzero size, which Bitmap.createBitmap requires. A new
        // ARGB_8888 bitmap starts fully transparent, so areas nothing paints read alpha 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The drawn pixel just inside the view's top-left corner. */
    public static int pixelAt(Bitmap window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Samples one pixel in from the corner, so the read lands inside the view rather than on
        // its edge.
        return window.getPixel(at[0] + 1, at[1] + 1);
    }

    /**
     * Asserts that behind each shown text of the window, the window draws an opaque pixel, light where
     * the text lies on what its window draws (a control that draws its own background keeps its colour).
     */
    public static void assertLightBehindWords(View view) {
        Bitmap window = draw(view);
        check(window, view.getRootView());
    }

    private static void check(Bitmap window, View view) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            int pixel = pixelAt(window, view);
            // Light means all three channels are at least 0xC0 (192): 0xFFF0F0F0 passes, and
            // 0xFFB0B0B0 fails unless the view has its own background. Full opacity is required
            // either way, so a clear pixel always fails.
            boolean light = view.getBackground() != null
                    || Color.red(pixel) >= 0xC0 && Color.green(pixel) >= 0xC0 && Color.blue(pixel) >= 0xC0;
            assertTrue("behind " + ((TextView) view).getText() + ": #" + Integer.toHexString(pixel),
                    Color.alpha(pixel) == 255 && light);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(window, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
