package com.drabeza.business.h5

import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult

internal class H5ViewModelGetUserInfoClosure1x1(private val request: H5ViewModelGetUserInfoClosure): (IResult.Success<UserInfoModel>) -> Unit {
    override fun invoke(p1: IResult.Success<UserInfoModel>) {
        request.viewModel.setLiveData(H5ViewModel.userInfoData, p1)
    }


}
