/*
 * Supplies the account screen with a profile header, built from the photo cache and user session,
 * and with song, settings and caller-group data loaded through the repository. Each list is a
 * switchMap over a private trigger, so setting that trigger to Unit starts a fresh repository
 * call, and the delete flow works the same way through its request LiveData. Special-caller and
 * caller-group writes instead return one-shot liveData builders that switch progress on and off
 * and send errors to the base class. The init block sets the triggers before the switchMap
 * properties below are built, and because LiveData keeps its latest value, those properties still
 * load once observed.
 */
package mm.cws.telenor.app.mytune.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.requestmodel.mytune.DeleteReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.mytune.data.model.UpdateCallerGroupRequest
import mm.cws.telenor.app.mytune.data.model.MemberListItem
import mm.cws.telenor.app.mytune.data.model.MyTuneAccountService
import mm.cws.telenor.app.mytune.data.model.MyTuneProfile
import mm.cws.telenor.app.mytune.data.model.MyTuneTransactions
import mm.cws.telenor.app.mytune.data.model.SaveCallerGroupRequest
import mm.cws.telenor.app.mytune.data.model.SpecialCallerActions
import mm.cws.telenor.app.mytune.data.model.SpecialCallerAddUpdateRequest
import mm.cws.telenor.app.repository.MyTuneRepository
import mm.cws.telenor.app.utils.EmptyLiveData
import mm.cws.telenor.app.utils.ProfilePhotoCache
import mm.cws.telenor.app.utils.UserSession

