/*
 * Exposes the favorite songs directly as the LiveData from MyTuneSongDao.getAllSongsDesc, with no
 * mapping or state of its own.
 */
package mm.cws.telenor.app.mytune.favorite

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.mytune.data.db.MyTuneSongDao

@HiltViewModel
class MyTuneFavoriteViewModel @Inject constructor(
    private val favoriteDao: MyTuneSongDao
) : BaseViewModel() {
    val favoriteSongs: LiveData<List<MyTuneSong>> = favoriteDao.getAllSongsDesc()
}
