/*
 * Bundles transfer limits, service charge, quick amounts and display texts in mutable nullable
 * fields that stay null until assigned.
 */
package mm.cws.telenor.app.mvp.model.balance_transfer

data class SubooShareWrapperModel(
  var dataType: String? = null,
  var requestType: String? = null,
  var maximumAmount: Int? = null,
  var minimumAmount: Int? = null,
  var maxNumberOfTransfer: Int? = null,
  var serviceCharge: Double? = null,
  var quickAmounts: List<Int>? = null,
  var amountValidationMessage: String? = null,
  var taxText: String? = null,
  var unit: String? = null
)
