/*
 * Converts a history item's requested time, stored in seconds, to a Calendar in the device's
 * default time zone.
 */
package mm.cws.telenor.app.history

import java.util.Calendar
import java.util.concurrent.TimeUnit
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem

fun HistoryItem.toCalendar(): Calendar {
    return timestampToCalendar(this)
}


private fun timestampToCalendar(item: HistoryItem): Calendar {
    val calendar = Calendar.getInstance()
    // A null time becomes 0, the epoch, so such items fail both range checks in DateRangeFilter.
    calendar.timeInMillis = TimeUnit.SECONDS.toMillis(item.requestedTime ?: 0L)
    return calendar
}
