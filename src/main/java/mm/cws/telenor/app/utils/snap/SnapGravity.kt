/*
 * Selects which AlignmentStrategy GravitySnapHelper builds: center, start or end.
 */
package mm.cws.telenor.app.utils.snap

enum class SnapGravity(private val value: Int) {
    CENTER(0),
    START(1),
    END(2);

    companion object
}
