/*
 * Immutable triple of int identifiers for a title, a description and an icon, compared and hashed
 * purely by those numbers.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;


public final class PermissionInfoItem {
    public final int descRes;
    public final int iconRes;
    public final int titleRes;

    /**
     * Arguments run title, description, icon, which differs from the field order; all three are
     * primitives, so zero or any other int is stored without checks.
     */
    public PermissionInfoItem(int titleRes, int descRes, int iconRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PermissionInfoItem)) {
            return false;
        }
        PermissionInfoItem permissionInfoItem = (PermissionInfoItem)object;
        if (this.titleRes != permissionInfoItem.titleRes) {
            return false;
        }
        if (this.descRes != permissionInfoItem.descRes) {
            return false;
        }
        return this.iconRes == permissionInfoItem.iconRes;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is (titleRes * 31 + descRes) * 31 +
        // iconRes; for 1, 2 and 3 that is (31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.iconRes) + (Integer.hashCode(this.titleRes) * 31 + Integer.hashCode(this.descRes)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("PermissionInfoItem(titleRes=");
        stringBuilder.append(this.titleRes);
        stringBuilder.append(", descRes=");
        stringBuilder.append(this.descRes);
        stringBuilder.append(", iconRes=");
        stringBuilder.append(this.iconRes);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
