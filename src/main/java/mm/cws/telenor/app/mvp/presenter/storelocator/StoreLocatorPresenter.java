/*
 * Fetches the shop list for the store locator screen, falls back to locator JSON cached in the
 * model, and indexes the result by region. processStoreLocator picks the live or cached locator,
 * stores it back as JSON and calls buildRegionIndex. That method walks each region's areas, tags
 * every shop with its area and its distance in kilometres from the user, and tracks the nearest
 * shop and its region. The lookup methods read the region maps, so they return data only after a
 * fetch has indexed something.
 */
package mm.cws.telenor.app.mvp.presenter.storelocator;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.store_locator.Shop;
import mm.cws.telenor.app.mvp.model.store_locator.StoreLocator;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.menu.store_locator.StoreLocatorView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreLocatorPresenter<V extends StoreLocatorView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Both maps are keyed by region name, and a region enters a map only if it has at least one
     * area or shop. Entries are overwritten on each rebuild and none are removed, so a region
     * missing from a later response keeps its old lists.
     */
    private HashMap<String, ArrayList<String>> regionToAreas = new HashMap<>();
    private HashMap<String, ArrayList<Shop>> regionToShops = new HashMap<>();
    /**
     * Holds the smallest distance seen during the current build. It is reset to null at the start
     * of buildRegionIndex, so the first shop always becomes the nearest.
     */
    private Float minDistance;
    private StoreLocator storeLocator;
    private Shop nearestShop;
    private String selectedRegion;

    public StoreLocatorPresenter(AppDataManager pDataManager) { super(pDataManager); }

    /**
     * Changes the shops in place, setting the distance and area name on each, and returns the same
     * list. Only a strictly smaller distance replaces the current nearest, so of two shops at
     * equal distance the first one seen is kept.
     */
    private ArrayList<Shop> annotateShops(Location userLoc, ArrayList<Shop> pShops, String regionName, String areaName) {
        for (int i = 0; i < pShops.size(); i++) {
            Location currentLocation = new Location("");
            currentLocation.setLatitude(pShops.get(i).getLat());
            currentLocation.setLongitude(pShops.get(i).getLong());
            float currentDistance = distanceKm(userLoc, currentLocation);
            pShops.get(i).setDistance(currentDistance);
            pShops.get(i).setArea(areaName);
            if (minDistance == null) {
                minDistance = currentDistance;
                selectedRegion = regionName;
                nearestShop = pShops.get(i);
            } else if (currentDistance < minDistance) {
                minDistance = currentDistance;
                selectedRegion = regionName;
                nearestShop = pShops.get(i);
            }
        }
        return pShops;
    }

    /**
     * When the response has no attribute data, this falls back to locator JSON cached under
     * getStoreLocator. It then overlays the live shop-close, off-day and message fields that
     * are present. If no JSON is cached, nothing is stored or indexed.
     */
    private void processStoreLocator(StoreLocator pLocator, Location userLocation) {
        if (pLocator == null || pLocator.getData() == null || pLocator.getData().getAttribute() == null) {
            AppLogger.logTagged("getStoreLocatorBody", getModel().getStoreLocator());
            if (!TextUtils.isEmpty(getModel().getStoreLocator())) {
                StoreLocator tempLocator = new Gson().fromJson(getModel().getStoreLocator(), StoreLocator.class);
                if (pLocator != null && pLocator.getData() != null && pLocator.getData().getmIsShopClose() != null) {
                    tempLocator.getData().setmIsShopClose(pLocator.getData().getmIsShopClose());
                }
                if (pLocator != null && pLocator.getData() != null && pLocator.getData().getmIsTodayOffDay() != null) {
                    tempLocator.getData().setmIsTodayOffDay(pLocator.getData().getmIsTodayOffDay());
                }
                if (pLocator != null && pLocator.getData() != null && pLocator.getData().getMsg() != null) {
                    tempLocator.getData().setMsg(pLocator.getData().getMsg());
                }
                storeLocator = tempLocator;
                // The merged locator is written back to the cache, so the next fallback starts
                // from these overlaid values.
                getModel().setStoreLocator(new Gson().toJson(tempLocator));
                buildRegionIndex(tempLocator, userLocation);
            }
        } else {
            AppLogger.logTagged("getStoreLocatorBody", "Attribute not empty");
            // The key is saved only when it is non-empty, and fetchStoreLocator sends the saved
            // key with its next request.
            if (!TextUtils.isEmpty(pLocator.getData().getmKey())) {
                getModel().setStoreLocatorKey(pLocator.getData().getmKey());
            }
            storeLocator = pLocator;
            getModel().setStoreLocator(new Gson().toJson(pLocator));
            buildRegionIndex(pLocator, userLocation);
        }
    }

    private float distanceKm(Location userLocation, Location shopLocation) {
        // distanceTo returns metres, so 2500 m becomes 2.5 km.
        return userLocation.distanceTo(shopLocation)/1000;
    }

    private void buildRegionIndex(StoreLocator pLocator, Location userLocation) {
        if (pLocator == null) {
            return;
        }

        // selectedRegion and nearestShop are not cleared here and change only when a shop is
        // tagged. If the locator has no shops, they keep the previous build's values.
        minDistance = null;
        for (int i = 0; i < pLocator.getData().getAttribute().getData().size(); i++) {
            ArrayList<String> areaList = new ArrayList<>();
            ArrayList<Shop> shopList = new ArrayList<>();

            for (int j = 0; j < pLocator.getData().getAttribute().getData().get(i).getArea().size(); j++) {
                areaList.add(pLocator.getData().getAttribute().getData().get(i).getArea().get(j).getName());
                shopList.addAll(annotateShops(userLocation, pLocator.getData().getAttribute().getData().get(i).getArea().get(j).getShop(),
                        pLocator.getData().getAttribute().getData().get(i).getName(),
                        pLocator.getData().getAttribute().getData().get(i).getArea().get(j).getName()));
            }

            // A region whose areas all have empty shop lists still gets an area entry but no shop
            // entry.
            if (!shopList.isEmpty()) {
                regionToShops.put(pLocator.getData().getAttribute().getData().get(i).getName(), shopList);
            }

            if (!areaList.isEmpty()) {
                regionToAreas.put(pLocator.getData().getAttribute().getData().get(i).getName(), areaList);
            }
        }
        // After a build, the view's current shop list is replaced with every shop in the nearest
        // shop's region.
        if (!TextUtils.isEmpty(selectedRegion)) {
            getView().getSelectedLocations().getCurrentSelectedShopList().clear();
            getView().getSelectedLocations().getCurrentSelectedShopList().addAll(regionToShops.get(selectedRegion));
        }
        AppLogger.logTagged("regionHashList", new Gson().toJson(regionToAreas));
        AppLogger.logTagged("areaHashList", new Gson().toJson(regionToShops));
    }

    /**
     * Returns the shop list indexed under the given region name, or null when no shops are indexed
     * for that region.
     */
    public ArrayList<Shop> getShopsByArea(String pRegion) {
        return regionToShops.get(pRegion);
    }

    /**
     * pRegionName must have an area entry. For an unknown name the map returns null, and addAll
     * throws a NullPointerException.
     */
    public String[] getAreasForRegion(String pRegionName) {
        ArrayList<String> areaList = new ArrayList<>();
        areaList.addAll(regionToAreas.get(pRegionName));
        String[] temp = new String[areaList.size()];
        for (int i = 0; i < areaList.size(); i++) {
            temp[i] = areaList.get(i);
        }
        return temp;
    }

    /**
     * Names come out in HashMap key order, which is neither alphabetical nor the order of the
     * response.
     */
    public String[] getRegionNames() {
        ArrayList<String> regionList = new ArrayList<>();
        regionList.addAll(regionToAreas.keySet());
        String[] temp = new String[regionList.size()];
        for (int i = 0; i < regionList.size(); i++) {
            temp[i] = regionList.get(i);
        }
        return temp;
    }

    public String getSelectedRegion() { return selectedRegion; }

    public Shop getNearestShop() { return nearestShop; }

    public StoreLocator getStoreLocator() { return storeLocator; }

    /**
     * Nothing happens without a session key. The saved locator key and the language are sent along
     * with the bearer token.
     */
    public void fetchStoreLocator(Location userLocation) {
        if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // do nothing
        } else {
            getView().showProgressDialog();
            Call call = getMenuApiService().apiGetStoreLocator(getModel().getLanguage(), getModel().getStoreLocatorKey(), "Bearer " + getModel().getCachedSessionKey());
            call.enqueue(new Callback<StoreLocator>() {
                @Override
                public void onResponse(Call<StoreLocator> call, Response<StoreLocator> response) {
                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    getView().hideProgressDialog();
                    AppLogger.logTagged("getStoreLocator-code", response.code() + "");
                    if (response.isSuccessful()) {
                        AppLogger.logTagged("getStoreLocator-body", new Gson().toJson(response.body()));
                        // refreshShopData runs after processing, so the view reads the rebuilt
                        // maps. It also runs when nothing was stored because neither the response
                        // nor the cache had data.
                        processStoreLocator(response.body(), userLocation);
                        getView().refreshShopData();
                    } else {
                        try {
                            AppLogger.logTagged("getStoreLocator-error", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both an error status and a network failure end in onAreaChanged rather
                        // than showError, and any previously indexed data stays in place.
                        getView().onAreaChanged("");
                    }
                }

                @Override
                public void onFailure(Call<StoreLocator> call, Throwable t) {
                    getView().hideProgressDialog();
                    t.printStackTrace();
                    AppLogger.logTagged("getStoreLocator-failure", t.getMessage());
                    getView().onAreaChanged("");
                }
            });
        }
    }
}
