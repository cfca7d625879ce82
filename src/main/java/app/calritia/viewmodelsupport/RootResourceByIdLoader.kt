/*
 * Fetches one main program by resource id on the IO dispatcher and posts it to the root view
 * model's programs LiveData.
 */
package app.calritia.viewmodelsupport

import com.zentevia.calritia.api.model.Program
import com.zentevia.calritia.viewmodel.RootViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RootResourceByIdLoader(
    private val viewModel: RootViewModel,
    private val resourceId: String
) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val response = viewModel.itemPageRepository.api.getMainProgram(resourceId)
            // A failed response posts null, so observers see null instead of a program.
            val program = if (response.success) {
                response.data as Program?
            } else {
                null
            }
            viewModel.programs.postValue(program)
        }
    }
}
