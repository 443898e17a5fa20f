package com.calravo.core.utils.ui;

/**
 * 与 {@link com.calravo.core.utils.toast.ToastUtils} 相同, 供按此包名引用的调用者使用
 */
public class ToastUtils extends com.calravo.core.utils.toast.ToastUtils {
}
