package mm.cws.telenor.app.mvp.model.store_locator;

import android.location.Location;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

/**
 * What the store locator map shows now: the user's last location, the shops of the chosen region
 * and their markers (same order). The lists start empty, never null.
 */
public class CurrenrtSelectedLocations {

    private Location userLocation;
    private final ArrayList<Shop> currentSelectedShopList = new ArrayList<>();
    private final ArrayList<Marker> markerOptionsArrayList = new ArrayList<>();

    public Location getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    public ArrayList<Shop> getCurrentSelectedShopList() {
        return currentSelectedShopList;
    }

    public ArrayList<Marker> getMarkerOptionsArrayList() {
        return markerOptionsArrayList;
    }
}
