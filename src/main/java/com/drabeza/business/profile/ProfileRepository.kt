/*
 * Exposes profile reads, updates and image uploads as suspend calls, each forwarding one
 * ApiService request through safeApiCall and executeResponse to produce an IResult.
 */
package com.drabeza.business.profile

import com.drabeza.business.bean.params.ProfileUpdateParams
import com.drabeza.business.bean.response.FilePath
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse
import okhttp3.MultipartBody

class ProfileRepository: INovelRepository() {

    suspend fun getUserInfo(): IResult<UserInfoModel> =
        safeApiCall { executeResponse(api.getUserInfo()) }

    suspend fun profileUpdate(profileUpdateParams: ProfileUpdateParams): IResult<Any> =
        safeApiCall { executeResponse(api.profileUpdate(profileUpdateParams)) }

    /**
     * Forwards to the uploadImage multipart endpoint, so the caller must build the part.
     */
    suspend fun updateImage(file: MultipartBody.Part): IResult<FilePath> = safeApiCall { executeResponse(api.uploadImage(file)) }

}
