/*
 * Pairs a TriggerConfig with a start index and a query string.
 */
package com.zaltafen.hyphen.model

data class TriggerState(val config: TriggerConfig, val startIndex: Int, val query: String)
