/*
 * Pairs an int name identifier with a string of extensions, using value equality over both.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;

public final class SupportedAppInfo {
    public final String extensions;
    public final int nameRes;

    /**
     * extensions is kept as one string and is not split; it must not be null, because equals and
     * hashCode call its methods.
     */
    public SupportedAppInfo(int nameRes, String extensions) {
        this.nameRes = nameRes;
        this.extensions = extensions;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SupportedAppInfo)) {
            return false;
        }
        SupportedAppInfo supportedAppInfo = (SupportedAppInfo)object;
        if (this.nameRes != supportedAppInfo.nameRes) {
            return false;
        }
        return this.extensions.equals(supportedAppInfo.extensions);
    }

    @Override
    public int hashCode() {
        // The hash is nameRes * 31 plus the hash of extensions; for nameRes 2 that is 62 plus the
        // string's hash.
        return this.extensions.hashCode() + Integer.hashCode(this.nameRes) * 31;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SupportedAppInfo(nameRes=");
        stringBuilder.append(this.nameRes);
        stringBuilder.append(", extensions=");
        stringBuilder.append(this.extensions);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
