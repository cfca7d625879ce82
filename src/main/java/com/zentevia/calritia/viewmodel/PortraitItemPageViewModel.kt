package com.zentevia.calritia.viewmodel

import app.nativead.NativeAdLoader
import app.nativead.NativeAdLoader.AdItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.calritia.model.ProgramItemPageResource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.Logger
import auth.LoginStatus
import auth.TokenStatusManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.SessionStore
import repository.MediaRepository
import repository.ProgramRepository
import app.calritia.viewmodelsupport.PortraitLoginStatusListener
import viewmodelsupport.displayRecommendLambda
import viewmodelsupport.displayRecommendShortListLambda
import viewmodelsupport.mainProgramResultCoroutine
import viewmodelsupport.mediaInfoListCoroutine
import viewmodelsupport.mediaInfoListLoader
import viewmodelsupport.randomWalkFetchJob
import viewmodelsupport.randomWalksMediaInfoCoroutine
import viewmodelsupport.recommendAdFilterJob
import viewmodelsupport.recommendResultFetch

/**
 * Data:
 * - [currentPage]
 *      main program followed by its random walk episodes
 * - recommendCache
 *      Map use key = program key, value = (pageIndex, isLast, result)
 * - pendingRecommendIds
 *      program keys whose recommendations are being fetched
 * - randomWalksLoading
 *      random walk episodes state
 * - Map<String?, List<AdItem>> adCache
 *      ads loaded per key
 * - Map<String, Pair<Int, Int>> adCounters
 *      ad counters per key
 *
 * mainProgramLiveData
 * displayListLiveData
 */
