/*
 * Empty class with no members; its only use here is as the type of JournalDatabase's static
 * Companion field.
 */
package com.zaltafen.june.core.data.database.journal;

public final class JournalDatabase$Companion {

}
