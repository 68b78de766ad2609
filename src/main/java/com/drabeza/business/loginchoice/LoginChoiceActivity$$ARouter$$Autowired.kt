/*
 * Copies the activity's launch extras into its fields when ARouter injects it. The
 * "key_login_type" extra falls back to the current loginType when it is absent. The "key_type_url"
 * extra sets mDataUrl, which becomes null when that extra is missing.
 */
package com.drabeza.business.loginchoice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginChoiceActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginChoiceActivity
        substitute.loginType = substitute.intent.getIntExtra("key_login_type", substitute.loginType)
        substitute.mDataUrl = substitute.intent.getStringExtra("key_type_url")
    }

}
