/*
 * Loads one search page of 20 items for the view model's keyword and runs SearchTagResultHandler
 * on the response. Page 0 first resets the page number and clears the programs list.
 */
package app.calritia.viewmodelsupport

import com.zentevia.calritia.viewmodel.SearchTagViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class SearchTagVideoListLoader(
    private val page: Int,
    private val viewModel: SearchTagViewModel
) {
    suspend fun load() {
        if (page == 0) {
            viewModel.pageNumber.postValue(0)
            viewModel.programs.postValue(null)
        }

        flow {
            val response = withContext(Dispatchers.IO) {
                val keyword = viewModel.keyword.value.orEmpty()
                // The offset is page times 20, so page 2 starts at item 40; a null keyword is sent
                // as an empty string.
                viewModel.searchRepository.api.search(page * 20, keyword)
            }
            emit(response)
        }.collect { response ->
            withContext(Dispatchers.IO) {
                (SearchTagResultHandler(response, viewModel, page, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }
    }
}
