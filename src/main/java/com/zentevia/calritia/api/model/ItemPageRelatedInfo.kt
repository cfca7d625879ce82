/*
 * Holds a nullable RelatedVideoType and a nullable string argument, both private.
 */
package com.zentevia.calritia.api.model

data class ItemPageRelatedInfo(private var relatedVideoType: RelatedVideoType? = null,
    private var argument: String? = null
)
