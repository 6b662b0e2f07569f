/*
 * Declares the one method that fills a DeeplinkActivity's dependencies.
 */
package mm.cws.telenor.app.deeplink;

public interface DeeplinkActivityInjector
{

        public abstract void inject(DeeplinkActivity deeplinkactivity);
}
