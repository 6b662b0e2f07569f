// Stand-in for Play services' FusedLocationProviderClient (play-services-location): the fused
// location service lives in the Google Play services app, which this machine lacks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fused client over the device's own android.location.LocationManager: the last location is
 * the newest last-known fix of the enabled providers, and updates come from the enabled providers.
 */
public class FusedLocationProviderClient {

    /** The LocationManager listeners of each callback, one per enabled provider. */
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = fix;
                }
            }
            source.setResult(newest);
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        List<LocationListener> added = new ArrayList<>();
        int[] left = {request.getNumUpdates()};
        try {
            // Each enabled provider reports on its own and all of them draw on one shared count.
            // The real fused client merges its sources into one stream and uses the request's
            // priority, which this stub ignores along with the fastest interval.
            for (String provider : locationManager.getProviders(true)) {
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (left[0] <= 0) return;
                        if (--left[0] == 0) removeLocationUpdates(callback);
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    }
                };
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                        looper != null ? looper : Looper.getMainLooper());
                added.add(listener);
            }
        } catch (SecurityException e) {
            for (LocationListener listener : added) locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, added);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> removed;
        synchronized (listeners) {
            removed = listeners.remove(callback);
        }
        if (removed != null) {
            for (LocationListener listener : removed) locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
