package mm.cws.telenor.app.di;

import android.content.Context;

import com.facebook.e0.g_2;

import dagger.internal.Preconditions;

import f.a.a;

public final class FacebookAnalyticsProvider implements a {
  /**
   * Returns the g_2 from the module's provideFacebookLogger for this context.
   */
  public static g_2 provideFacebookAnalytics(AnalyticsProvider module,
      Context context) {
    return Preconditions.c(module.provideFacebookLogger(context));
  }
}
