/*
 * Lets a generated component inject a BaseActivity's dependencies.
 */
package mm.cws.telenor.app;

public interface ActivityComponent {
  void injectActivity(BaseActivity baseActivity);
}
