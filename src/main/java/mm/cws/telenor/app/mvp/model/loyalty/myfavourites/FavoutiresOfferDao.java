/*
 * Room DAO contract for favourites stored per msisdn: insert returns the new row id, and both
 * lookups return LiveData that updates as the table changes.
 */
package mm.cws.telenor.app.mvp.model.loyalty.myfavourites;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface FavoutiresOfferDao {
    Long insertMyFavourite(MyFavouriteItem myFavouriteItem);


    LiveData<List<MyFavouriteItem>> fetchAllMyFavourite(String msisdn);


    LiveData<MyFavouriteItem> getMyFavouriteByOfferID(int id, String msisdn);


    void deleteMyFavouriteByID(int id, String msisdn);

}
