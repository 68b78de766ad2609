/*
 * Posts a failed video-start result to videoStart live data on the owning request's view model.
 */
package com.drabeza.business.h5

import com.drabeza.net.entity.IResult

internal class VideoStartFailHandler(private val block: VideoStartRequest) :
    (IResult.Fail<Any>) -> Unit {

    override fun invoke(it: IResult.Fail<Any>) {
        block.viewModel.setLiveData(
            H5ViewModel.videoStart, it
        )
    }
}
