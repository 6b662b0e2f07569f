package mm.cws.telenor.app.mvp.model.spin_and_win;

import android.graphics.Bitmap;

/**
 * One slot of the spin-and-win wheel: its prize image and its background colour.
 */
public class LuckyItem {
    public Bitmap imgBitmap;
    public int color;
}
