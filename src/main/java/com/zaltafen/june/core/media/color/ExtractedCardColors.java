/*
 * Value object of five stored colour ints. equals, hashCode and toString treat it as seven
 * colours, with the two fixed -1 colours taking their places in the order.
 */
package com.zaltafen.june.core.media.color;


/**
 * Immutable set of container colours derived from a single source.
 * onSurface and onSecondaryContainer are fixed at -1.
 */
public final class ExtractedCardColors {
    public final int surface;
    public final int onSurfaceVariant;
    public final int primaryContainer;
    public final int onPrimaryContainer;
    public final int secondaryContainer;

    /**
     * Stores each colour as given, with no checks on range.
     */
    public ExtractedCardColors(
        int surface, int onSurfaceVariant,
        int primaryContainer, int onPrimaryContainer,
        int secondaryContainer
    ) {
        this.surface = surface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.secondaryContainer = secondaryContainer;
    }

    /**
     * Equal only when all five stored colours match. The fixed -1 colours never differ, so they
     * are not compared.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ExtractedCardColors) {
            ExtractedCardColors colors = (ExtractedCardColors) o;
            if (surface == colors.surface && onSurfaceVariant == colors.onSurfaceVariant
                    && primaryContainer == colors.primaryContainer && onPrimaryContainer == colors.onPrimaryContainer
                    && secondaryContainer == colors.secondaryContainer) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds the constant -1 in second and last, following the order surface,
        // onSurface, onSurfaceVariant, primaryContainer, onPrimaryContainer, secondaryContainer,
        // onSecondaryContainer. With all five stored colours at 0, the value goes -31, -961,
        // -29791, -923521, -28629151, and the method returns -28629152. Int overflow simply wraps.
        int result = (Integer.hashCode(surface) * 31 + Integer.hashCode(-1)) * 31;
        result = (result + Integer.hashCode(onSurfaceVariant)) * 31;
        result = (result + Integer.hashCode(primaryContainer)) * 31;
        result = (result + Integer.hashCode(onPrimaryContainer)) * 31;
        result = (result + Integer.hashCode(secondaryContainer)) * 31;
        return Integer.hashCode(-1) + result;
    }

    @Override
    public final String toString() {
        // Prints the fixed -1 colours in their slots, so the text shows all seven colours in hash
        // order.
        return "ExtractedCardColors(surface=" + surface + ", onSurface=-1, onSurfaceVariant=" + onSurfaceVariant
                + ", primaryContainer=" + primaryContainer + ", onPrimaryContainer=" + onPrimaryContainer
                + ", secondaryContainer=" + secondaryContainer + ", onSecondaryContainer=-1)";
    }

}
