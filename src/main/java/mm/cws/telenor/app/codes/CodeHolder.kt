/*
 * Wraps a single integer code and exposes it read-only through getCode.
 */
package mm.cws.telenor.app.codes

class CodeHolder(private val code: Int) {

    fun getCode(): Int {
        return code
    }

}
