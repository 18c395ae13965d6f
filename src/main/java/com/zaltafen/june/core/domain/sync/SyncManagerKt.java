/*
 * Turns a collection of names into a lower-cased set so that sync code can compare names without
 * regard to case.
 */
package com.zaltafen.june.core.domain.sync;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class SyncManagerKt {
    /** Lower-cases every name into a new set for case-insensitive comparison. */
    static final Set<String> toNormalisedNameSet(Collection<String> names) {
        // The capacity is about a quarter above the name count, so 8 names give 8/4 + 8 + 1 = 11.
        int capacity = names.size() / 4 + names.size() + 1;
        HashSet<String> set = new HashSet<>(capacity);
        for (String name : names) {
            // Locale.ROOT keeps the lower-casing the same on every device locale, and an empty
            // input gives an empty set.
            set.add(name.toLowerCase(Locale.ROOT));
        }
        return set;
    }
}
