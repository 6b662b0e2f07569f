/*
 * Declares an empty class with no members, state or behavior.
 */
package mm.cws.telenor.app.utils

class UtilsPlaceholder
