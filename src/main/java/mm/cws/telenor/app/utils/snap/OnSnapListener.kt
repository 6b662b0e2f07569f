/*
 * Receives each adapter position that findSnapView chooses, even when unchanged.
 */
package mm.cws.telenor.app.utils.snap

interface OnSnapListener {
    fun onSnapPositionChanged(position: Int)
}
