package com.zentevia.calritia.api.model

/** How an item page's related videos are chosen (ItemPageRelatedInfo); no kind is named yet. */
enum class RelatedVideoType
