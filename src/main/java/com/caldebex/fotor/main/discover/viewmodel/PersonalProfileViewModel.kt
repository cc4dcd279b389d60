/*
 * Keeps the signed-in user's profile for an edit screen and reports every outcome through
 * LiveData. loadUserProfile fetches the profile and custom link and caches the profile in
 * userProfile; the edit methods read that cache and change it only after the server accepts a
 * change. Each edit first checks its input locally and posts an integer code to bioResult or
 * linkResult if the input is rejected, then calls the API in netWorkScope or through a callback. A
 * successful edit reposts the profile on profileLiveData and copies name and avatar into the
 * active Session, while token failures go to the inherited throwable LiveData. The add, edit and
 * delete link methods return silently until a profile is cached, so loadUserProfile must succeed
 * first.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.SessionChangedReceiver
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotor.api.SimpleModel
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.CustomLinkResp
import com.caldebex.fotorsdk.api.pojo.SocialUrl
import com.caldebex.fotorsdk.api.pojo.UserProfile
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.SocialLinkValidator
import com.caldebex.fotor.account.utils.AccountNavigator
import com.tradplus.ads.FotorApi
import kotlinx.coroutines.launch

class PersonalProfileViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Integer result codes posted to bioResult and linkResult. NAME_VALID and BIO_VALID are both
     * 0, and the literals 1 and 7 are also posted beside these constants, so observers compare
     * against values, not names.
     */
    companion object {
        const val LINK_TOKEN_ERROR = 8
        const val NAME_VALID = 0
        const val NAME_TOO_SHORT = 9
        const val NAME_TOO_LONG = 3
        const val NAME_EMPTY = 2
        const val BIO_VALID = 0
        const val LINK_ALREADY_EXIST = 5
        const val LINK_INVALID = 6
        const val LINK_EMPTY = 4
    }

    /**
     * Cache from the last successful load. A later failed reload posts null to profileLiveData but
     * leaves this value as it was.
     */
    private var userProfile: UserProfile? = null

    /**
     * Set to true only when loadUserProfile is called with loading = true, but always reset to
     * false in its finally block.
     */
    val loadingState = MutableLiveData<Boolean>()
    val profileLiveData = MutableLiveData<UserProfile?>()
    val bioResult = MutableLiveData<Int>()
    val linkResult = MutableLiveData<Int>()

    /**
     * Filled from getPersonalCustomLink during a load, and unchanged if that call does not report
     * success.
     */
    var customerLink = ""

    /**
     * Shown code posts only (true, submitted link), after a successful custom-link update.
     */
    val linkSubmitResult = MutableLiveData<Pair<Boolean, String>>()

    fun submitLinkUrl(
        context: FragmentActivity,
        inputLink: String
    ) {
        // If the response is not a success, an ApiException is thrown, logged and rethrown out of
        // the coroutine, so linkSubmitResult gets no value on failure.
        netWorkScope.launch {
            try {
                _showLoadingDialog.postValue(true)
                val response = FotorApiManager.getInstance().api.updateCustomLink(
                    CustomLinkResp(inputLink)
                )
                if (response.isSuccess) {
                    _showLoadingDialog.postValue(false)
                    linkSubmitResult.postValue(true to inputLink)
                } else {
                    throw ApiException(response.code, response.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    fun updateUsername(
        context: FragmentActivity,
        inputUsername: String
    ) {
        // use safe old data if loaded
        val oldData = userProfile

        // Compares the raw input, so identical text returns with nothing posted. The trimmed check
        // below catches input that differs only by spaces: with name "alex", input " alex " passes
        // here, trims to "alex" and posts NAME_VALID with no request.
        if (inputUsername == oldData?.name) {
            return
        }

        // check
        val inputDesc = inputUsername.trim()
        // Length is counted after trimming, and both under 3 and over 64 characters post
        // NAME_TOO_SHORT. For example, "ab" (2) is rejected while " abcd " (4 after trim) passes.
        if (inputDesc.length !in 3..64) {
            bioResult.postValue(NAME_TOO_SHORT)
            return
        }

        if (inputDesc == oldData?.name) {
            bioResult.postValue(NAME_VALID)
            return
        }

        // sync existing data
        val oldHomePage = Session.getActiveSession()?.userInfo?.profile?.homePage

        // submit update
        _showLoadingDialog.postValue(true)
        // Unlike the other edits, this uses a callback rather than netWorkScope, so results arrive
        // through onSuccessed and onFailure.
        FotorApi.updateAccountInfo(
            App.instance,
            inputDesc, oldHomePage, 0,
            Session.tryToGetAccessToken(),
            object : ApiRequests.ResponseCallback<SimpleModel> {
                override fun onSuccessed(data: SimpleModel) {
                    _showLoadingDialog.postValue(false)
                    // With no cached profile the new name is not stored, profileLiveData receives
                    // null and updateSessionProfile returns early, though the server update
                    // succeeded.
                    userProfile?.name = inputDesc
                    profileLiveData.postValue(userProfile)
                    bioResult.postValue(NAME_VALID)
                    updateSessionProfile()
                }

                override fun onFailure(message: String) {
                    _showLoadingDialog.postValue(false)
                    when {
                        // On login expiry the call goes to AccountNavigator.loginWithSession and bioResult receives nothing.
                        ResponseCodes.isLoginExpired(message) -> {
                            AccountNavigator.loginWithSession(context, Session.getActiveSession(), Session.tryToGetAccessToken())
                        }
                        else -> {
                            // Any failure other than login expiry posts code 1.
                            bioResult.postValue(1)
                        }
                    }
                }
            }
        )
    }

    /**
     * Changes only the local cache and reposts it, with no server call or session sync. The next
     * updateSessionProfile call copies this avatar into the session.
     */
    fun updateAvatarUrl(url: String) {
        userProfile?.avatar = url
        profileLiveData.postValue(userProfile)
    }

    /**
     * Copies the cached name and avatar into the session's profile object in place, saves that
     * user info and broadcasts the change with code 4. Does nothing when no profile is cached.
     */
    private fun updateSessionProfile() {
        val newData = userProfile ?: return
        val userInfo = Session.getActiveSession().userInfo
        userInfo?.profile?.apply {
            nickname = newData.name
            headerUrl = newData.avatar
        }
        Session.getActiveSession().setUserInfo(App.instance, userInfo)
        SessionChangedReceiver.sendToTarget(App.instance, Session.getActiveSession(), 4)
    }


    fun addSocialUrl(inputUrl: String) {
        val socialUrl = inputUrl.trim()
        if (userProfile == null) {
            return
        }

        if (socialUrl.isEmpty()) {
            linkResult.postValue(LINK_EMPTY)
            return
        }

        if (socialUrl.length > 128) {
            linkResult.postValue(NAME_TOO_LONG)
            return
        }

        // A URL rejected by SocialLinkValidator.isValidLink gets the same LINK_EMPTY code as blank input.
        if (!SocialLinkValidator.isValidLink(socialUrl)) {
            linkResult.postValue(LINK_EMPTY)
            return
        }

        _showLoadingDialog.postValue(true)
        netWorkScope.launch {
            var result: BaseModel<SocialUrl>? = null
            // -1 means no classified error. Other throwables keep -1, leave result null and fall
            // through to code 1.
            var errorType = -1
            var httpUrl = ""
            try {
                httpUrl = if (socialUrl.startsWith("http")) socialUrl else "https://$socialUrl"
                result = FotorApiManager.getInstance().api.addSocialMedia(httpUrl)
            } catch (e: Throwable) {
                e.printStackTrace()
                when {
                    // Token errors are checked first, so an invalid-token ApiException is reported
                    // as a token error whatever its code.
                    e is TokenException || (e is ApiException && e.isInValidToken()) -> {
                        errorType = LINK_TOKEN_ERROR
                    }
                    // The server codes "130" and "129" map to LINK_ALREADY_EXIST and LINK_INVALID;
                    // any other ApiException code keeps errorType at -1.
                    e is ApiException && e.code == "130" -> {
                        errorType = LINK_ALREADY_EXIST
                    }
                    e is ApiException && e.code == "129" -> {
                        errorType = LINK_INVALID
                    }
                }
            } finally {
                _showLoadingDialog.postValue(false)
            }

            when {
                // Token errors go to the throwable LiveData as a new TokenException with message
                // "8" and the attempted URL, not to linkResult.
                errorType == LINK_TOKEN_ERROR -> {
                    val error = TokenException(errorType.toString())
                    error.httpUrl = httpUrl
                    _throwableLiveData.postValue(error)
                }
                errorType != -1 -> {
                    linkResult.postValue(errorType)
                }
                // Both isSuccess and isLegal are required. The returned SocialUrl is appended, and
                // the list is created first if the profile has none.
                result != null && result.isSuccess && result.isLegal -> {
                    userProfile!!.apply {
                        if (meta_urls == null) {
                            meta_urls = ArrayList(5)
                        }
                        meta_urls!!.add(result.data!!)
                    }
                    profileLiveData.postValue(userProfile)
                    linkResult.postValue(NAME_VALID)
                    updateSessionProfile()
                }
                else -> {
                    linkResult.postValue(1)
                }
            }
        }
    }

    fun deleteSocialUrl(socialUrl: SocialUrl) {
        if (userProfile == null) {
            return
        }

        _showLoadingDialog.postValue(true)
        netWorkScope.launch {
            var result: BaseModel<Any>? = null
            try {
                // A token failure here posts to the throwable LiveData. Because result stays null,
                // linkResult then also receives 1.
                result = FotorApiManager.getInstance().api.deleteSocialMedia(socialUrl.id)
            } catch (e: Throwable) {
                e.printStackTrace()
                when {
                    e is TokenException -> _throwableLiveData.postValue(e)
                    e is ApiException && e.isInValidToken() -> _throwableLiveData.postValue(e)
                }
            } finally {
                _showLoadingDialog.postValue(false)
            }

            when {
                // On success, linkResult gets 7 even when no cached entry had the id, because the
                // server call decided success.
                result != null && result.isSuccess -> {
                    userProfile!!.apply {
                        // Removes only the first entry whose id matches.
                        meta_urls?.find { it.id == socialUrl.id }?.let {
                            meta_urls!!.remove(it)
                        }
                    }
                    profileLiveData.postValue(userProfile)
                    linkResult.postValue(7)
                    updateSessionProfile()
                }
                else -> {
                    linkResult.postValue(1)
                }
            }
        }
    }

    fun loadUserProfile(loading: Boolean) {
        // Stops overlapping loads: the flag is set before launching and cleared in finally, or
        // right away when there is no uid, so a call during a load is dropped, not queued.
        if (isLoadingProfile) {
            return
        }

        isLoadingProfile = true

        // No session or no uid posts null and makes no network call.
        val userId = Session.getActiveSession()?.uid ?: ""
        if (userId.isEmpty()) {
            isLoadingProfile = false
            profileLiveData.postValue(null)
            return
        }

        netWorkScope.launch {
            if (loading) {
                loadingState.postValue(true)
            }
            var model: BaseModel<UserProfile>? = null
            var profileData: UserProfile? = null
            var tokenException: TokenException? = null

            try {
                model = FotorApiManager.getInstance().api.getUserProfile(userId, true, "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly")
                // Both calls share one try block. If the link call throws after the profile call
                // returned, model is set but profileData stays null.
                val profileLinkResultEntity = FotorApiManager.getInstance().api.getPersonalCustomLink(userId)
                if (profileLinkResultEntity.isSuccess) {
                    val linkResp = profileLinkResultEntity.data
                    customerLink = linkResp.customerLink
                }
                profileData = model.data
            } catch (e: Throwable) {
                if (e is TokenException) {
                    tokenException = e
                } else if (e is ApiException && e.isInValidToken()) {
                    // Converts an invalid-token ApiException into a TokenException with the same
                    // code and URL, so observers get a single exception type.
                    tokenException = TokenException(e.code)
                    tokenException.httpUrl = e.httpUrl
                }
            } finally {
                isLoadingProfile = false
                loadingState.postValue(false)
            }

            when {
                tokenException != null -> {
                    _throwableLiveData.postValue(tokenException)
                }
                // Runs before the success branch. While the session still has the requested uid, a
                // profile the server marks as not the caller's own posts an empty TokenException
                // and is not cached.
                userId == Session.getActiveSession()?.uid && profileData != null && !profileData.is_myself_home -> {
                    _throwableLiveData.postValue(TokenException(""))
                }
                // Only a successful, legal result replaces the cache. Every other outcome posts
                // null and keeps the old cache.
                model != null && model.isSuccess && model.isLegal -> {
                    userProfile = profileData
                    profileLiveData.postValue(userProfile)
                }
                else -> profileLiveData.postValue(null)
            }
        }
    }

    private var isLoadingProfile = false

    /**
     * Same order as updateUsername. Identical raw text returns silently, and text that differs
     * only by spaces posts BIO_VALID: with bio "hi", input "hi " trims to "hi" and makes no
     * request.
     */
    fun modifyBio(inputBio: String) {
        if (inputBio == userProfile?.user_desc) {
            return
        }

        val inputDesc = inputBio.trim()
        if (inputDesc.isEmpty()) {
            bioResult.postValue(NAME_EMPTY)
            return
        }

        // The 200-character limit is applied after trimming; an all-space input is caught above as
        // NAME_EMPTY.
        if (inputDesc.length > 200) {
            bioResult.postValue(NAME_TOO_LONG)
            return
        }

        if (inputDesc == userProfile?.user_desc) {
            bioResult.postValue(BIO_VALID)
            return
        }

        _showLoadingDialog.postValue(true)
        netWorkScope.launch {
            var result: BaseModel<Any>? = null
            try {
                result = FotorApiManager.getInstance().api.updateUserDescription(inputDesc)
            } catch (e: Throwable) {
                // Token failures post to the throwable LiveData, and result stays null, so
                // bioResult then also receives 1. Other exceptions are neither logged nor posted
                // apart from that 1.
                when {
                    e is TokenException -> _throwableLiveData.postValue(e)
                    e is ApiException && e.isInValidToken() -> _throwableLiveData.postValue(e)
                }
            } finally {
                _showLoadingDialog.postValue(false)
            }

            when {
                result != null && result.isSuccess -> {
                    // The server has accepted the bio at this point. If no profile is cached, only
                    // the LiveData posts and session sync happen.
                    userProfile?.user_desc = inputDesc
                    profileLiveData.postValue(userProfile)
                    bioResult.postValue(BIO_VALID)
                    updateSessionProfile()
                }
                else -> {
                    bioResult.postValue(1)
                }
            }
        }
    }

    /**
     * Follows the same checks and error mapping as addSocialUrl, but updates the entry with
     * socialUrl.id. Raw and trimmed input are both compared with the current link, so an unchanged
     * link never reaches the server.
     */
    fun modifySocialUrl(socialUrl: SocialUrl, inputUrl: String) {
        if (userProfile == null) {
            return
        }

        if (inputUrl == socialUrl.link) {
            return
        }

        val currentSocialUrl = inputUrl.trim()
        if (currentSocialUrl.isEmpty()) {
            linkResult.postValue(LINK_EMPTY)
            return
        }

        if (currentSocialUrl.length > 128) {
            linkResult.postValue(NAME_TOO_LONG)
            return
        }

        if (!SocialLinkValidator.isValidLink(currentSocialUrl)) {
            linkResult.postValue(LINK_EMPTY)
            return
        }

        if (currentSocialUrl == socialUrl.link) {
            linkResult.postValue(NAME_VALID)
            return
        }

        _showLoadingDialog.postValue(true)
        netWorkScope.launch {
            var result: BaseModel<SocialUrl>? = null
            var errorType = -1
            var httpUrl = ""
            try {
                httpUrl =
                    if (currentSocialUrl.startsWith("http")) currentSocialUrl else "https://$currentSocialUrl"
                result = FotorApiManager.getInstance().api.updateSocialMedia(socialUrl.id, httpUrl)
            } catch (e: Throwable) {
                e.printStackTrace()
                when {
                    e is TokenException || (e is ApiException && e.isInValidToken()) -> {
                        errorType = LINK_TOKEN_ERROR
                    }
                    e is ApiException && e.code == "130" -> {
                        errorType = LINK_ALREADY_EXIST
                    }
                    e is ApiException && e.code == "129" -> {
                        errorType = LINK_INVALID
                    }
                }
            } finally {
                _showLoadingDialog.postValue(false)
            }

            when {
                errorType == LINK_TOKEN_ERROR -> {
                    val error = TokenException(errorType.toString())
                    error.httpUrl = httpUrl
                    _throwableLiveData.postValue(error)
                }
                errorType != -1 -> {
                    linkResult.postValue(errorType)
                }
                result != null && result.isSuccess && result.isLegal -> {
                    userProfile!!.apply {
                        val metaUrls = meta_urls
                        if (metaUrls != null) {
                            // replace the entry that has the same id as the updated one
                            var index = 0
                            for (item in metaUrls) {
                                // The match uses the id in the response. If no cached entry has
                                // it, the list is unchanged but NAME_VALID is still posted.
                                if (item.id == result.data!!.id) {
                                    meta_urls!!.set(index, result.data!!)
                                    break
                                }
                                index++
                            }
                        }
                    }
                    profileLiveData.postValue(userProfile)
                    linkResult.postValue(NAME_VALID)
                    updateSessionProfile()
                }
                else -> {
                    linkResult.postValue(1)
                }
            }
        }
    }

    /**
     * Returns "" only when no profile is cached; a cached profile with no description gives null.
     */
    fun getUserDesc() = if (userProfile == null) "" else userProfile?.user_desc

    /**
     * Returns "" only when no profile is cached; a cached profile with no name gives null.
     */
    fun getUserName() = if (userProfile == null) "" else userProfile?.name

    /**
     * Gives 0 both when no profile is cached and when the profile has no link list.
     */
    fun getSocialUrlCount() = userProfile?.meta_urls?.size ?: 0

    /**
     * Returns the first cached link with this id, or null.
     */
    fun findSocialUrl(id: String) = userProfile?.meta_urls?.find { it.id == id }
}
