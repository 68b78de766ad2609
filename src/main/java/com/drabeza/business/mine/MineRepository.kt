/*
 * Exposes two suspend fetches, for banner models and user info, that share one calling pattern on
 * the inherited api field and each return an IResult.
 */
package com.drabeza.business.mine

import com.drabeza.business.bean.response.BannerModel
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class MineRepository : INovelRepository() {

    suspend fun getBanner(): IResult<List<BannerModel>> {
        // executeResponse runs inside the lambda, so safeApiCall wraps its outcome; getUserInfo
        // below follows the same pattern.
        return safeApiCall { api.getBanner().executeResponse() }
    }

    suspend fun getUserInfo(): IResult<UserInfoModel> {
        return safeApiCall { api.getUserInfo().executeResponse() }
    }
}
