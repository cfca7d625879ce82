/*
 * Groups a Program, banner ads and related info for one item page, each optional.
 */
package com.zentevia.calritia.api.model

data class ResourceItemPage(
    private var mainInfo: Program? = null,
    private var bannerAds: AdsInfo? = null,
    private var relatedInfo: ItemPageRelatedInfo? = null
)
