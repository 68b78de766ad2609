/*
 * Injects launch arguments into a MainActivity: it fetches the SerializationService from ARouter,
 * then copies the int extra "main_page_index" into initPageIndex and the string extra
 * "key_type_url" into deepLinkUrl. If the page index is absent, the field's current value is kept;
 * if the URL is absent, deepLinkUrl becomes null.
 */
package com.drabeza.business.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute = `object` as MainActivity;

        // support for field autowired
        substitute.initPageIndex = substitute.intent.getIntExtra("main_page_index", substitute.initPageIndex);
        substitute.deepLinkUrl = substitute.intent.getStringExtra("key_type_url")
    }

}
