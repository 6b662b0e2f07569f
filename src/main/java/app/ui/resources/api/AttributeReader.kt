/*
 * Reads resource ids from styled attributes; recycle ends use of the reader.
 */
package app.ui.resources.api

interface AttributeReader {
    fun recycle()
    fun getResourceId(resourceId: Int): Int
}
