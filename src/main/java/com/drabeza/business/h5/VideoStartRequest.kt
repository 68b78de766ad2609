/*
 * A suspend callback that ignores its scope and request body and passes the stored type to the
 * view model's videoStartResult.
 */
package com.drabeza.business.h5

import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody

internal class VideoStartRequest(val viewModel: H5ViewModel, private val type: Int) :
    suspend (CoroutineScope, RequestBody) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, body: RequestBody) {
        viewModel.videoStartResult(type)
    }
}
