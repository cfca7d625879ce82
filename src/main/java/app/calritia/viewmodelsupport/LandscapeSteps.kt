/*
 * Gives each landscape step a typed load() that runs the step object itself as its suspend body.
 */
package app.calritia.viewmodelsupport

import api.ApiResult
import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.api.model.ProgramSummaryResult
import com.zentevia.vcms.model3.CPMediaInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/*
 * The landscape view model's steps run as it calls them (Step(...).load() in its own coroutine):
 * each is the step's coroutine body.
 */

@Suppress("UNCHECKED_CAST")
private suspend fun <T> runBody(body: Any): T = coroutineScope { (body as suspend CoroutineScope.() -> T).invoke(this) }

/**
 * runBody runs the body inside coroutineScope. load therefore returns only after every coroutine
 * the body launches has finished, and a failure in one of them cancels the rest.
 */
suspend fun MainProgramFetch.load(): ApiResult<Program> = runBody(this)

suspend fun LandscapeMediaInfoLoader.load(): Map<String?, CPMediaInfo?> = runBody(this)

suspend fun LabelResourceFetch.load(): ApiResult<ProgramSummaryResult> = runBody(this)
