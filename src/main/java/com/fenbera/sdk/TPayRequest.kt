/*
 * Mutable data holder for one transaction request: its TPayService, codes, amounts, MSISDN values,
 * eload type and references.
 */
package com.fenbera.sdk

data class TPayRequest(
    var service: TPayService,
    var transactionCode: String,
    var amount: Int,
    var description: String,
    var MSISDN: String,
    var eloadMSISDN: String,
    var eloadAmount: Int,
    var eloadType: Int,
    var ref1: String,
    var ref2: String,
    var ref3: String,
    var ref4: String
)
