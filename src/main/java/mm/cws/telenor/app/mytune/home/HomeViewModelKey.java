package mm.cws.telenor.app.mytune.home;

import e.b.c_2;

import f.a.a;

public final class HomeViewModelKey implements a {
    public static String getViewModelKey() {
        // Key depends on HomeViewModelName, so both must change together.
        return c_2.c(HomeViewModelName.getViewModelName());
    }
}
