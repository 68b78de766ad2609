/*
 * Exposes backend calls for H5 pages as suspend functions. Each one calls an endpoint on the api
 * inherited from INovelRepository, converts the response with executeResponse, and runs this
 * inside the inherited safeApiCall so callers get an IResult. The class holds no fields, so calls
 * can come in any order.
 */
package com.drabeza.business.h5

import com.drabeza.business.bean.response.FilePath
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse
import okhttp3.MultipartBody

class H5Repository : INovelRepository() {

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): IResult<UserInfoModel> {
        return safeApiCall {
            api.getUserInfo().executeResponse()
        }
    }

    /**
     * 获取邮箱验证
     */
    suspend fun getVerifyEmail(): IResult<Any> {
        return safeApiCall {
            api.getVerifyEmail().executeResponse()
        }
    }

    /**
     * 开启通知
     */
    suspend fun turnOnNotifyDone(): IResult<Any> {
        return safeApiCall {
            api.turnOnNotifyDone().executeResponse()
        }
    }

    /**
     * 视频任务
     */
    suspend fun videoStart(bookId: Int, chapter: Int, type: Int): IResult<Any?> {
        // Arguments pass through unchanged and in declared order, so the endpoint receives bookId,
        // chapter and type exactly as given.
        return safeApiCall {
            api.videoStart(
                bookId, chapter, type
            ).executeResponse()
        }
    }

    /**
     * 上传图片
     */
    suspend fun updateImage(
        file: MultipartBody.Part,
    ): IResult<FilePath> {
        return safeApiCall {
            // The caller builds the multipart part; it is forwarded as is, and the FilePath result
            // comes back inside the IResult.
            api.uploadImage(
                file
            ).executeResponse()
        }
    }

    /**
     * 任务完成上报
     */
    suspend fun finishTask(type: Int): IResult<Any?> {
        return safeApiCall {
            // Reuses the videoFinish endpoint with 0 for its first two arguments, so only type
            // tells these reports apart.
            api.videoFinish(0, 0, type).executeResponse()
        }
    }

    /**
     * 5星好评
     */
    suspend fun fiveStarDone(): IResult<Any?> {
        return safeApiCall {
            api.fiveStarDone().executeResponse()
        }
    }


}
