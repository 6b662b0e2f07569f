// Stand-in for Play services' LocationCallback (play-services-location): the fused location service
// lives in the Google Play services app, which this machine lacks.
package com.google.android.gms.location;

/** Receives the fixes that FusedLocationProviderClient.requestLocationUpdates delivers. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
