package mm.cws.telenor.app.mvp.model.loyalty.myfavourites;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;

/**
 * The loyalty favourites of each user (keyed by msisdn) in a Room database shared by the loyalty
 * screens. Writes run on a background executor, since Room rejects them on the main thread.
 */
public class MyFavouritesRepository {

    private static final String DB_NAME = "my_favourites_db";
    private static volatile MyFavRoomDatabase database;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    // One LiveData per key, so a caller's removeObservers reaches the LiveData it observed.
    private static final Map<String, LiveData<List<MyFavouriteItem>>> favourites = new HashMap<>();

    private final MyFavRoomDatabase favouritesDatabase;

    public MyFavouritesRepository(Context context) {
        if (database == null) {
            synchronized (MyFavouritesRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), MyFavRoomDatabase.class, DB_NAME)
                            .addMigrations(MyFavRoomDatabase.MIGRATION_1_2, MyFavRoomDatabase.MIGRATION_2_3,
                                    MyFavRoomDatabase.MIGRATION_3_4, MyFavRoomDatabase.MIGRATION_4_5)
                            .build();
                }
            }
        }
        favouritesDatabase = database;
    }

    public LiveData<List<MyFavouriteItem>> getAll(String msisdn) {
        synchronized (favourites) {
            LiveData<List<MyFavouriteItem>> liveData = favourites.get(msisdn);
            if (liveData == null) {
                liveData = favouritesDatabase.daoAccess().fetchAllMyFavourite(msisdn);
                favourites.put(msisdn, liveData);
            }
            return liveData;
        }
    }

    /** Stores the offer as a favourite of msisdn; image is the partner's image, name and shortCode the partner's. */
    public void insertTask(LoyaltyOffersDataAttributePartnerOffers offer, String image, String name, String shortCode, String msisdn) {
        final MyFavouriteItem item = new MyFavouriteItem();
        item.setOffer_id(offer.getId());
        item.setName(name);
        item.setShortCode(shortCode);
        item.setAmount(offer.getAmount() != null ? offer.getAmount() : 0);
        item.setAmountUnit(offer.getAmountUnit());
        item.setTnc(offer.getTnc());
        item.setImage(image);
        item.setValidity(offer.getValidity());
        item.setValidityUnit(offer.getValidityUnit());
        item.setDetails(offer.getDetails());
        item.setDetails2(offer.getDetails2());
        item.setEligibility(offer.getEligibility());
        item.setMsisdn(msisdn);
        item.setPartnerImage(offer.getImages() != null ? offer.getImages().getImage3x() : null);
        executor.execute(() -> favouritesDatabase.daoAccess().insertMyFavourite(item));
    }

    /** Removes the favourite of msisdn for the offer with this id. */
    public void deleteTask(final int offerId, final String msisdn) {
        executor.execute(() -> favouritesDatabase.daoAccess().deleteMyFavouriteByID(offerId, msisdn));
    }
}
