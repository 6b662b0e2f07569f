/*
 * Decides whether a history item's time falls in today or in the days before today, measured
 * against local midnight boundaries. Each boundary is computed on first use and then kept for the
 * life of the filter instance.
 */
package mm.cws.telenor.app.history

import java.util.Calendar
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem

class DateRangeFilter(private val days: Int) {
    val today: Calendar by lazy { createMidnightToday() }
    val tomorrow: Calendar by lazy {
        val cal = createMidnightToday()
        cal.add(Calendar.DATE, 1)
        cal
    }
    val startDate: Calendar by lazy {
        val cal = createMidnightToday()
        cal.add(Calendar.DATE, -days)
        cal
    }


    private fun createMidnightToday(): Calendar {
        val calendar = Calendar.getInstance()

        val ty = calendar[Calendar.YEAR]
        val tm = calendar[Calendar.MONTH]
        val td = calendar[Calendar.DAY_OF_MONTH]

        // Keeps the date but zeroes hour, minute and second; set() leaves milliseconds alone, so
        // they are cleared on the next line.
        calendar.set(ty, tm, td, 0, 0, 0)

        calendar[Calendar.MILLISECOND] = 0

        return calendar
    }

    fun isInRange(item: HistoryItem): Boolean {
        val calendar = item.toCalendar()

        // With days == 0 an item must fall strictly between today's midnight and tomorrow's, so
        // exactly 00:00:00.000 is excluded. Otherwise, e.g. with days = 7, it must fall strictly
        // between midnight seven days back and today's midnight, so today's items are excluded.
        if (days == 0) {
            return calendar.after(today) && calendar.before(tomorrow)
        } else {
            return calendar.before(today) && calendar.after(startDate)
        }
    }
}