class MyAccountViewModel(
    private val repository: MyTuneRepository
) : BaseViewModel() {

    /**
     * Written only by updateHeader, so every header change goes through the same name-and-photo
     * path.
     */
    private val headerSource = MutableLiveData<MyTuneProfile?>()
    val header: LiveData<MyTuneProfile?> = headerSource

    /**
     * In each trigger, and in deleteRequest, a null value means no request and maps to
     * EmptyLiveData.create() instead of a repository call.
     */
    private val settingsTrigger = MutableLiveData<Unit?>()
    private val songsTrigger = MutableLiveData<Unit?>()
    private val groupsTrigger = MutableLiveData<Unit?>()
    private val deleteRequest = MutableLiveData<DeleteReqModel?>()

    /**
     * Cleared by requestDelete. Neither this flag nor groupFlag is read in this class.
     */
    var initialLoad = true
    var groupFlag = false

    init {
        loadHeader()
        refreshAll()
    }

    val songs: LiveData<Resource<ApiResponse<List<MyTuneSong>>>> =
        songsTrigger.switchMap {
            if (it == null) return@switchMap EmptyLiveData.create()
            repository.getSongCollection().map { response ->
                handleResource(response)
                response
            }
        }

    val settings: LiveData<MyTuneAccountService?> =
        settingsTrigger.switchMap {
            if (it == null) return@switchMap EmptyLiveData.create()
            repository.getAccountService().map { response ->
                handleResource(response)
                // Only the attribute is exposed. A missing response body or data layer gives null,
                // and any error is left to handleResource.
                response.data?.data?.attribute
            }
        }

    val groups: LiveData<Resource<ApiResponse<MyTuneTransactions>>> =
        groupsTrigger.switchMap {
            if (it == null) return@switchMap EmptyLiveData.create()
            repository.getTransactions().map { response ->
                handleResource(response)
                response
            }
        }

    private val _deleteResult: LiveData<Resource<ApiResponse<Message>>> =
        deleteRequest.switchMap { request ->
            if (request == null) return@switchMap EmptyLiveData.create()
            // Observers first get a loading state, then the repository result converted with
            // toResource.
            liveData {
                emit(Resource.loading())
                emit(repository.deleteSong(request).toResource())
            }
        }
    val deleteResult: LiveData<Resource<ApiResponse<Message>>> = _deleteResult

    private fun updateHeader(name: String?, photo: String?) {
        // The header is set even without a photo. The cache and UserSession change only when a
        // photo exists, so loadHeader with no cached photo shows the session name and leaves the
        // session as it is.
        headerSource.value = MyTuneProfile(name, image = photo)

        if (photo == null) return

        ProfilePhotoCache.updateProfilePhoto(photo)
        UserSession.userName = name
    }

    /**
     * Runs on the IO dispatcher and emits only when postSpecialCallerID returns a resource.
     * Progress is still turned off after a null result.
     */
    fun addSpecialCaller(mssdn: String, toneID: String) = liveData(Dispatchers.IO) {
        setProgress(true)
        repository.postSpecialCallerID(
            SpecialCallerAddUpdateRequest(
                action = SpecialCallerActions.Create,
                msisdn = mssdn,
                toneId = toneID
            )
        )?.let {
            handleResource(it)
            emit(it)
        }
        setProgress(false)
    }

    fun triggerSettingsLoad() {
        settingsTrigger.value = Unit
    }

    /**
     * Sets all three triggers, so each observed list issues a new repository call.
     */
    fun refreshAll() {
        loadSongs()
        triggerSettingsLoad()
        loadGroups()
    }

    fun deleteSong(song: MyTuneSong) {
        requestDelete(DeleteReqModel(song.id))
    }

    fun loadSongs() {
        songsTrigger.value = Unit
    }

    fun loadGroups() {
        groupsTrigger.value = Unit
    }

    fun requestDelete(request: DeleteReqModel) {
        initialLoad = false
        deleteRequest.value = request
    }

    /**
     * The Delete action carries no updatedToneId, unlike updateSpecialCaller.
     */
    fun deleteSpecialCaller(toneID: String, mssdn: String) = liveData {
        setProgress(true)
        repository.postSpecialCallerID(
            SpecialCallerAddUpdateRequest(
                action = SpecialCallerActions.Delete,
                toneId = toneID,
                msisdn = mssdn
            )
        )?.run {
            // Loading or any other status is ignored, so nothing is emitted and only the progress
            // state changes.
            when (status) {
                Status.SUCCESS -> emit(data?.data?.attribute)
                Status.ERROR -> postApiError(apiError)
                else -> {
                }
            }
        }
        setProgress(false)
    }

    fun loadHeader() {
        val cached = ProfilePhotoCache.getProfilePhoto()
        updateHeader(UserSession.userName, cached)
    }

    fun saveCallerGroup(
        groupName: String,
        members: List<MemberListItem>,
        songs: List<MyTuneSong>,
        groupId: String?
    ) = liveData {
        setProgress(true)
        val selectedSongIds = songs.map { it.id }
        // An existing group is updated; without a group id a new one is created.
        var response: Resource<ApiResponse<Message>>? = null
        // With a group id the update request is sent. The create request at the next check runs
        // when there is no id, or when the update gives no resource.
        if (groupId != null) {
            response = repository.updateCallerGroup(
                UpdateCallerGroupRequest(
                    id = groupId,
                    memberList = members,
                    name = groupName,
                    tuneList = selectedSongIds
                )
            ).toResource()
        }
        if (response == null) {
            response = repository.saveCallerGroup(
                SaveCallerGroupRequest(
                    memberList = members,
                    name = groupName,
                    tuneList = selectedSongIds
                )
            ).toResource()
        }

        response.run {
            when (status) {
                // Emits only a non-null attribute, whereas the special-caller builders emit the
                // attribute even when it is null.
                Status.SUCCESS -> data?.data?.attribute?.also { emit(it) }
                Status.ERROR -> postApiError(apiError)
                else -> {
                }
            }
        }

        setProgress(false)
    }

    fun updateSpecialCaller(toneID: String, msisdn: String, updateToneId: String) =
        liveData {
            setProgress(true)
            repository.postSpecialCallerID(
                SpecialCallerAddUpdateRequest(
                    action = SpecialCallerActions.Update,
                    toneId = toneID,
                    updatedToneId = updateToneId,
                    msisdn = msisdn
                )
            )?.run {
                when (status) {
                    Status.SUCCESS -> emit(data?.data?.attribute)
                    Status.ERROR -> postApiError(apiError)
                    else -> {
                    }
                }
            }
            setProgress(false)
        }

    /**
     * Only rejects blank input, so "  " gives false and any non-blank text gives true. No number
     * format is checked.
     */
    fun validateMssdn(mssdn: String): LiveData<Boolean> {
        return liveData(Dispatchers.Default) {
            val isValid = mssdn.isNotBlank()
            emit(isValid)
        }
    }
}
