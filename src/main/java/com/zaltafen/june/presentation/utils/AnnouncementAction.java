/*
 * Immutable value for an announcement action: label text, an AnnouncementActionType and a target
 * string. Equality, hashing and toString all cover the three fields.
 */
package com.zaltafen.june.presentation.utils;

public final class AnnouncementAction {
    public final String text;
    public final AnnouncementActionType type;
    public final String target;

    public AnnouncementAction(String text, AnnouncementActionType type, String target) {
        this.text = text;
        this.type = type;
        this.target = target;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementAction)) {
            return false;
        }
        AnnouncementAction announcementAction = (AnnouncementAction) obj;
        // Strings compare by content and the enum by identity. A null text or target in this
        // object throws NullPointerException here, so all three fields are expected to be
        // non-null.
        return this.text.equals(announcementAction.text) && this.type == announcementAction.type && this.target.equals(announcementAction.target);
    }

    public final int hashCode() {
        // Base-31 combination in field order: ((text*31)+type)*31+target. int overflow simply
        // wraps, and equal actions always produce equal hashes.
        return this.target.hashCode() + ((this.type.hashCode() + (this.text.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AnnouncementAction(text=");
        sb.append(this.text);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(")");
        return sb.toString();
    }
}
