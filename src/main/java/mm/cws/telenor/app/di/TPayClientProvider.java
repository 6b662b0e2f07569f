package mm.cws.telenor.app.di;

import android.app.Activity;

import com.fenbera.sdk.TPayClient;

import dagger.internal.Preconditions;

import f.a.a;

public final class TPayClientProvider implements a {
  /**
   * Takes no module and uses TPaySdkProvider.INSTANCE with the given activity.
   */
  public static TPayClient provideTPayClient(Activity activity) {
    return Preconditions.c(TPaySdkProvider.INSTANCE.provideTPaySdk(activity));
  }
}
