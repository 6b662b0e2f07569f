package mm.cws.telenor.app.mytune.details;

import e.b.c_2;

import f.a.a;

/**
 * This contains mechanisms for getting keys for the ViewModel
 * class.
 */
public final class SongDetailsViewModelKey implements a {

  public static String getViewModelKey() {
    // The key is computed from getViewModelName, so it changes whenever that string does.
    return c_2.c(SongDetailsViewModelName.getViewModelName());
  }
}
