/*
 * Takes no module: it asks TPaySdkProvider.INSTANCE for a TPayClient for the given Activity and
 * throws NullPointerException if that returns null.
 */
package mm.cws.telenor.app.di;

import android.app.Activity;

import com.fenbera.sdk.TPayClient;

import dagger.internal.Preconditions;


public final class TPayClientProvider {
  public static TPayClient provideTPayClient(Activity activity) {
    return Preconditions.checkNotNullFromProvides(TPaySdkProvider.INSTANCE.provideTPaySdk(activity));
  }
}
