package mm.cws.telenor.app.mytune.buy;

import e.b.c_2;

import f.a.a;

public final class BuySongViewModelKeyProvider implements a {
    public static String getViewModelKey() {
        // The key is computed from the name string in BuySongViewModelName.
        return c_2.c(BuySongViewModelName.getViewModelName());
    }
}
