/*
 * Runs three profile requests (fetch user info, update profile, upload an image) through the
 * repository inside execute and routes each IResult to LiveData keys. The shared STATE_KEY
 * receives loading-dismissal, no-data, error and failure states. Each operation also has its own
 * key, which receives Success and Fail results. A Fail result's code is then passed to loginOut.
 */
package com.drabeza.business.profile

import android.util.Log
import com.drabeza.business.bean.params.ProfileUpdateParams
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileViewModel @JvmOverloads constructor(
    internal val profileRepository: ProfileRepository = ProfileRepository()
) : BaseViewModel() {

    fun getUserInfo() {
        execute {
            val iResult = profileRepository.getUserInfo()
            // Loading is always dismissed before the result is dispatched
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (iResult) {
                is IResult.NoData -> {
                    // NoData is posted to STATE_KEY only after its drawable and text are cleared,
                    // so observers get the no-data state without those values.
                    iResult.drawable = null
                    iResult.text = null
                    setLiveData(STATE_KEY, iResult)
                }
                is IResult.Fail -> {
                    // Fail is posted to both the operation key and STATE_KEY before loginOut is
                    // called with its code, so observers see the failure first.
                    setLiveData(userInfoData, iResult)
                    setLiveData(STATE_KEY, iResult)
                    loginOut(iResult.code)
                }
                is IResult.Success -> {
                    setLiveData(userInfoData, iResult)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, iResult)
                }
                else -> {
                    // No LiveData is set in this branch, so observers receive only the earlier
                    // DismissLoading.
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    fun profileUpdate(profileUpdateParams: ProfileUpdateParams) {
        execute {
            val iResult = profileRepository.profileUpdate(profileUpdateParams)
            // Loading is always dismissed before the result is dispatched
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (iResult) {
                is IResult.NoData -> {
                    iResult.drawable = null
                    iResult.text = null
                    setLiveData(STATE_KEY, iResult)
                }
                is IResult.Fail -> {
                    setLiveData(profileUpdateData, iResult)
                    setLiveData(STATE_KEY, iResult)
                    loginOut(iResult.code)
                }
                is IResult.Success -> {
                    setLiveData(profileUpdateData, iResult)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, iResult)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    fun updateImage(file: File) {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The multipart part is named "image" and carries the file's own name; it is built on the
        // caller's thread, before execute runs.
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        execute {
            val iResult = profileRepository.updateImage(body)
            // Loading is always dismissed before the result is dispatched
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (iResult) {
                is IResult.NoData -> {
                    iResult.drawable = null
                    iResult.text = null
                    setLiveData(STATE_KEY, iResult)
                }
                is IResult.Fail -> {
                    setLiveData(updateImageData, iResult)
                    setLiveData(STATE_KEY, iResult)
                    loginOut(iResult.code)
                }
                is IResult.Success -> {
                    setLiveData(updateImageData, iResult)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, iResult)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    companion object {

        /**
         * Observers must subscribe with these exact strings to receive results for each operation.
         */
        const val userInfoData = "profile_user_info_data_live"
        const val profileUpdateData = "profile_update_data_live"
        const val updateImageData = "update_image_data_live"
    }
}
