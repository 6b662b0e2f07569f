package mm.cws.telenor.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the activity's current window content into a bitmap.
 */
public class ScreenCaptureUtils {

    public static Bitmap captureScreen(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        // An unmeasured window still gives a (1x1) bitmap, since callers read it without a check.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
