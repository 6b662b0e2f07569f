/*
 * Holds one payment service entry: its name, image string and description.
 */
package com.fenbera.sdk

data class TPayService (val name: String,val image: String, val desc: String)
