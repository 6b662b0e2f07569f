/*
 * Mutable holder pairing an optional user Location with lists of partner locations and map
 * Markers, both starting empty.
 */
package mm.cws.telenor.app.star.data.model

import android.location.Location
import com.google.android.gms.maps.model.Marker
import java.util.ArrayList

class CurrentSelectedLocations {
    var userLocation: Location? = null
    var partnerLocationList: java.util.ArrayList<PartnerLocation> = ArrayList()
    var markerOptionsArrayList: java.util.ArrayList<Marker> = ArrayList()
}
