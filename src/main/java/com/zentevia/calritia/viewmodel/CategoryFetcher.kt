/*
 * Suspending function object that asks the search API for categories and yields null when the
 * response has no data.
 */
package com.zentevia.calritia.viewmodel

import com.zentevia.calritia.api.model.Category

class CategoryFetcher(private val model: HomeViewModel) : suspend () -> List<Category>? {
    override suspend fun invoke(): List<Category>? {
        return model.homeRepository.searchApi.fetchCategories().data?.categories
    }
}
