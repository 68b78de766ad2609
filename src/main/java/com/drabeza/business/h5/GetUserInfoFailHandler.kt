/*
 * Copies a failed user-info result into the request's view model under the user info LiveData key.
 */
package com.drabeza.business.h5

import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult

internal class GetUserInfoFailHandler(private val request: GetUserInfoRequest): (IResult.Fail<UserInfoModel>) -> Unit {
    override fun invoke(p1: IResult.Fail<UserInfoModel>) {
        request.viewModel.setLiveData(H5ViewModel.userInfoData, p1)
    }


}
