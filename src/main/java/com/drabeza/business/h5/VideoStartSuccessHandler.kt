/*
 * Posts a successful video-start result to videoStart live data on the owning request's view
 * model.
 */
package com.drabeza.business.h5

import com.drabeza.net.entity.IResult

internal class VideoStartSuccessHandler(private val block: VideoStartRequest) :
    (IResult.Success<Any>) -> Unit {

    override fun invoke(it: IResult.Success<Any>) {
        block.viewModel.setLiveData(
            H5ViewModel.videoStart, it
        )
    }
}
