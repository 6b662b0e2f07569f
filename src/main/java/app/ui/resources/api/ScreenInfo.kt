/*
 * Supplies the screen height and navigation bar height as integers.
 */
package app.ui.resources.api

interface ScreenInfo {
    fun getHeight(): Int
    fun getNavigationBarHeight(): Int
}
