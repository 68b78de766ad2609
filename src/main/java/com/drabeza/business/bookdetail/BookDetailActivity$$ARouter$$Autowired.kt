/*
 * Fills BookDetailActivity from its launch Intent: it fetches ARouter's serialization service,
 * then sets mBookId from the "book_id" extra and keeps the current value when that extra is
 * missing.
 */
package com.drabeza.business.bookdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as BookDetailActivity;
        substitute.mBookId = substitute.intent.getStringExtra("book_id") ?: substitute.mBookId;
    }
}
