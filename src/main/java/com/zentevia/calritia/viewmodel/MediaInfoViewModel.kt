/*
 * Declares an empty view model with no state or methods.
 */
package com.zentevia.calritia.viewmodel

import androidx.lifecycle.ViewModel

class MediaInfoViewModel: ViewModel()
