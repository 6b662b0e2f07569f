package mm.cws.telenor.app.mytune.favorite;

import f.a.a;

public final class FavoriteViewModelKey implements a {
    public static String getViewModelKey() {
        // Derived from FavoriteViewModelName, so the name and key change together.
        return e.b.c_2.c(FavoriteViewModelName.getViewModelName());
    }
}
