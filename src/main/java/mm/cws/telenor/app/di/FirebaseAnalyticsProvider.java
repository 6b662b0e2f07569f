package mm.cws.telenor.app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;


public final class FirebaseAnalyticsProvider {
  /**
   * Returns the module's FirebaseAnalytics for this context, passed through checkNotNullFromProvides.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsProvider module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalytics(context));
  }
}
