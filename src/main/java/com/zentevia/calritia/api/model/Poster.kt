/*
 * Gson model holding a single nullable photo URL from the photoUrl key.
 */
package com.zentevia.calritia.api.model

import com.google.gson.annotations.SerializedName

data class Poster(@SerializedName("photoUrl")
                  var photoUrl: String? = null)
