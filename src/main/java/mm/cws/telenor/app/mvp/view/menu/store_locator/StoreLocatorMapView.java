/*
 * Shows nearby shops on a map and in a horizontal snapping card list, starting from the user's
 * location. When the activity is created, the fragment looks for the last known location. If
 * permission is missing it asks for it, and if location is off it opens the location settings.
 * When no location is cached it asks for one fresh high-accuracy update. The location goes to the
 * presenter, and refreshShopData then applies the nearest shop and region. The division and
 * township dialogs replace or search the shop list held in selectedLocations. addAllMarkers keeps
 * a marker list with the same indexes as that shop list, so scrolling the cards can focus the
 * matching marker. MapView lifecycle calls are forwarded from the fragment's own.
 */
package mm.cws.telenor.app.mvp.view.menu.store_locator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.StoreLocatorAdapter;
import mm.cws.telenor.app.mvp.presenter.storelocator.StoreLocatorPresenter;
import mm.cws.telenor.app.mvp.model.store_locator.CurrenrtSelectedLocations;
import mm.cws.telenor.app.mvp.model.store_locator.Shop;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class StoreLocatorMapView extends BaseDashboardFragment implements OnMapReadyCallback, StoreLocatorView {

    /**
     * Created in onActivityCreated, and every click handler and location callback reads from it,
     * so it is null before then.
     */
    private StoreLocatorPresenter presenter;
    /**
     * Null until onMapReady runs, yet the camera and marker methods dereference it directly.
     */
    GoogleMap googleMap;
    /**
     * Holds the user location, the current shop list and a marker list whose index i belongs to
     * shop i; it is exposed through getSelectedLocations.
     */
    private CurrenrtSelectedLocations selectedLocations = new CurrenrtSelectedLocations();

    private StoreLocatorAdapter shopAdapter;

    private FusedLocationProviderClient locationClient;
    /**
     * Only permissionRequestCode is matched in onRequestPermissionsResult;
     * callPermissionRequestCode is passed with the call-permission request.
     */
    private int permissionRequestCode = 2;
    private int callPermissionRequestCode = 1;
    /**
     * The shop the camera targets; moveCameraToSelectedShop also uses its name as the delayed
     * marker's title.
     */
    private Shop selectedShop;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvSelectRegion)
    TextView tvSelectRegion;
    @BindView(R.id.tvSelectArea)
    TextView tvSelectArea;
    /**
     * Empty means no division has been chosen yet, and showTownshipDialog refuses to open until it
     * is set.
     */
    String selectedRegion = "";

    /**
     * Receives the single update asked for in requestNewLocationData, then stores it and starts
     * the shop fetch exactly as the cached-location path does.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
            selectedLocations.setUserLocation(mLastLocation);
            AppLogger.logTagged("userLocation 2", mLastLocation.getLatitude() + " - " + mLastLocation.getLongitude());
            presenter.fetchStoreLocator(mLastLocation);
        }
    };

    /**
     * Both coarse and fine location must be granted; if either is missing this returns false and
     * fetchLastLocation requests both.
     */
    private boolean checkPermissions() {
        AppLogger.logTagged("checkPermissions", "Called");
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            AppLogger.logTagged("checkPermissions", "true");
            return true;
        }
        AppLogger.logTagged("checkPermissions", "false");
        return false;
    }

    /**
     * The lint suppression relies on checkPermissions passing before any location call is made.
     */
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        AppLogger.logTagged("getLastLocation", "Called");
        // Checks in order: permission, then an enabled provider, then the cached location.
        if (checkPermissions() == true) {
            if (isLocationEnabled() == true) {
                AppLogger.logTagged("Location", "On");
                locationClient.getLastLocation().addOnCompleteListener(task -> {
                    onLastLocationComplete(task);
                });
            } else {
                AppLogger.logTagged("Location", "Off");
                // Instead of getting a location now, the user is sent to the system location
                // settings screen.
                Toast.makeText(getActivity(), "Turn on location", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            this.requestLocationPermissions();
        }
    }

    /**
     * Runs when the card list stops scrolling. position indexes both the shop list and the marker
     * list, for example snapping to card 3 centres shop 3 and opens marker 3's info window. Shops
     * without coordinates are passed over.
     */
    private void moveCameraToShop(int position) {
        AppLogger.logTagged("setScrolledPositionArea", "called " + position);

        if (selectedLocations.getCurrentSelectedShopList().get(position).getLat() != null && selectedLocations.getCurrentSelectedShopList().get(position).getLong() != null) {
            try {
                double lat = selectedLocations.getCurrentSelectedShopList().get(position).getLat();
                double lng = selectedLocations.getCurrentSelectedShopList().get(position).getLong();
                LatLng latLng = new LatLng(lat, lng);
                // Zooms to level 15 first, then recentres on the shop without animation.
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(15f));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // The entry is null if this shop failed in addAllMarkers; the resulting exception
                // is caught below.
                selectedLocations.getMarkerOptionsArrayList().get(position).showInfoWindow();
                if (!TextUtils.isEmpty(selectedLocations.getCurrentSelectedShopList().get(position).getArea()))
                    tvSelectArea.setText(selectedLocations.getCurrentSelectedShopList().get(position).getArea());
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logTagged("onMapReady", "Error: " + e.getMessage());
            }
        }
    }

    /**
     * The null check on shopAdapter means the snap helper, scroll listener and adapter are
     * attached only once.
     */
    private void setupRecyclerView() {
        if (shopAdapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            // When a fling ends, LinearSnapHelper settles the nearest card in place, so
            // findSnapView below always has one card to report.
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);

            // Once scrolling settles, focus the map on the shop snapped into view
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View closestView = snapHelper.findSnapView(layoutManager);
                        int scrolledPosition = layoutManager.getPosition(closestView);
                        moveCameraToShop(scrolledPosition);
                    }
                }
            });

            // Direction taps open navigation to the shop's coordinates; phone taps open the call
            // dialog only when the shop has a phone string.
            shopAdapter = new StoreLocatorAdapter(getActivity(), new StoreLocatorAdapter.OnShopActionListener() {
                @Override
                public void onDirectionClick(Shop shop) {
                    openDirections(getActivity(), shop.getLat(), shop.getLong());
                }

                @Override
                public void onPhoneClick(Shop shop) {
                    if (!TextUtils.isEmpty(shop.getPhone()))
                        showCallDialog(shop.getPhone());
                }
            });
            recyclerView.setAdapter(shopAdapter);
        }
    }

    /**
     * Either the GPS or the network provider being on counts as enabled.
     */
    private boolean isLocationEnabled() {
        AppLogger.logTagged("isLocationEnabled", "Called");
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * A failed task is dropped and nothing is retried. A successful task with a null result means
     * no cached fix, so one fresh update is requested.
     */
    private void onLastLocationComplete(Task task) {
        AppLogger.logTagged("getLastLocation", "Task Complete ");
        if (task.isSuccessful()) {
            Location location = (Location) task.getResult();
            if (location == null) {
                AppLogger.logTagged("getLastLocation", "Task Complete Location Null");
                requestNewLocationData();
            } else {
                AppLogger.logTagged("userLocation 1", location.getLatitude() + " - " + location.getLongitude());
                selectedLocations.setUserLocation(location);
                presenter.fetchStoreLocator(location);
            }
        }
    }

    public static StoreLocatorMapView newInstance() {

        return new StoreLocatorMapView();
    }

    /**
     * ACTION_CALL places the call straight away and needs CALL_PHONE, which showCallDialog checks
     * before offering numbers.
     */
    private void callNumber(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    /**
     * Asks for exactly one update at high accuracy with zero intervals, so it is delivered as soon
     * as a fix exists. It arrives on the calling thread's looper, and locationClient is replaced
     * with a fresh client.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {
        AppLogger.logTagged("requestNewLocationData", "Called");
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * The fragment's own requestPermissions routes the result back to this fragment's
     * onRequestPermissionsResult under permissionRequestCode.
     */
    private void requestLocationPermissions() {
        AppLogger.logTagged("requestPermissions", "Called");
        requestPermissions(
                new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION},
                permissionRequestCode);
    }

    @Override
    public CurrenrtSelectedLocations getSelectedLocations() {
        return selectedLocations;
    }

    /**
     * Skipped when the fragment is detached or has no view, because every step touches views or
     * the map. Otherwise the nearest shop becomes selected, the camera moves, the markers are
     * rebuilt, and the labels are filled only with non-empty values.
     */
    @Override
    public void refreshShopData() {
        if (isAdded() && getView() != null) {
            if (presenter.getNearestShop() != null) {
                selectedShop = presenter.getNearestShop();
                moveCameraToSelectedShop();
                addAllMarkers();
                if (!TextUtils.isEmpty(presenter.getSelectedRegion())) {
                    selectedRegion = presenter.getSelectedRegion();
                    tvSelectRegion.setText(presenter.getSelectedRegion());
                }
                if (!TextUtils.isEmpty(presenter.getNearestShop().getArea()))
                    tvSelectArea.setText(presenter.getNearestShop().getArea());
            }
        }
    }

    /**
     * If a nearest shop is known, this resets the view to it and its region's shops; otherwise it
     * refetches from the last stored user location, if any.
     */
    @OnClick({R.id.imgCurrentNerestStore})
    void imgCurrentNerestStoreClick() {
        if (presenter.getNearestShop() != null) {
            try {
                AppLogger.logTagged("ShopName", presenter.getNearestShop().getName());
                double lat = presenter.getNearestShop().getLat();
                double lng = presenter.getNearestShop().getLong();
                LatLng latLng = new LatLng(lat, lng);
                // This marker is not added to the marker list, so addAllMarkers' cleanup never
                // removes it.
                googleMap.addMarker(new MarkerOptions().position(latLng).title(presenter.getNearestShop().getName())).showInfoWindow();
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                selectedShop = presenter.getNearestShop();
                selectedRegion = presenter.getSelectedRegion();
                selectedLocations.getCurrentSelectedShopList().clear();
                // The region name is passed to getShopsByArea, as the division dialog also does,
                // so the list holds that region's shops.
                selectedLocations.getCurrentSelectedShopList().addAll(presenter.getShopsByArea(presenter.getSelectedRegion()));
                tvSelectRegion.setText(selectedRegion);
                tvSelectArea.setText(presenter.getNearestShop().getArea());
                addAllMarkers();
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logTagged("onMapReady", "Error: " + e.getMessage());
            }
        } else {
            if (selectedLocations.getUserLocation() != null)
                presenter.fetchStoreLocator(selectedLocations.getUserLocation());
        }
    }

    @OnClick({R.id.llSelectArea})
    void tvSelectAreaCLick() {
        showTownshipDialog();
    }

    @OnClick({R.id.llSelectRegion})
    void tvSelectRegionCLick() {
        showDivisionDialog();
    }

    /**
     * Needs a chosen division, whose townships come from the presenter. Picking one jumps to the
     * first matching shop already in the current list.
     */
    private void showTownshipDialog() {

        if (TextUtils.isEmpty(selectedRegion)) {
            Toast.makeText(getActivity(), "Please select Division first", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogMap);
        builder.setTitle("Select Township");

        String[] townships = presenter.getAreasForRegion(selectedRegion);

        builder.setItems(townships, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLogger.logTagged("divisionList", townships[which]);
                tvSelectArea.setText(townships[which]);
                // Logs the presenter's shops for that township as JSON; the list shown is not
                // changed by this call.
                AppLogger.logTagged("AreaShopList", new Gson().toJson(presenter.getShopsByArea(townships[which])));
                showShopsForArea(townships[which]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * With no region names there is nothing to list, so a refetch from the stored location is
     * tried instead; if that is also unknown, nothing happens.
     */
    private void showDivisionDialog() {
        if (presenter.getRegionNames() == null || presenter.getRegionNames().length == 0) {
            if (selectedLocations.getUserLocation() != null)
                presenter.fetchStoreLocator(selectedLocations.getUserLocation());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogMap);
        builder.setTitle("Select Division");
        String[] divisions = presenter.getRegionNames();
        builder.setItems(divisions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLogger.logTagged("divisionList", divisions[which]);
                selectedRegion = divisions[which];
                tvSelectRegion.setText(divisions[which]);
                // The list is refilled in place, so the same list object stays shared with the
                // adapter.
                selectedLocations.getCurrentSelectedShopList().clear();
                selectedLocations.getCurrentSelectedShopList().addAll(presenter.getShopsByArea(divisions[which]));
                // This sorts the list by distance, so get(0) just below is the division's nearest
                // shop.
                addAllMarkers();
                if (!selectedLocations.getCurrentSelectedShopList().isEmpty()) {
                    selectedShop = selectedLocations.getCurrentSelectedShopList().get(0);
                    if (!TextUtils.isEmpty(selectedShop.getArea()))
                        tvSelectArea.setText(selectedShop.getArea());
                }
                AppLogger.logTagged("shop_shorted", selectedShop.getName());
                moveCameraToSelectedShop();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Animates to zoom 15 on selectedShop and adds its titled marker 1000 ms later. When no shop
     * is selected it only logs.
     */
    private void moveCameraToSelectedShop() {
        if (selectedShop != null) {
            try {
                double lat = selectedShop.getLat();
                double lng = selectedShop.getLong();
                LatLng latLng = new LatLng(lat, lng);
                tvSelectArea.setText(selectedShop.getArea());
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                // Add the marker once the camera animation has had time to run
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached during the one-second delay, so the marker
                        // is added only while it still has a view.
                        if (isAdded() && getView() != null) {
                            googleMap.addMarker(new MarkerOptions().position(latLng).title(selectedShop.getName())).showInfoWindow();
                        }
                    }
                }, 1000);

            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logTagged("onMapReady", "Error: " + e.getMessage());
            }
        } else {
            AppLogger.logTagged("onMapReady", "Shop Null");
        }
    }

    /**
     * Scans the current list for the first shop whose area equals selectedArea. For example, [A in
     * X, B in Y, C in Y] with Y picks B at index 1, moves to it and scrolls the cards to 1. No
     * match does nothing.
     */
    private void showShopsForArea(String selectedArea) {
        AppLogger.logTagged("showAreaShopsAndFirstPosition", selectedArea);
        for (int i = 0; i < selectedLocations.getCurrentSelectedShopList().size(); i++) {
            if (selectedArea.equals(selectedLocations.getCurrentSelectedShopList().get(i).getArea())) {
                selectedShop = selectedLocations.getCurrentSelectedShopList().get(i);
                moveCameraToSelectedShop();
                recyclerView.scrollToPosition(i);
                break;
            }
        }

    }

    /**
     * Sorts in place in ascending distance. compareTo is called on each shop's distance, so every
     * shop needs a non-null distance.
     */
    public void sortShopsByDistance(ArrayList<Shop> shops) {
        Collections.sort(shops, new Comparator<Shop>() {
            @Override
            public int compare(Shop s1, Shop s2) {
                return s1.getDistance().compareTo(s2.getDistance());
            }
        });
    }

    /**
     * Sorts the list, hands it to the adapter, then rebuilds the marker references in the same
     * order so marker i matches shop i. Markers from the previous list are taken off the map
     * first.
     */
    private void addAllMarkers() {
        // An empty list leaves the old markers and adapter data untouched.
        if (selectedLocations != null && !selectedLocations.getCurrentSelectedShopList().isEmpty()) {
            sortShopsByDistance(selectedLocations.getCurrentSelectedShopList());
            // Sorting before handing the list over makes card order match the marker order built
            // below.
            shopAdapter.setShops(selectedLocations.getCurrentSelectedShopList(), dataManager.getLanguage(), presenter.getStoreLocator());
            // Removing the previous markers before clearing the references keeps them from staying
            // on the map untracked.
            for (Marker oldMarker : selectedLocations.getMarkerOptionsArrayList()) {
                if (oldMarker != null)
                    oldMarker.remove();
            }
            selectedLocations.getMarkerOptionsArrayList().clear();
            for (int i = 0; i < selectedLocations.getCurrentSelectedShopList().size(); i++) {
                // A shop that fails here gets a null entry, so every later marker keeps its
                // shop's index.
                try {
                    double lat = selectedLocations.getCurrentSelectedShopList().get(i).getLat();
                    double lng = selectedLocations.getCurrentSelectedShopList().get(i).getLong();
                    LatLng latLng = new LatLng(lat, lng);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(selectedLocations.getCurrentSelectedShopList().get(i).getName());
                    // The returned Marker handle is kept so the next rebuild can remove it and
                    // moveCameraToShop can open its info window.
                    Marker marker = (googleMap.addMarker(markerOptions));
                    selectedLocations.getMarkerOptionsArrayList().add(marker);
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logTagged("addAllMarkers", "Error: " + e.getMessage());
                    selectedLocations.getMarkerOptionsArrayList().add(null);
                }
            }
        } else {
            AppLogger.logTagged("addAllMarkers", "currentSelectedShopList null or empty");
        }

    }

    /**
     * Without CALL_PHONE it only requests the permission and returns, so the user must tap again
     * after granting. The string is split on commas, for example "09 12-34, +95 1" offers "091234"
     * and "951".
     */
    private void showCallDialog(String numbers) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, callPermissionRequestCode);
            return;
        }

        String[] phones = numbers.split(",");
        final ArrayAdapter<String> adapter;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity(), R.style.DialogMap);
        builderSingle.setTitle("Call Number:");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);

        for (int i = 0; i < phones.length; i++) {
            // Every character except digits and '.' is removed before the number is listed.
            adapter.add(phones[i].replaceAll("[^\\d.]", ""));
        }

        builderSingle.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strPhone = adapter.getItem(which);
                AppLogger.logTagged("strPhone", strPhone);
                callNumber(strPhone);
            }
        });
        builderSingle.show();
    }

    @Override
    public void onAreaChanged(String area) {

    }

    /**
     * Builds a maps directions URL with only a destination, "lat,lng", and lets the system choose
     * the app that opens it.
     */
    private static void openDirections(Context context, double lat, double lng) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lng)));
    }

    /**
     * The presenter is created before the location fetch because the location callbacks use it.
     * The adapter is set up before any addAllMarkers call can reach shopAdapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new StoreLocatorPresenter(dataManager);
        presenter.attachView(this);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        setupRecyclerView();
        // The client must exist before fetchLastLocation calls getLastLocation on it.
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        fetchLastLocation();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Covers shops that arrived before the map was ready, since earlier addAllMarkers calls
        // had no map to draw on.
        addAllMarkers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_locator_map;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppLogger.logTagged("onRequestPermissionsResult", "" + requestCode);
        if (requestCode == permissionRequestCode) {
            // Needs two results, both granted; anything else shows a toast and calls clearCache.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logTagged("onRequestPermissionsResult", "granted");
                fetchLastLocation();
            } else {
                AppLogger.logTagged("onRequestPermissionsResult", "Not granted");
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.location_permission_required),
                        Toast.LENGTH_SHORT).show();
                clearCache();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getActivity().getResources().getString(R.string.store_locator));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        // Forwards the resume to MapView. The other lifecycle calls are forwarded below.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause, mirroring onResume, where the map
        // resumes after it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels the single-update callback if it is still pending, so it cannot fire into a
        // destroyed view.
        locationClient.removeLocationUpdates(locationCallback);
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
