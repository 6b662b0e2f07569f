// Stand-in for the PageIndicatorView library (com.rd), which no registry here serves.
package com.rd.animation.type;

/**
 * Stand-in for PageIndicatorView's animation types (com.romandanylyk:pageindicatorview is not
 * served by Maven Central). The stand-in draws every type as plain dots.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
