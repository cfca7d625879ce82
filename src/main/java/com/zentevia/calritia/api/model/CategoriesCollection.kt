/*
 * Gson model for the category list under the "categories" JSON key.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class CategoriesCollection(@SerializedName("categories") var categories: List<Category>)