@HiltViewModel
class PortraitItemPageViewModel @Inject constructor(
    @JvmField
    val programRepository: ProgramRepository,
    @JvmField
    val mediaRepository: MediaRepository?,
    @JvmField
    val adsRepository: NativeAdLoader,
    @JvmField
    val configRepository: SessionStore?,
) : ViewModel() {

    // region LiveData and fields ------------------------------------------------------------------

    /**
     * Main program LiveData
     */
    val mainProgramLiveData = MutableLiveData<ProgramItemPageResource>()

    /**
     * Display list LiveData
     */
    val displayListLiveData = MutableLiveData<List<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>>>()

    /**
     * Program keys whose recommendations are being fetched
     */
    val pendingRecommendIds = LinkedHashSet<String>()

    /**
     * Random walks state
     */
    var randomWalksLoading: Boolean = false

    /**
     * Main program followed by its random walk episodes: (pageIndex, isLast, result)
     */
    var currentPage: Triple<Int, Boolean, MutableList<ProgramItemPageResource>>? = null

    /**
     * Map use key = program key, value = (pageIndex, isLast, result)
     */
    val recommendCache = HashMap<String, Triple<Int, Boolean, List<ProgramItemPageResource>>>()

    /**
     * Program key whose resource gets [pendingPlayPosition] applied
     */
    var searchKeyword: String? = null

    var pendingPlayPosition: Int? = null

    var isRefreshing: Boolean = false

    var initialLoad: Boolean = true

    /**
     * Ad cache
     */
    @JvmField
    val adCache  = LinkedHashMap<String?, MutableList<AdItem>>()

    /**
     * Ad counters
     */
    @JvmField
    var adCounters = HashMap<String, Pair<Int, Int?>>()

    /**
     * False once the user logged out (PortraitLoginStatusListener)
     */
    @JvmField
    var isLoggedIn: Boolean = true

    // endregion Data ------------------------------------------------------------------------------

    // region Init ---------------------------------------------------------------------------------

    init {
        // The listener gets this ViewModel, and the registration is undone in onCleared.
        TokenStatusManager.register(this, PortraitLoginStatusListener(this))
    }

    // endregion Init ------------------------------------------------------------------------------

    // region Phase -- fetch + process → display list ----------------------------------------------

    /**
     * Recommendations for the first items of the current page
     */
    suspend fun loadDisplayRecommends() {
        Logger.logDebugWithLabel("fetchDisplayRecommend", Companion.TAG)

        val recommendations = ArrayList<Deferred<*>>()
        val size = currentPage?.third?.size ?: 0

        // Get recommendations for up to 2 items, then wait for all of them
        if (size > 2) {
            currentPage?.third?.subList(0, 2)?.toList()?.forEachIndexed { _, resource ->
                val recommendPage = withContext(Dispatchers.IO) {
                    displayRecommendLambda(this@PortraitItemPageViewModel, resource)
                }
                recommendations.add(recommendPage)
            }
            // The Deferreds are awaited together, so all of the first items' recommendation
            // fetches finish before this function returns.
            recommendations.awaitAll()
        } else if (size > 0) {
            currentPage?.third?.subList(0, size)?.toList()?.forEachIndexed { _, resource ->
                val recommendPage = withContext(Dispatchers.IO) {
                    displayRecommendShortListLambda(this@PortraitItemPageViewModel, resource)
                }
                recommendations.add(recommendPage)
            }
            recommendations.awaitAll()
        }
    }

    /**
     * Fetch main program and post LiveData for main pageview
     */
    suspend fun loadMainProgram(keyword: String?) {
        Logger.logDebugWithLabel("fetchMainProgram", Companion.TAG)

        // Fetch main program by keyword
        val apiResult = withContext(Dispatchers.IO) {
            mainProgramResultCoroutine(this@PortraitItemPageViewModel, keyword)
        }
        // A failed request and a program without a key both post null, which observers can treat
        // as "no main program".
        if (!apiResult.success) {
            mainProgramLiveData.value = null
            return
        }

        val program = apiResult.data
        if (program == null || program.key.isNullOrEmpty()) {
            mainProgramLiveData.value = null
            return
        }

        // Fetch media info for program
        val mediaInfoMap = withContext(Dispatchers.IO) {
            mediaInfoListCoroutine(this@PortraitItemPageViewModel, program)
        }

        // A missing media entry leaves the resource without media info; the program is still
        // shown.
        val cpMediaInfo = mediaInfoMap.getOrDefault(program.videoId, null)

        val mainResource = ProgramItemPageResource(program, cpMediaInfo)

        // Pre-allocate current page result (index -1, not last)
        val listResource = ArrayList<ProgramItemPageResource>()
        listResource.add(mainResource)
        // The main program is always the first element of the page list, with page index -1, so
        // the next random-walk request asks for page 0.
        currentPage = Triple(-1, false, listResource)

        // Output mainProgram
        mainProgramLiveData.value = mainResource
    }

    /**
     * Fetch watchable episodes
     */
    suspend fun loadRandomWalks() {
        Logger.logDebugWithLabel("fetchRandomWalks", Companion.TAG)

        val currentSize = currentPage?.third?.size ?: 0
        val currentIsLast = currentPage?.second ?: false

        // Skip when episode count >= 10, last page reached, or already loading
        if (currentSize >= 10 || currentIsLast || randomWalksLoading) {
            return
        }
        // Set watchable episodes loading flag
        randomWalksLoading = true

        val mainProgram = mainProgramLiveData.value
        if (mainProgram == null) {
            randomWalksLoading = false
            return
        }

        val mainProgramKey = mainProgram.program?.key
        if (mainProgramKey.isNullOrEmpty()) {
            randomWalksLoading = false
            return
        }

        // pendingIndex starts from 0
        val pageIndex = (currentPage?.first ?: -1) + 1

        // Fetch random walks
        val randomWalksResult = withContext(Dispatchers.IO) {
            randomWalkFetchJob(this@PortraitItemPageViewModel, mainProgram, pageIndex)
        }

        val result = if (randomWalksResult.success) randomWalksResult.data else null
        if (result == null) {
            // fetch failed, reset loading flag
            randomWalksLoading = false
            return
        }

        val isLast = result.isLast
        // Records without a key are dropped here because buildDisplayList and the recommendation
        // cache both look items up by program key.
        val programs = result.records?.filter { !it.key.isNullOrEmpty() } ?: ArrayList()

        // Fetch media info
        val watchableMediaInfoMap = withContext(Dispatchers.IO) {
            randomWalksMediaInfoCoroutine(this@PortraitItemPageViewModel, programs)
        }

        val resources = ArrayList<ProgramItemPageResource>()
        for (program in programs) {
            resources.add(ProgramItemPageResource(program, watchableMediaInfoMap.getOrDefault(program.videoId, null)))
        }

        // Collect current page (merge previous page + new page)
        val mergedResources = ArrayList<ProgramItemPageResource>()
        // Earlier items, including the main program at index 0, stay in front, and the new page is
        // appended after them.
        mergedResources.addAll(currentPage?.third?.toMutableList() ?: ArrayList<ProgramItemPageResource>())
        mergedResources.addAll(resources)

        currentPage = Triple(pageIndex, isLast, mergedResources)

        // Reset watchable episodes loading flag
        randomWalksLoading = false
    }

    /**
     * Fetch recommendations for this program and add the page to recommendCache
     * @param resource the program whose recommendations are fetched
     * @param isFirstPage only fetch when no page has been loaded yet
     * @return true if a new page was added to recommendCache
     */
    suspend fun loadRecommends(resource: ProgramItemPageResource?, isFirstPage: Boolean): Boolean {
        Logger.logDebugWithLabel("fetchRecommends", Companion.TAG)

        // Get data (program)
        val program = resource?.program ?: return false
        val key = program.key ?: return false

        val entry = recommendCache.get(key)

        // Check if user can go next page
        if (entry != null && entry.second == true) return false

        // pendingIndex starts from 0
        val pageIndex = (entry?.first ?: -1) + 1

        // A first-page request is ignored once any page exists for this key. Any request is also
        // ignored while the same key is already being fetched. The && binds tighter than ||, so
        // this reads as (isFirstPage && pageIndex != 0) || pending.
        if (isFirstPage && pageIndex != 0 || pendingRecommendIds.contains(key)) return false

        // The key is marked pending before suspending, so overlapping calls for the same program
        // cannot request the same page twice. Both the failure path and the success path remove
        // it.
        pendingRecommendIds.add(key)

        // Fetch recommendations
        val requestPage = withContext(Dispatchers.IO) {
            recommendResultFetch(this@PortraitItemPageViewModel, key, pageIndex)
        }

        val pageResult = if (requestPage.success) requestPage.data else null

        if (pageResult == null) {
            pendingRecommendIds.remove(key)
            return false
        }

        val isLast = pageResult.isLast
        val recommendationPrograms = pageResult.records?.filter { !it.key.isNullOrEmpty() } ?: ArrayList()

        // Fetch media info for recommendation episodes
        val recommendationInfoMap = withContext(Dispatchers.IO) {
            mediaInfoListLoader(this@PortraitItemPageViewModel, recommendationPrograms)
        }

        val recommendationResources = ArrayList<ProgramItemPageResource>()
        for (recommendation in recommendationPrograms) {
            recommendationResources.add(ProgramItemPageResource(recommendation, recommendationInfoMap.getOrDefault(recommendation.videoId, null)))
        }

        // Collect current page (merge previous page + new page)
        val mergedResources = ArrayList<ProgramItemPageResource>()
        // The cache is read again at this point instead of reusing entry. This way the merge
        // builds on whatever is stored after the suspensions above.
        mergedResources.addAll(recommendCache[key]?.third ?: ArrayList<ProgramItemPageResource>())
        mergedResources.addAll(recommendationResources)

        // Add cache
        recommendCache[key] = Triple(pageIndex, isLast, mergedResources)

        // The ad filter runs in the background on only the newly fetched page, and the method does
        // not wait for it before returning true.
        viewModelScope.launch(Dispatchers.IO) {
            recommendAdFilterJob(this@PortraitItemPageViewModel, recommendationResources)
        }

        // Reset pending state
        pendingRecommendIds.remove(key)
        return true
    }

    // endregion ---------------------------------------------------------------------------------

    // region Live ---------------------------------------------------------------------------------

    /**
     * load ad from cache if exists, else request
     * @return the cached ad, or the requested ad if it arrived before returning, else null
     */
    fun loadAd(interstitial: String?): AdItem? {
        var ad: AdItem? = null
        try {
            ad = adsRepository.getCachedAd(interstitial ?: return null)
            val cachedAd = ad
            // When nothing is cached, the ad is requested with a callback. ad is returned right
            // away, so the requested ad is returned only if the callback has already run by then.
            // Otherwise null is returned and the ad shows up only in adCache.
            if (cachedAd == null) {
                adsRepository.loadAd(interstitial, false, true, false, null) { myAd ->
                    if (myAd != null) {
                        ad = myAd
                        Logger.logDebugWithLabel("ad fetch from request", Companion.TAG)
                        // adCache keeps every ad obtained per interstitial key, including a null
                        // key, and appends new ones instead of replacing them.
                        val ads = adCache[interstitial]
                        if (ads != null) {
                            ads.add(myAd)
                        }else {
                            adCache[interstitial] = mutableListOf(myAd)
                        }
                    }
                }
            } else {
                Logger.logDebugWithLabel("ad fetch from cache", Companion.TAG)
                val ads = adCache[interstitial]
                if (ads != null) {
                    ads.add(cachedAd)
                }else {
                    adCache[interstitial] = mutableListOf(cachedAd)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logDebugWithLabel("ad fetch fail", Companion.TAG)
        }
        return ad
    }

    // endregion Live ------------------------------------------------------------------------------

    // region Method -------------------------------------------------------------------------------


    /**
     * Assemble each loaded resource with its recommendations into the display list
     */
    fun buildDisplayList() {
        Logger.logDebugWithLabel("prepareDisplayList", Companion.TAG)

        val newList = ArrayList<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>>()

        val recommendIds = currentPage?.third

        if (recommendIds != null) {

            val mutableList = recommendIds.toMutableList()

            // Each row of the display list is (item, whether its recommendations reached the last
            // page, item followed by its cached recommendations).
            mutableList.forEachIndexed { _, recommendPageResult ->

                val recommendPageId = recommendPageResult.program?.key

                // equals with ignoreCase = false is a null-safe exact match, so a null key matches
                // a null searchKeyword.
                if (recommendPageId.equals(searchKeyword, false)) {
                    recommendPageResult.applyPlayPosition(pendingPlayPosition)
                }

                // Collect recommendations
                val filteredRecommendations = ArrayList<ProgramItemPageResource>()
                filteredRecommendations.add(recommendPageResult)

                // program is asserted non-null here, so a resource without a program would throw.
                // Items without a key get no cached recommendations and false for isLast.
                filteredRecommendations.addAll(recommendCache[recommendPageResult.program!!.key]?.third ?: ArrayList<ProgramItemPageResource>())

                val recommendCacheResult = recommendCache[recommendPageResult.program!!.key]?.second ?: false

                // Add to new list
                newList.add(Triple(recommendPageResult, recommendCacheResult, filteredRecommendations))
            }
        }

        // Assign to LiveData
        displayListLiveData.value = newList
        Logger.logDebugWithLabel("new display list size: " + newList.size, Companion.TAG)
    }

    /**
     * ViewModel cleared
     */
    override fun onCleared() {
        // This mirrors the registration in init so the login manager no longer holds this
        // ViewModel after it is cleared.
        TokenStatusManager.unregister(this)
        adCache.clear()
    }

    // endregion ---------------------------------------------------------------------------------

    companion object {
        @JvmField
        val TAG = PortraitItemPageViewModel::class.simpleName

        // The steps as their compiled continuations resume them (app.calritia.viewmodelsupport.Fetch*Continuation)
        @JvmStatic
        suspend fun fetchMainProgram(vm: PortraitItemPageViewModel, keyword: String?) = vm.loadMainProgram(keyword)

        @JvmStatic
        suspend fun fetchRandomWalks(vm: PortraitItemPageViewModel) = vm.loadRandomWalks()

        @JvmStatic
        suspend fun fetchDisplayRecommend(vm: PortraitItemPageViewModel) = vm.loadDisplayRecommends()

        @JvmStatic
        suspend fun loadRecommends(vm: PortraitItemPageViewModel, resource: ProgramItemPageResource?, isFirstPage: Boolean) =
            vm.loadRecommends(resource, isFirstPage)
    }

    /** The login status that clears isLoggedIn (case 1 of PortraitLoginStatusListener): a logout. */
    object WhenMappings {
        @JvmField
        val `$SwitchMap$auth$LoginStatus` = IntArray(LoginStatus.values().size).also {
            it[LoginStatus.Logout.ordinal] = 1
        }
    }
}
