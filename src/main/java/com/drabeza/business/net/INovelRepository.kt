/*
 * Binds the shared repository base to ApiService via its class token.
 */
package com.drabeza.business.net

import com.drabeza.mvvm.repo.BaseRepository

open class INovelRepository : BaseRepository<ApiService>(ApiService::class.java)
