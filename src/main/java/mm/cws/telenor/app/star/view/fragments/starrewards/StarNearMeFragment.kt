/*
 * Shows star reward offers both as markers on a Google map and as a snapping horizontal carousel,
 * and keeps the two in step through a StarViewModel scoped to the star_navigation graph entry. The
 * favoritesForMaps list feeds both the carousel and the markers, and each marker is tagged with
 * its offer's index. A marker tap scrolls the carousel to that index, and a settled carousel
 * scroll reports its position back. Changes to dataPoint then choose which offer's markers are
 * highlighted. Separately, the fragment checks permissions and providers, reads the last known fix
 * or asks for one fresh fix, and stores it in currentLocation, which moves the camera to the user.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentStarNearMeBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.view.offers.OfferCarouselAdapter
import mm.cws.telenor.app.star.viewModel.StarViewModel
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.animateCameraToCoords

class StarNearMeFragment : HiltStarNearMeFragment<FragmentStarNearMeBinding>(), OnMapReadyCallback {
    private var googleMap: GoogleMap? = null
    /**
     * Set on the first trip to the location settings screen, so the retry in onResume does not
     * reopen it each time the user returns with location still off.
     */
    private var locationSettingsOpened = false
    /**
     * The same one-shot guard for the permission dialog: after a denial, later onResume retries
     * will not ask again.
     */
    private var locationPermissionsRequested = false
    /**
     * Assigned in onViewCreated, which runs before onResume and onPause use it;
     * requestNewLocationData assigns a fresh client again.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var adapter by autoClearValue<OfferCarouselAdapter>()

    /**
     * Resolved lazily because the nav controller is only reachable once the fragment is attached.
     */
    private val backStackEntryLazy =
            lazy { findNavController().getBackStackEntry(R.id.star_navigation) }

    /**
     * Uses the graph entry's ViewModelStore with a Hilt factory, so the instance outlives this
     * fragment's view and is shared by anything else scoped to the same entry.
     */
    private val viewModelLazy: Lazy<StarViewModel> =
            createViewModelLazy(
                    StarViewModel::class,
                    { backStackEntryLazy.value.viewModelStore },
                    factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntryLazy.value) }
            )

    private val starViewModel: StarViewModel
        get() = viewModelLazy.value
    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    private val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                AppLogger.logMessage("> requestPermissionLauncher - ${result.values}")

                // Every requested permission must be granted. An empty result also counts as
                // granted, and fetchLastLocation then checks the permissions again itself.
                var areAllGranted = true
                for (isGranted in result.values) {
                    areAllGranted = areAllGranted && isGranted
                }

                when (areAllGranted) {
                    true -> {
                        AppLogger.logTagged("onRequestPermissionsResult", "granted")
                        fetchLastLocation()
                    }
                    else -> {
                        AppLogger.logTagged("onRequestPermissionsResult", "Not granted")
                        Toast.makeText(requireContext(), getString(R.string.location_permission_required), Toast.LENGTH_SHORT)
                                .show()
                    }
                }


            }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStarNearMeBinding {
        return FragmentStarNearMeBinding.inflate(inflater, container, false)
    }

    override fun getViewModel(): StarViewModel = starViewModel


    /**
     * Rebuilds every marker from scratch. Each location keeps a reference to its marker, and the
     * marker's tag holds the offer's index in the same list given to the carousel, so tag 2 means
     * carousel item 2. While googleMap is null, no markers are made and location.marker becomes
     * null. onMapReady calls this again once the map exists.
     */
    private fun showOffersOnMap(offerList: List<LoyaltyOffer>) {
        googleMap?.clear()
        val offers = offerList.map { it.locations }
        offers.forEachIndexed { index, it ->
            it?.forEach { location ->
                try {
                    val latLng = LatLng(location.lat, location.long)
                    val markerOptions = MarkerOptions()
                            .position(latLng)
                            .apply {
                                title(location.details)
                            }
                    location.marker = googleMap?.addMarker(markerOptions)?.apply {
                        tag = index
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The fresh markers carry no highlight yet, so the current dataPoint index is handed back
        // to setPointsCount.
        starViewModel.dataPoint.value?.let {
            starViewModel.setPointsCount(it)
        }
    }

    /**
     * Highlights the offer at pos. Every marker of every offer is set red, then the chosen offer's
     * markers azure. Example: with offers A (two locations) and B (one), pos 1 turns A's two
     * markers red and B's marker azure. If none of B's markers has its info window open or equals
     * selectedMarker, B's first marker becomes selectedMarker. An out-of-range pos does nothing.
     */
    private fun selectOffer(pos: Int) {

        val selectedOfferLocations = starViewModel.favoritesForMaps.value?.getOrNull(pos)
        if (selectedOfferLocations != null) {
            starViewModel.favoritesForMaps.value?.forEach { offer ->
                offer.locations?.forEach { partnerLocation ->
                    partnerLocation.marker?.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                }
            }
            var selectedMarker: Marker? = null
            selectedOfferLocations.locations?.forEach {
                val marker = it.marker ?: return@forEach

                // A marker already tapped or selected earlier keeps the selection instead of
                // jumping to the offer's first location.
                val isCurrentMarker = marker.isInfoWindowShown
                if (isCurrentMarker || starViewModel.selectedMarker.value == marker) {
                    selectedMarker = marker

                }
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
            }
            if (selectedMarker == null) {
                selectedOfferLocations.locations?.firstOrNull()?.marker?.let {
                    starViewModel.setSelectedMarker(it)
                }
            }
            // The camera returns to the user, not to the highlighted marker.
            moveCameraToCurrentLocation()
        }
    }


    override fun onResume() {
        super.onResume()
        // Covers the first display and the return from the settings screen or permission dialog;
        // once a location is stored, no further fetch happens here.
        if (starViewModel.currentLocation.value == null) {
            fetchLastLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the one-shot request from requestNewLocationData if it has not yet delivered;
        // locationCallback is the same instance passed there.
        mFusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        setupRecyclerView()
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        starViewModel.favoritesForMaps.observe(viewLifecycleOwner, { list ->
            list?.let {
                adapter.submitList(it)
                showOffersOnMap(it)
            }
        })
        starViewModel.currentLocation.observe(viewLifecycleOwner, { location ->
            location?.let { showUserOnMap(it) }
        })

        binding.ivCurrentLocation.setOnClickListener {
            moveCameraToCurrentLocation()
        }

        starViewModel.selectedMarker.observe(viewLifecycleOwner, {
            it?.showInfoWindow()
        })

        starViewModel.dataPoint.observe(viewLifecycleOwner, {
            if (it != null) {
                selectOffer(it)
            }
        })
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        // Markers without an Int tag fall back to -1 and do not scroll the carousel. Returning
        // true consumes the click, so the map skips its default centering and info window. The
        // info window comes from the selectedMarker observer instead.
        googleMap.setOnMarkerClickListener { marker ->
            starViewModel.setSelectedMarker(marker)
            val index = marker.tag as? Int ?: -1
            if (index != -1) {
                binding.recyclerView.smoothScrollToPosition(index)
            }
            true
        }
        // Data that arrived before the map was ready is drawn now, because the earlier observer
        // calls had no map to draw on.
        starViewModel.favoritesForMaps.value?.let { showOffersOnMap(it) }
        starViewModel.currentLocation.value?.let { showUserOnMap(it) }


    }

    private fun showUserOnMap(it: Location) {
        // Zooms to 18.5 on the user. Only when the animation finishes are the zoom limits 15 to 25
        // set and the carousel position (dataPoint, or 0 if none) passed to setPointsCount. A
        // cancelled animation applies neither.
        googleMap?.animateCameraToCoords(it.latitude, it.longitude, zoom = 18.5f, callback = object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                googleMap?.setMinZoomPreference(15f)
                googleMap?.setMaxZoomPreference(25f)
                val initialScrollIndex = starViewModel.dataPoint.value ?: 0
                starViewModel.setPointsCount(initialScrollIndex)
            }

            override fun onCancel() {
            }
        })
    }

    private fun moveCameraToCurrentLocation() {
        // Does nothing until both a location and the map are available.
        starViewModel.currentLocation.value?.let {
            googleMap?.animateCameraToCoords(it.latitude, it.longitude, zoom = 18.5f)
        }
    }

    private fun setupRecyclerView() {
        // Tapping a carousel item opens that offer's details; favourite toggles go straight to the
        // view model.
        adapter = OfferCarouselAdapter(starViewModel::favoriteOrUnfavorite).apply {
            setOnItemClickListener { item, _ ->
                openOffer(item)
            }
        }
        binding.recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Only reports once scrolling has stopped. The position comes from the view
                    // the snap helper would centre, so a fling does not emit every position it
                    // passes.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = binding.recyclerView.layoutManager
                        snapHelper.findSnapView(layoutManager)?.let { view ->
                            if (layoutManager != null) {
                                val position = layoutManager.getPosition(view)
                                starViewModel.setPointsCount(position)
                            }
                        }
                    }
                }
            }
        })

    }


    //region Location Updates
    private val hasLocationPermissions: Boolean
        get() {
            AppLogger.logTagged("checkPermissions", "Called")
            val coarseLocation = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val fineLocation = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
            )
            // Both coarse and fine must be granted; coarse alone counts as missing and leads to a
            // request.
            return if (coarseLocation == PackageManager.PERMISSION_GRANTED && fineLocation == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logTagged("checkPermissions", "true")
                true
            } else {
                AppLogger.logTagged("checkPermissions", "false")
                false
            }

        }

    /**
     * Checks permission, then provider, then the fix. With both in place, the cached last location
     * is stored, and a null cached fix falls back to one fresh request. A failed task stores
     * nothing and requests nothing.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        AppLogger.logTagged("getLastLocation", "Called")

        when {
            hasLocationPermissions -> {

                when {
                    isLocationEnabled -> {
                        AppLogger.logTagged("Location", "On")
                        // Task listeners added this way run on the main thread, so
                        // Looper.myLooper() in requestNewLocationData is the main looper.
                        mFusedLocationClient.lastLocation.addOnCompleteListener {
                            AppLogger.logTagged("getLastLocation", "Task Complete ")
                            if (it.isSuccessful) {
                                val currentLocation: Location? = it.result
                                if (currentLocation == null) {
                                    AppLogger.logTagged("getLastLocation", "Task Complete Location Null")
                                    requestNewLocationData()
                                } else {
                                    AppLogger.logTagged("userLocation 1", "${currentLocation.latitude} - ${currentLocation.longitude}")
                                    starViewModel.setCurrentLocation(currentLocation)
                                }

                            }
                        }
                    }
                    else -> {
                        // With no enabled provider, the settings screen is opened, once. onResume
                        // retries the fetch when the user comes back.
                        AppLogger.logTagged("Location", "Off")
                        // setting open here
                        Toast.makeText(activity, "Turn on location", Toast.LENGTH_LONG).show()
                        if (!locationSettingsOpened) {
                            locationSettingsOpened = true
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        }
                    }
                }

            }
            else -> {
                // request for permission here
                if (!locationPermissionsRequested) {
                    locationPermissionsRequested = true
                    requestLocationPermissions()
                }
            }
        }
    }

    /**
     * The route built by StarRewardsNavActions for this offer is handed to navigateTo.
     */
    private fun openOffer(item: LoyaltyOffer) {
        val directions = StarRewardsNavActions.toRewardDetails(item)
        navigateTo(directions)
    }

    private fun requestLocationPermissions() {
        permissionLauncher.launch(locationPermissions)
    }


    @SuppressLint("MissingPermission")
    private fun requestNewLocationData() {
        AppLogger.logTagged("requestNewLocationData", "Called")
        // Asks for a single high-accuracy fix as soon as possible: both intervals 0 and at most
        // one update.
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 0
        mLocationRequest.fastestInterval = 0
        mLocationRequest.numUpdates = 1

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, locationCallback,
                Looper.myLooper()
        )
    }

    /**
     * The fix goes into currentLocation, whose observer in onViewCreated moves the camera with
     * showUserOnMap.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val mLastLocation: Location = locationResult.lastLocation
            starViewModel.setCurrentLocation(mLastLocation)
            AppLogger.logTagged("userLocation 2", "${mLastLocation.latitude} - ${mLastLocation.longitude}")
        }
    }

    private val isLocationEnabled: Boolean
        get() {
            AppLogger.logTagged("isLocationEnabled", "Called")
            val locationManager: LocationManager =
                    requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either the GPS or the network provider being on counts as enabled.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }


    //endregion


    companion object {
        /**
         * The same two permissions that hasLocationPermissions checks, requested together in one
         * dialog.
         */
        private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * Built at construction, so it exists when setupRecyclerView attaches it and when the scroll
     * listener queries it.
     */
    val snapHelper: SnapHelper = LinearSnapHelper()
}
