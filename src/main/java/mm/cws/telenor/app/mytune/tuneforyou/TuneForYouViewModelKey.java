package mm.cws.telenor.app.mytune.tuneforyou;

import f.a.a;

public final class TuneForYouViewModelKey implements a {
    public static String getViewModelKey() {
        // Derived from TuneForYouViewModelName, so the name and key change together.
        return e.b.c_2.c(TuneForYouViewModelName.getViewModelName());
    }
}
