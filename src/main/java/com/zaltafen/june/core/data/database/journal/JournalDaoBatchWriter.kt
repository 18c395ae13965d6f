/*
 * Writes a list through one of impl's adapters on the connection passed to invoke. Operation 0 to
 * 3 each pick one of four insert adapters, any other value updates JournalEntity rows, and a null
 * list writes nothing.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.sqlite.SQLiteConnection

class JournalDaoBatchWriter(
  private val impl: JournalDao_Impl,
  private val `value`: List<*>?,
  private val operation: Int,
) : (SQLiteConnection) -> Unit {
  // The element type of `value` depends on the operation, so each branch casts it for its adapter.
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(_connection: SQLiteConnection): Unit {
    when (operation) {
      0 -> {
        `value`?.also{ impl.__insertAdapterOfJournalEntity.insert(_connection, it as List<JournalEntity>) }
      }
      1 -> {
        `value`?.also{ impl.__insertAdapterOfTagEntity.insert(_connection, it as List<Nothing>) }
      }
      2 -> {
        `value`?.also{ impl.__insertAdapterOfJournalTagCrossRef.insert(_connection, it as List<Nothing>) }
      }
      3 -> {
        `value`?.also{ impl.__insertAdapterOfDeletedJournalTombstone.insert(_connection, it as List<Nothing>) }
      }
      else -> {
        // Negative or unknown operation codes land here, so they update rows rather than fail.
        `value`?.also{ impl.__updateAdapterOfJournalEntity.handleMultiple(_connection, it as List<JournalEntity>) }
      }
    }
  }
}
