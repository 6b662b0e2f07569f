/*
 * Holds one shared constant, the boxed Boolean false.
 */
package mm.cws.telenor.app;

public final class AppFlags {
  public static final Boolean FALSE_FLAG = Boolean.FALSE;
}
