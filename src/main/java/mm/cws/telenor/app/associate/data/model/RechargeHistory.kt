/*
 * Wraps a non-null list of history items with an optional integer showDownloadButton value.
 */
package mm.cws.telenor.app.associate.data.model

data class RechargeHistory(

    val history: List<RechargeHistoryItem>,

    val showDownloadButton: Int?,

    )
