package mm.cws.telenor.app.mytune.search;

import e.b.c_2;

import f.a.a;

public final class SearchViewModelKey implements a {
    public static String getViewModelKey() {
        // Derived from SearchViewModelName, so the name and key change together.
        return c_2.c(SearchViewModelName.getViewModelName());
    }
}
