/*
 * Builds the fully qualified MultiGameViewModel class name from string pieces.
 */
package mm.cws.telenor.app.multigame;

public final class MultiGameClassName {
  public static String getClassName(){
    return "mm.cws.telenor.app.multigame"+".MultiGame"+"ViewModel";
  }
}
