// Stand-in for the FancyShowCaseView show-case tour library (served only on JitPack, not here).
package me.toptas.fancyshowcase;

/**
 * Stand-in for me.toptas.fancyshowcase.FocusShape (FancyShowCaseView is served only by JitPack,
 * not by Maven Central): the shape cut around the focused view.
 */
public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
