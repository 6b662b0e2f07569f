// Stand-in for the FancyShowCaseView show-case tour library (served only on JitPack, not here).
package me.toptas.fancyshowcase.listener;

/**
 * Stand-in for FancyShowCaseView's OnCompleteListener (the library is served only by JitPack):
 * told when the last view of a FancyShowCaseQueue has been dismissed.
 */
public interface OnCompleteListener {
    void onComplete();
}
