/*
 * Placements for a view; readPlacement maps attribute values to these ordinals.
 */
package mm.cws.telenor.app.common

enum class LogoPosition {
    HIDDEN,
    TOP_LEFT,
    TOP_RIGHT,
    CENTER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BELOW_LOGO
}
