/*
 * Gives each coroutine body class used by PortraitItemPageViewModel a suspend extension. The
 * extension builds a new body from the view model and the step's inputs, then runs it directly
 * through runBody, so the caller suspends until the step returns. Fetch steps yield an ApiResult,
 * media-info steps yield a map from video id to CPMediaInfo, and the ad filter step returns
 * nothing. The two recommend helpers instead start loadRecommends(resource, true) in a new async
 * child of the scope and hand back its Deferred without waiting.
 */
package viewmodelsupport

import api.ApiResult
import app.calritia.viewmodelsupport.MainProgramResultCoroutine
import app.calritia.viewmodelsupport.MediaInfoListCoroutine
import app.calritia.viewmodelsupport.MediaInfoListLoader
import app.calritia.viewmodelsupport.RandomWalkFetchJob
import app.calritia.viewmodelsupport.RandomWalksMediaInfoCoroutine
import app.calritia.viewmodelsupport.RecommendAdFilterJob
import app.calritia.viewmodelsupport.RecommendResultFetch
import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramResult
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel
import com.zentevia.vcms.model3.CPMediaInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/*
 * The steps of PortraitItemPageViewModel by the names it calls them, each run in the caller's
 * scope: the work is the step's coroutine body in app.calritia.viewmodelsupport.
 */

@Suppress("UNCHECKED_CAST")
private suspend fun <T> CoroutineScope.runBody(body: Any): T = (body as suspend CoroutineScope.() -> T).invoke(this)

/**
 * runBody casts the body to a suspend function with a CoroutineScope receiver and calls it with
 * this scope. The cast is unchecked, so T is simply taken from each wrapper's declared return
 * type.
 */
suspend fun CoroutineScope.mainProgramResultCoroutine(vm: PortraitItemPageViewModel, keyword: String?): ApiResult<Program> =
    runBody(MainProgramResultCoroutine(vm, keyword, null))

suspend fun CoroutineScope.mediaInfoListCoroutine(vm: PortraitItemPageViewModel, program: Program): Map<String?, CPMediaInfo?> =
    runBody(MediaInfoListCoroutine(vm, program, null))

suspend fun CoroutineScope.randomWalkFetchJob(vm: PortraitItemPageViewModel, resource: ProgramItemPageResource, pageIndex: Int): ApiResult<ProgramResult> =
    runBody(RandomWalkFetchJob(vm, resource, pageIndex, null))

suspend fun CoroutineScope.randomWalksMediaInfoCoroutine(vm: PortraitItemPageViewModel, programs: List<Program>): Map<String?, CPMediaInfo?> =
    runBody(RandomWalksMediaInfoCoroutine(vm, programs, null))

suspend fun CoroutineScope.recommendResultFetch(vm: PortraitItemPageViewModel, key: String, pageIndex: Int): ApiResult<ProgramResult> =
    runBody(RecommendResultFetch(vm, key, pageIndex, null))

suspend fun CoroutineScope.mediaInfoListLoader(vm: PortraitItemPageViewModel, programs: List<Program>): Map<String?, CPMediaInfo?> =
    runBody(MediaInfoListLoader(vm, programs, null))

/**
 * Called with T = Any? and the result is dropped; the step runs only for its effects.
 */
suspend fun CoroutineScope.recommendAdFilterJob(vm: PortraitItemPageViewModel, resources: List<ProgramItemPageResource>) {
    runBody<Any?>(RecommendAdFilterJob(vm, resources, null))
}

/** The first page of the recommendations of one of the first items of the page. */
fun CoroutineScope.displayRecommendLambda(vm: PortraitItemPageViewModel, resource: ProgramItemPageResource): Deferred<Boolean> =
    async { vm.loadRecommends(resource, true) }

/** The same, for a page of two items or fewer. */
fun CoroutineScope.displayRecommendShortListLambda(vm: PortraitItemPageViewModel, resource: ProgramItemPageResource): Deferred<Boolean> =
    async { vm.loadRecommends(resource, true) }
