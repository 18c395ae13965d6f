/*
 * Immutable value holding a feed search query, a debouncing flag and five boolean filters.
 * Equality, hashing and the text form each read all seven fields, so two states are equal exactly
 * when every field matches, including isDebouncing.
 */
package com.zaltafen.june.presentation.screens.home.journals;

import java.util.Objects;

public final class InternalFeedFilterState {
    public final String query;
    /**
     * Counts in equals and hashCode like the filters, so toggling it alone yields an unequal
     * state.
     */
    public final boolean isDebouncing;
    public final boolean bookmarked;
    public final boolean draft;
    public final boolean hasLocation;
    public final boolean hasSong;
    public final boolean hasMedia;

    public InternalFeedFilterState(String query, boolean isDebouncing, boolean bookmarked, boolean draft, boolean hasLocation, boolean hasSong, boolean hasMedia) {
        this.query = query;
        this.isDebouncing = isDebouncing;
        this.bookmarked = bookmarked;
        this.draft = draft;
        this.hasLocation = hasLocation;
        this.hasSong = hasSong;
        this.hasMedia = hasMedia;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalFeedFilterState)) {
            return false;
        }
        InternalFeedFilterState internalFeedFilterState = (InternalFeedFilterState) obj;
        // Compares query by value first and stops at the first differing field; the call on
        // this.query means query is expected to be non-null.
        if (!this.query.equals(internalFeedFilterState.query) || this.isDebouncing != internalFeedFilterState.isDebouncing || this.bookmarked != internalFeedFilterState.bookmarked || this.draft != internalFeedFilterState.draft || this.hasLocation != internalFeedFilterState.hasLocation || this.hasSong != internalFeedFilterState.hasSong || this.hasMedia != internalFeedFilterState.hasMedia) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Objects.hash boxes the booleans and hashes the same seven fields as equals, so equal
        // states always get identical hashes.
        return Objects.hash(this.query, this.isDebouncing, this.bookmarked, this.draft, this.hasLocation, this.hasSong, this.hasMedia);
    }

    public final String toString() {
        // Builds text such as InternalFeedFilterState(query=abc, isDebouncing=false,
        // bookmarked=true, ...), with the fields in constructor order.
        StringBuilder sb = new StringBuilder("InternalFeedFilterState(query=");
        sb.append(this.query);
        sb.append(", isDebouncing=");
        sb.append(this.isDebouncing);
        sb.append(", bookmarked=");
        sb.append(this.bookmarked);
        sb.append(", draft=");
        sb.append(this.draft);
        sb.append(", hasLocation=");
        sb.append(this.hasLocation);
        sb.append(", hasSong=");
        sb.append(this.hasSong);
        sb.append(", hasMedia=");
        sb.append(this.hasMedia);
        sb.append(')');
        return sb.toString();
    }
}
