package com.zaltafen.june.core.media.color;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

/**
 * Immutable set of container colours derived from a single source.
 * onSurface and onSecondaryContainer are fixed at -1.
 */
public final class ExtractedCardColors {
    /**
     * Only the five varying colours are stored; onSurface and onSecondaryContainer are always -1.
     */
    public final int surface;
    public final int onSurfaceVariant;
    public final int primaryContainer;
    public final int onPrimaryContainer;
    public final int secondaryContainer;

    /**
     * Takes only the five stored colours; the two fixed ones cannot be set.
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

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ExtractedCardColors) {
            ExtractedCardColors colors = (ExtractedCardColors) o;
            // Only stored fields are compared, since the fixed -1 colours match in every instance.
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
        // The -1 folded in after surface stands for onSurface, keeping field order aligned with
        // toString.
        int result = OperationKt$$ExternalSyntheticLambda0.m(-1, Integer.hashCode(surface) * 31, 31);
        result = OperationKt$$ExternalSyntheticLambda0.m(onSurfaceVariant, result, 31);
        result = OperationKt$$ExternalSyntheticLambda0.m(primaryContainer, result, 31);
        result = OperationKt$$ExternalSyntheticLambda0.m(onPrimaryContainer, result, 31);
        result = OperationKt$$ExternalSyntheticLambda0.m(secondaryContainer, result, 31);
        // The trailing -1 stands for onSecondaryContainer, so equal objects always hash alike.
        return Integer.hashCode(-1) + result;
    }

    @Override
    public final String toString() {
        // Prints the fixed onSurface and onSecondaryContainer as -1 between the stored fields.
        StringBuilder builder = OperationKt$$ExternalSyntheticLambda0.m("ExtractedCardColors(surface=", surface,
                ", onSurface=-1, onSurfaceVariant=", onSurfaceVariant, ", primaryContainer=");
        Format$$ExternalSyntheticOutline0.m(builder, primaryContainer, ", onPrimaryContainer=", onPrimaryContainer,
                ", secondaryContainer=");
        return Format$$ExternalSyntheticOutline0.m(builder, secondaryContainer, ", onSecondaryContainer=-1)");
    }

}
