package com.drabeza.business.h5

import com.drabeza.net.entity.IResult

internal class H5ViewModelVideoStartClosure1x1(private val block: H5ViewModelVideoStartClosure) :
    (IResult.Success<Any>) -> Unit {

    override fun invoke(it: IResult.Success<Any>) {
        block.viewModel.setLiveData(
            "h5_video_start_data_live", it
        )
    }
}
