package mm.cws.telenor.app.multigame;

import f.a.a;

public final class MultiGameViewModelKey  implements a {
    public static String getKey() {
        // The key depends only on the class-name string, so it changes whenever that string does.
        return e.b.c_2.c(MultiGameClassName.getClassName());
    }
}
