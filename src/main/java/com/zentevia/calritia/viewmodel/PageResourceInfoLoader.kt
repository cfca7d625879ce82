/*
 * Runs PageProgramListLoader on the IO dispatcher and passes it the withContext scope, so every
 * per-key request finishes or fails before load returns.
 */
package com.zentevia.calritia.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageResourceInfoLoader(private val model: HomeViewModel, private val keys: ArrayList<String>) {
    suspend fun load(): Map<String, HomeViewModel.PagerSnapshot> {
        return withContext(Dispatchers.IO) {
            PageProgramListLoader(model, keys).load(this)
        }
    }
}
