/*
 * Lists three ringer modes as enum constants: silent, vibrate, normal.
 */
package mm.cws.telenor.app.utils

enum class RingerMode {
    MODE_SILENT,
    MODE_VIBRATE,
    MODE_NORMAL
}
