package com.zaltafen.june.core.data.database.journal

// Stands for JournalDao_Impl's companion, which declares no members.
class JournalDao_ImplCompanion
