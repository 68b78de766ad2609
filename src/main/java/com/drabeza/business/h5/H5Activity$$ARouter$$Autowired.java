/*
 * Copies launch extras from the intent of the target H5Activity into its fields. inject must run
 * after the activity's intent is set, and the target must be an H5Activity or the cast fails.
 */
package com.drabeza.business.h5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injects the "key_h5_url", "isFromVip", "type", "toFrom" and "page" extras into H5Activity.
 */
public class H5Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        H5Activity substitute = (H5Activity)target;
        substitute.mH5Url = substitute.getIntent().getStringExtra("key_h5_url");
        // The boolean and int extras use the field's current value as the default, so a missing
        // extra keeps the field's initial value. The string extras become null when missing.
        substitute.isFromVip = substitute.getIntent().getBooleanExtra("isFromVip", substitute.isFromVip);
        substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
        substitute.toFrom = substitute.getIntent().getStringExtra("toFrom");
        substitute.page = substitute.getIntent().getStringExtra("page");
    }
}
