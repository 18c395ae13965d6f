/*
 * Holds the status shown in the compression top bar: a subtitle, whether the current state is
 * shown, and whether saving is allowed. Instances compare, hash and print by value over all three
 * fields.
 */
package com.zaltafen.june.presentation.components.lightbox;



public final class CompressionTopBarStatus {
    public final boolean canSave;
    public final boolean isCurrentState;
    public final String subtitleText;

    /**
     * Arguments come in the order subtitle, current-state flag, can-save flag, which differs from
     * the order the fields are declared in.
     */
    public CompressionTopBarStatus(String subtitleText, boolean isCurrentState, boolean canSave) {
        this.isCurrentState = isCurrentState;
        this.subtitleText = subtitleText;
        this.canSave = canSave;
    }

    /**
     * Both equals and hashCode call methods on subtitleText, so a null subtitle throws
     * NullPointerException.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CompressionTopBarStatus) {
                CompressionTopBarStatus compressionTopBarStatus = (CompressionTopBarStatus) o;
                if (this.isCurrentState == compressionTopBarStatus.isCurrentState) {
                    return this.subtitleText.equals(compressionTopBarStatus.subtitleText) && this.canSave == compressionTopBarStatus.canSave;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For canSave false, isCurrentState true: 1237 + (1231 * 31 + subtitle hash) * 31.
        return Boolean.hashCode(this.canSave) + (Boolean.hashCode(this.isCurrentState) * 31 + this.subtitleText.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "CompressionTopBarStatus(isCurrentState=" + this.isCurrentState + ", subtitleText=" + this.subtitleText + ", canSave=" + this.canSave + ")";
    }
}
