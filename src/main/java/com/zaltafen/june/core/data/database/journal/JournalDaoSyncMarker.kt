/*
 * Stamps one journal row with a cloudId and syncedAt through a single UPDATE on the connection
 * given to invoke.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class JournalDaoSyncMarker(
  private val cloudId: String,
  private val id: String,
  private val syncedAt: Long,
) : (SQLiteConnection) -> Unit {
  public override fun invoke(_connection: SQLiteConnection): Unit {
    val _sql: String = "UPDATE journals SET cloudId = ?, syncedAt = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cloudId)
      // Indexes follow placeholder order, so id, used in WHERE, binds last at 3.
      _argIndex = 2
      _stmt.bindLong(_argIndex, syncedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      // One step runs the UPDATE; an unmatched id changes no rows and raises no error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
