package com.zaltafen.june.presentation.utils;

import androidx.media3.common.Format$$ExternalSyntheticOutline0;

public final class MapSearchResult {
    public final String address;
    public final double latitude;
    public final double longitude;
    public final String name;

    public MapSearchResult(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapSearchResult)) {
            return false;
        }
        MapSearchResult mapSearchResult = (MapSearchResult) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode.
        return this.name.equals(mapSearchResult.name) && this.address.equals(mapSearchResult.address) && Double.compare(this.latitude, mapSearchResult.latitude) == 0 && Double.compare(this.longitude, mapSearchResult.longitude) == 0;
    }

    public final int hashCode() {
        // Folds name and address; latitude and longitude follow, with each step multiplied by 31.
        int m = Format$$ExternalSyntheticOutline0.m(this.name.hashCode() * 31, 31, this.address);
        return Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + m) * 31);
    }

    public final String toString() {
        StringBuilder m = Format$$ExternalSyntheticOutline0.m_2("MapSearchResult(name=", this.name, ", address=", this.address, ", latitude=");
        m.append(this.latitude);
        m.append(", longitude=");
        m.append(this.longitude);
        m.append(")");
        return m.toString();
    }
}
