// Stand-in for the FancyShowCaseView show-case tour library (served only on JitPack, not here).
package me.toptas.fancyshowcase.listener;

import android.view.View;

/**
 * Stand-in for FancyShowCaseView's OnViewInflateListener (the library is served only by JitPack):
 * given the custom view once it is inflated.
 */
public interface OnViewInflateListener {
    void onViewInflated(View view);
}
