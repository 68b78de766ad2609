/*
 * When ARouter injects fields into a RechargeActivity, it fetches the serialization service and
 * then copies the activity's intent string extra into input_page.
 */
package com.drabeza.business.recharge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injects the "from_page" extra into RechargeActivity.
 */
public class RechargeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if the target is not a RechargeActivity.
        RechargeActivity substitute = (RechargeActivity)target;
        // If the intent lacks the extra, getStringExtra yields null, so input_page becomes null.
        substitute.input_page = substitute.getIntent().getStringExtra("from_page");
    }
}
