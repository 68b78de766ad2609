/*
 * Copies a successful user-info result into the request's view model under the user info LiveData
 * key.
 */
package com.drabeza.business.h5

import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult

internal class GetUserInfoSuccessHandler(private val request: GetUserInfoRequest): (IResult.Success<UserInfoModel>) -> Unit {
    override fun invoke(p1: IResult.Success<UserInfoModel>) {
        request.viewModel.setLiveData(H5ViewModel.userInfoData, p1)
    }


}
