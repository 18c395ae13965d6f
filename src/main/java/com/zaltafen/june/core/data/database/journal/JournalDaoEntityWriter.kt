/*
 * Writes one JournalEntity on the connection given to invoke: operation 0 inserts it, any other
 * value updates it, and a null entity writes nothing.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.sqlite.SQLiteConnection

class JournalDaoEntityWriter(
  private val impl: JournalDao_Impl,
  private val `value`: JournalEntity?,
  private val operation: Int,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection): Unit {
    when (operation) {
      0 -> {
        `value`?.also{ impl.__insertAdapterOfJournalEntity.insert(_connection, it) }
      }
      else -> {
        `value`?.also{ impl.__updateAdapterOfJournalEntity.handle(_connection, it) }
      }
    }
  }
}
