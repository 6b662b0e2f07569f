// Stand-in for Play services' maps (play-services-maps): the map renderer lives in the Google Play
// services app, which this machine lacks. Nothing is drawn; the map keeps its state.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target and/or zoom (null keeps the camera's own). */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
