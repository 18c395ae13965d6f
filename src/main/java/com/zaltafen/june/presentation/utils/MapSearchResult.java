/*
 * Value for a map search hit: name, address, latitude and longitude. Equality, hashing and
 * toString cover all four fields.
 */
package com.zaltafen.june.presentation.utils;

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
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps
        // equals consistent with Double.hashCode.
        return this.name.equals(mapSearchResult.name) && this.address.equals(mapSearchResult.address) && Double.compare(this.latitude, mapSearchResult.latitude) == 0 && Double.compare(this.longitude, mapSearchResult.longitude) == 0;
    }

    public final int hashCode() {
        int m = (this.name.hashCode() * 31 + this.address.hashCode()) * 31;
        // Expands to ((name*31+address)*31+latitude)*31+longitude, using Double.hashCode for the
        // coordinates.
        return Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + m) * 31);
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("MapSearchResult(name=").append(this.name).append(", address=").append(this.address).append(", latitude=");
        m.append(this.latitude);
        m.append(", longitude=");
        m.append(this.longitude);
        m.append(")");
        return m.toString();
    }
}
