/*
 * Exposes a MaterialFragmentNew as MaterialContract.MaterialPageView by returning the same object,
 * so the fragment fills that role.
 */
package com.priletor.microshop.productdetail.fragment.di.module;

import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;

public class MaterialModule {

    public MaterialContract.MaterialPageView provideView(MaterialFragmentNew mfn) {
        return mfn;
    }


}
