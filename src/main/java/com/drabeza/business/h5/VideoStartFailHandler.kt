package com.drabeza.business.h5

import com.drabeza.net.entity.IResult

internal class H5ViewModelVideoStartClosure1x2(private val block: H5ViewModelVideoStartClosure) :
    (IResult.Fail<Any>) -> Unit {

    override fun invoke(it: IResult.Fail<Any>) {
        block.viewModel.setLiveData(
            "h5_video_start_data_live", it
        )
    }
}
