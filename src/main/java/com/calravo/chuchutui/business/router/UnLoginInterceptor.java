/*
 * An ARouter interceptor that blocks navigation to any route except "/user/login" while no token
 * is stored in preferences. When it blocks, it shows a toast on the main thread and opens
 * LoginActivity with the original path and extras. It then interrupts the chain with an
 * UnLoginException. ARouter calls init with a Context before process, and that context serves both
 * the preference read and the toast.
 */
package com.calravo.chuchutui.business.router;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.core.utils.prefs.PreferenceUtils;

public class UnLoginInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The login route always passes; otherwise opening the login page would be intercepted
        // too.
        if ("/user/login".equals(postcard.getPath())) {
            callback.onContinue(postcard);
        } else {
            // The default is "", so a missing key and an empty token both count as not logged in.
            String token = PreferenceUtils.getString2(context, "token", "");
            if (TextUtils.isEmpty(token)) {
                // ARouter runs interceptors off the main thread, so the Toast is posted through a
                // main-looper Handler.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                });
                // The login screen is started before onInterrupt, so it opens even though this
                // navigation is cancelled.
                LoginActivity.startWithDest(postcard.getPath(), postcard.getExtras());
                callback.onInterrupt(new UnLoginException("用户未登录"));
            } else {
                callback.onContinue(postcard);
            }
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the interceptor.
     * Here it only serves as the reason passed to onInterrupt.
     */
    public class UnLoginException extends Exception {

        private static final long serialVersionUID = 2816327981795634472L;

        public UnLoginException() {
            super();
        }

        public UnLoginException(String message) {
            super(message);
        }

        public UnLoginException(String message, Throwable cause) {
            super(message, cause);
        }

        public UnLoginException(Throwable cause) {
            super(cause);
        }

        /**
         * The four-argument Throwable constructor exists on Android only from API 24, which is why
         * this constructor carries the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        public UnLoginException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
            super(message, cause, enableSuppression, writableStackTrace);
        }
    }

}
