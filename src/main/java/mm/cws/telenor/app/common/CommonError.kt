package mm.cws.telenor.app.common

/**
 * Enumerates errors that can occur during contact picking.
 */
enum class CommonError(val message: String) {
    /** Permission denied. */
    PERMISSION_DENIED("Permission denied"),
    /** Contact uri is null.*/
    URI_NULL("Uri null"),
    /** Something went wrong.**/
    EXCEPTION("Something went wrong"),
    /** Something went wrong.**/
    EXCEPTION2("Something went wrong."),
    /** Contacts cursor is  null or empty.**/
    CURSOR_NULL_OR_EMPTY("Cursor is null or empty"),
    /** Contacts cursor is  null or empty.**/
    CURSOR_NULL_OR_EMPTY2("Cursor is null or empty."),
    /** Contact doesn't have a number.**/
    HAS_NO_NUMBER("Contact doesn't have a number")
}
