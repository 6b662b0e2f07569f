// Stand-in for Play services' LocationServices (play-services-location): the fused location service
// lives in the Google Play services app, which this machine lacks.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/** Hands out the fused location client, which here reads the device's own LocationManager. */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
