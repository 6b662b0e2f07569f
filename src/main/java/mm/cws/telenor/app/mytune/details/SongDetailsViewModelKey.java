package mm.cws.telenor.app.mytune.details;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This contains mechanisms for getting keys for the ViewModel
 * class.
 */
public final class SongDetailsViewModelKey implements Provider<String> {

  public static String getViewModelKey() {
    // The key is computed from getViewModelName, so it changes whenever that string does.
    return Preconditions.checkNotNullFromProvides(SongDetailsViewModelName.getViewModelName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
