/*
 * Immutable value pairing a display name with a MapLibre LatLng and a zoom level; equals and
 * hashCode both use all three fields, so equal locations hash alike.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import org.maplibre.android.geometry.LatLng;

public final class PreviewLocation {

    public final String name;
    public final LatLng latLng;
    public final double zoom;

    public PreviewLocation(
            String name,
            LatLng latLng,
            double zoom) {

        this.name = name;
        this.latLng = latLng;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "PreviewLocation("
                + "name=" + this.name + ","
                + " latLng=" + this.latLng + ","
                + " zoom=" + this.zoom + ")";
    }

    @Override
    public int hashCode() {

        int _h = 0;

        // Folds the fields with the usual 31 multiplier; name and latLng must be non-null, or this
        // throws NullPointerException.
        _h = 31 * _h + this.name.hashCode();

        _h = 31 * _h + this.latLng.hashCode();

        _h = 31 * _h + Double.hashCode(this.zoom);

        return _h;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;

        if (!(other instanceof PreviewLocation)) return false;

        PreviewLocation location = (PreviewLocation) other;

        if (!this.name.equals(location.name)) return false;

        if (!this.latLng.equals(location.latLng)) return false;

        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps it consistent with Double.hashCode.
        if (Double.compare(this.zoom, location.zoom) != 0) return false;

        return true;
    }
}
