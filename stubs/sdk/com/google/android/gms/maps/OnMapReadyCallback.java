// Stand-in for Play services' maps (play-services-maps): the map renderer lives in the Google Play
// services app, which this machine lacks. Nothing is drawn; the map keeps its state.
package com.google.android.gms.maps;

/** Told the map once it is ready (getMapAsync). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
