package mm.cws.telenor.app.di;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Preconditions;


public final class FacebookAnalyticsProvider {
  /**
   * Returns the AppEventsLogger from the module's provideFacebookLogger for this context.
   */
  public static AppEventsLogger provideFacebookAnalytics(AnalyticsProvider module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFacebookLogger(context));
  }
}
