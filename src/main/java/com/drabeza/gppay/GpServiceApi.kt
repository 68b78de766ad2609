/*
 * Builds the GpApi service through RetrofitToolFactory the first time api is read, then reuses it.
 */
package com.drabeza.gppay

import com.drabeza.net.retrofit.RetrofitToolFactory

class GpServiceApi {
     val api: GpApi by lazy {
          RetrofitToolFactory.instance.getService(GpApi::class.java)
    }
}
