/*
 * Registers UnLoginInterceptor with the framework under priority 1, the only interceptor listed
 * here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calravo.chuchutui.business.router.UnLoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$cctui implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key is the priority. The framework's index rejects a second interceptor that also uses
    // 1.
    interceptors.put(1, UnLoginInterceptor.class);
  }
}
