/*
 * Puts the MyTune API service and a local favourites DAO behind one class. Most methods are
 * suspend pass-throughs that return the service's ApiBaseResponse unchanged. The liveData methods
 * first emit a loading Resource and then the converted result of one request. Favourites are kept
 * only locally: insertOrDelete toggles a song's row in the DAO, and observeFavorite exposes the
 * DAO's view of that row for one song id.
 */
package mm.cws.telenor.app.repository

import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.api.apiservice.MyTuneApiService
import mm.cws.telenor.app.api.model.ApiBaseResponse
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.requestmodel.mytune.BuyReqModel
import mm.cws.telenor.app.api.model.requestmodel.mytune.DeleteReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.DashboardAttribute
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.api.model.responsemodel.mytune.TopListAttribute
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.mytune.data.db.MyTuneSongDao
import mm.cws.telenor.app.mytune.data.model.DefaultConfigSaveReq
import mm.cws.telenor.app.mytune.data.model.UpdateCallerGroupRequest
import mm.cws.telenor.app.mytune.data.model.MyTuneUpdateServiceStatus
import mm.cws.telenor.app.mytune.data.model.SaveCallerGroupRequest
import mm.cws.telenor.app.mytune.data.model.ServiceTypes
import mm.cws.telenor.app.mytune.data.model.SpecialCallerAddUpdateRequest
import mm.cws.telenor.app.repository.MyTuneRepository.Companion.InsertOrDeleteResult
import mm.cws.telenor.app.utils.UserSession

class MyTuneRepository(
    private val apiService: MyTuneApiService,
    private val favoritesDao: MyTuneSongDao,
) {
    suspend fun buySong(model: BuyReqModel): ApiBaseResponse<ApiResponse<Message>> {
        return apiService.buySong(model)
    }

    suspend fun deleteSong(model: DeleteReqModel): ApiBaseResponse<ApiResponse<Message>> {
        return apiService.deleteSong(model)
    }

    /**
     * Each call builds a new LiveData whose block runs once it becomes active. Loading is emitted
     * first, so observers can show progress before the single result arrives; the three other
     * liveData methods follow the same pattern.
     */
    fun getAccountService() = liveData {
        emit(Resource.loading())
        emit(apiService.getAccountService().toResource())
    }

    suspend fun getDashboard(): ApiBaseResponse<ApiResponse<DashboardAttribute>> {
        return apiService.getDashboard()
    }

    fun getServiceStatus() = liveData {
        emit(Resource.loading())
        emit(apiService.getServiceStatus().toResource())
    }

    fun getSongCollection() = liveData {
        emit(Resource.loading())
        emit(apiService.getSongCollection().toResource())
    }

    suspend fun getTopList(): ApiBaseResponse<ApiResponse<TopListAttribute>> {
        return apiService.getTopList();
    }


    fun getTransactions() = liveData {
        emit(Resource.loading())
        emit(apiService.getTransactions().toResource())
    }

    suspend fun getTuneForYouList(): ApiBaseResponse<ApiResponse<List<MyTuneSong>>> {
        return apiService.getTuneForYouList()
    }

    /**
     * Acts as a toggle keyed on song.id: an existing row is deleted, and a missing one is
     * inserted. Each branch maps a positive DAO return to success. For example, deleteSong
     * returning 0 yields UNSUCCESSFUL rather than DELETED.
     */
    suspend fun insertOrDelete(song: MyTuneSong): InsertOrDeleteResult {

        return if (favoritesDao.isExist(id = song.id)) {
            val result = favoritesDao.deleteSong(id = song.id)
            if (result > 0) InsertOrDeleteResult.DELETED else InsertOrDeleteResult.UNSUCCESSFUL
        } else {
            // Stamps the song with the current session's parentToken before it is saved. This
            // changes the caller's object as well as the stored row.
            song.msisdn = UserSession.parentToken
            val result = favoritesDao.insertSong(song)
            if (result > 0) InsertOrDeleteResult.INSERTED else InsertOrDeleteResult.UNSUCCESSFUL /*inserting*/
        }
    }

    fun observeFavorite(songId: String) = favoritesDao.isFavorite(songId)

    /**
     * Any exception from the request or the conversion is caught and becomes null. Callers must
     * therefore treat null as a failure distinct from an error Resource.
     */
    suspend fun postSpecialCallerID(request: SpecialCallerAddUpdateRequest) = try {
        apiService.postSpecialCaller(request).toResource()
    } catch (ex: Exception) {
        null
    }

    suspend fun saveCallerGroup(request: SaveCallerGroupRequest): ApiBaseResponse<ApiResponse<Message>> {
        return apiService.saveCallerGroup(request)
    }

    /**
     * Only the song ids from each list go into the request. The service type is Crbt when isCRBT
     * is true and Rrbt otherwise. For example, two pre songs and no post songs give two pre ids
     * and an empty post list. The mapping and the request both run inside the Dispatchers.Default
     * context.
     */
    suspend fun saveDefaultConfig(
        preSongs: List<MyTuneSong>,
        postSongs: List<MyTuneSong>,
        isCRBT: Boolean
    ): Resource<ApiResponse<Message>> =
        withContext(Dispatchers.Default) {
            val req = DefaultConfigSaveReq(
                preSongs.map { it.id },
                if (isCRBT) ServiceTypes.Crbt else ServiceTypes.Rrbt,
                postSongs.map { it.id }
            )

            return@withContext apiService.saveDefaultConfigRrbtCrbt(req).toResource()
        }


    suspend fun updateCallerGroup(request: UpdateCallerGroupRequest): ApiBaseResponse<ApiResponse<Message>> {
        return apiService.updateCallerGroup(request)
    }

    suspend fun updateServiceStatus(request: MyTuneUpdateServiceStatus): ApiBaseResponse<ApiResponse<Message>> {
        return apiService.updateServiceStatus(request)
    }

    companion object {
        /**
         * Result of insertOrDelete. UNSUCCESSFUL covers both a failed insert and a failed delete,
         * so callers cannot tell the two apart.
         */
        enum class InsertOrDeleteResult {
            INSERTED,
            DELETED,
            UNSUCCESSFUL
        }
    }
}
