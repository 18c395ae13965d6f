/*
 * Holds one version label with its list of changes, and compares and hashes both by value.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;

import java.util.ArrayList;

public final class VersionEntry {
    public final ArrayList changes;
    public final String version;

    /**
     * The list reference is stored as passed, so later edits by whoever holds that list change
     * this entry's equality and hash.
     */
    public VersionEntry(String version, ArrayList changes) {
        this.version = version;
        this.changes = changes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VersionEntry)) {
            return false;
        }
        VersionEntry versionEntry = (VersionEntry)object;
        if (!this.version.equals(versionEntry.version)) {
            return false;
        }
        // ArrayList.equals compares elements pairwise in order, so the same changes listed in
        // another order make two entries unequal.
        return this.changes.equals(versionEntry.changes);
    }

    @Override
    public int hashCode() {
        return this.changes.hashCode() + this.version.hashCode() * 31;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("VersionEntry(version=");
        stringBuilder.append(this.version);
        stringBuilder.append(", changes=");
        stringBuilder.append(this.changes);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
