// Stand-in for Play services' maps (play-services-maps): the map renderer lives in the Google Play
// services app, which this machine lacks. Nothing is drawn; the map keeps its state.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Builds the camera moves the app makes. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
