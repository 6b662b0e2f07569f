package mm.cws.telenor.app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import f.a.a;

public final class FirebaseAnalyticsProvider implements a {
  /**
   * Returns the module's FirebaseAnalytics for this context, passed through Preconditions.c.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsProvider module,
      Context context) {
    return Preconditions.c(module.provideFirebaseAnalytics(context));
  }
}
