package mm.cws.telenor.app.mytune.category;

import e.b.c_2;

import f.a.a;

public final class CategoryViewModelKeyProvider implements a {
    public static String getViewModelKey() {
        // The key is computed from the name string in CategoryViewModelName.
        return c_2.c(CategoryViewModelName.getViewModelName());
    }
}
