/*
 * Splits each PagerSnapshot into two caller-owned maps under the same key, one for its data triple
 * and one for its page. Any entry already stored for that key is overwritten.
 */
package com.zentevia.calritia.viewmodel

import com.zentevia.calritia.model.ProgramSummaryResource

class ResourceInfoCollector(
    private val dataByKey: MutableMap<String, Triple<Int, Boolean, List<ProgramSummaryResource>>>,
    private val pageByKey: MutableMap<String, Int>
) : (String, HomeViewModel.PagerSnapshot) -> Unit {
    override fun invoke(key: String, value: HomeViewModel.PagerSnapshot) {
        dataByKey[key] = value.data
        pageByKey[key] = value.page
    }
}
