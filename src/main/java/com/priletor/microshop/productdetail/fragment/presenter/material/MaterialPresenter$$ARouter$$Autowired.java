/*
 * Injects MaterialPresenter's shareService by building the "/service/share" route through ARouter
 * and casting the navigation result to PermissionCallback. ARouter.inject in MaterialPresenter's
 * constructor runs it, before the factory's member injection.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.location.PermissionCallback;

public class MaterialPresenter$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MaterialPresenter substitute = (MaterialPresenter)target;
        // A route object that is not a PermissionCallback throws ClassCastException here; a null
        // result leaves shareService null, which the share paths check for.
        substitute.shareService = (PermissionCallback) ARouter.getInstance().build("/service/share").navigation();

    }
}
