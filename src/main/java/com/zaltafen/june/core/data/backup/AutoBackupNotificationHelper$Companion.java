/*
 * Empty companion with no members, held once as AutoBackupNotificationHelper.Companion.
 */
package com.zaltafen.june.core.data.backup;

public final class AutoBackupNotificationHelper$Companion {
}
