package com.zentevia.calritia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2
import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.api.model.Program
import repository.ProgramRepository
import repository.ResourceRepository

class RootViewModel(
    val itemPageRepository: ResourceRepository,
    val channelRepository: ProgramRepository
) : ViewModel() {
    /**
     * Both lists start empty; this class only holds the two repositories and these holders and
     * fills neither.
     */
    val programs = d0_2<Program>()
    val channels = d0_2<Channel>()
}
