/*
 * Value pairing a JournalLocation with a list of journals and a date text, with equality and
 * hashing over all three. The list is stored as the caller passed it, so later changes to that
 * list change this group's equality and hash.
 */
package com.zaltafen.june.presentation.utils;

import com.zaltafen.june.core.domain.model.JournalLocation;

import java.util.ArrayList;

public final class LocationGroup {
    public final String dateText;
    /**
     * A raw ArrayList, so its element type is not enforced. ArrayList.equals compares elements
     * pairwise in order.
     */
    public final ArrayList journals;
    public final JournalLocation location;

    public LocationGroup(JournalLocation location, ArrayList journals, String dateText) {
        this.location = location;
        this.journals = journals;
        this.dateText = dateText;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationGroup)) {
            return false;
        }
        LocationGroup locationGroup = (LocationGroup) obj;
        return this.location.equals(locationGroup.location) && this.journals.equals(locationGroup.journals) && this.dateText.equals(locationGroup.dateText);
    }

    public final int hashCode() {
        // Computes ((location*31)+journals)*31+dateText. The journals hash depends on the list's
        // contents, so mutating the list after using a group as a set element or map key makes
        // that entry unreachable.
        return this.dateText.hashCode() + ((this.journals.hashCode() + (this.location.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationGroup(location=");
        sb.append(this.location);
        sb.append(", journals=");
        sb.append(this.journals);
        sb.append(", dateText=");
        sb.append(this.dateText);
        sb.append(")");
        return sb.toString();
    }
}
