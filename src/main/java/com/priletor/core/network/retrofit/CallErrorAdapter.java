/*
 * A Retrofit call adapter factory that sits in front of the next adapter: get asks Retrofit for
 * the adapter that would follow this factory for the same return type, then wraps it. Before that
 * adapter sees a Call, the Call is wrapped in ErrorReportingCall. ErrorReportingCall forwards
 * everything to the real call. On a failure it first calls report, then passes the same response,
 * exception or failure on unchanged.
 */
package com.priletor.core.network.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter factory that reports every failed call to an OnErrorListener and then lets the
 * next call adapter (RxJava's) adapt the call as usual, so the caller still gets the error.
 * A failure is an exception from executing the call or from reading its body, or an answer other
 * than 2xx (reported as the HttpException the caller gets); a canceled call is not reported.
 */
public class CallErrorAdapter extends CallAdapter.Factory {

    /**
     * The listener receives the error, the Retrofit instance that built the service, and the
     * underlying call rather than the wrapper.
     */
    public interface OnErrorListener {
        void onError(Throwable throwable, Retrofit retrofit, Call call);
    }

    private final OnErrorListener listener;

    public CallErrorAdapter(OnErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        // nextCallAdapter searches only the factories registered after this one and throws when
        // none of them handles the return type. This factory therefore has to be registered before
        // the factory it defers to, for example RxJava's.
        final CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                // Wrapping happens before adaption, so whatever the delegate builds, such as an
                // Observable, executes or enqueues the reporting call rather than the raw one.
                return delegate.adapt(new ErrorReportingCall<>(call, retrofit, listener));
            }
        };
    }

    /**
     * A decorator over a Call: only execute and enqueue add behaviour, and every other method
     * passes straight through.
     */
    private static final class ErrorReportingCall<T> implements Call<T> {
        private final Call<T> delegate;
        private final Retrofit retrofit;
        private final OnErrorListener listener;

        ErrorReportingCall(Call<T> delegate, Retrofit retrofit, OnErrorListener listener) {
            this.delegate = delegate;
            this.retrofit = retrofit;
            this.listener = listener;
        }

        private void report(Throwable throwable) {
            // Skips the report when there is no listener or the call was canceled. A cancel makes
            // OkHttp fail the call with an IOException, and that failure does not reach the
            // listener.
            if (listener != null && !delegate.isCanceled()) {
                listener.onError(throwable, retrofit, delegate);
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            Response<T> response;
            try {
                response = delegate.execute();
            } catch (IOException | RuntimeException e) {
                report(e);
                throw e;
            }
            // A non-2xx response is still returned normally. Only the listener gets an
            // HttpException built from it; the downstream adapter decides whether the caller sees
            // an error.
            if (!response.isSuccessful()) {
                report(new HttpException(response));
            }
            return response;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (!response.isSuccessful()) {
                        // The report happens before the caller's callback runs, so the listener
                        // always sees the failure first.
                        report(new HttpException(response));
                    }
                    // Passes this wrapper rather than the delegate, so a caller that compares or
                    // cancels the call it was given acts on the object it holds.
                    callback.onResponse(ErrorReportingCall.this, response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    report(t);
                    callback.onFailure(ErrorReportingCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // Wraps the cloned delegate, so retries made through clone go on reporting errors.
            return new ErrorReportingCall<>(delegate.clone(), retrofit, listener);
        }

        @Override
        public Request request() {
            return delegate.request();
        }
    }
}
