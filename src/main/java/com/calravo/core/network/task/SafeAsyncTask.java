package com.calravo.core.network.task;

import android.os.AsyncTask;

/**
 * An {@link AsyncTask} that allows for handling of (checked) exceptions by
 * placing the {@linkplain #runInBackground(Object...) performing work} code in
 * the {@link #runInBackground(Object...)} method and the
 * {@linkplain #onResult(Object, Exception) handling of results} in a callback.
 *
 * @param <Params> - the type of the parameters sent to the
 *                 {@link #runInBackground(Object...)} method
 * @param <Progress> - the type of the progress units published during the background computation
 * @param <Result> - the result returned by the {@code doInBackground(Params...)} method, which gets
 *            handled in the {@link #onResult(Object, Exception)} method.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {

    /**
     * Set on the background thread and read in onPostExecute, which AsyncTask always runs after
     * doInBackground.
     */
    private Exception exception;

    /**
     * Never changed in this class; it only decides whether caught exceptions are printed.
     */
    private boolean reportErrors = true;

    /**
     * The hooks are final and catch subclass exceptions so they cannot crash the task. A failing
     * prepare() does not stop the background work.
     */
    @Override
    protected final void onPreExecute() {
        try {
            prepare();
        } catch (Exception e) {
            if (reportErrors) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepare.
     *
     * @throws Exception the exception
     */
    protected void prepare() throws Exception {

    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return runInBackground(params);
        } catch (Exception e) {
            if (reportErrors) {
                e.printStackTrace();
            }
            // A background failure yields a null result, with the exception passed to onResult
            // alongside it.
            exception = e;
            return null;
        }
    }

    /**
     * Run in background.
     *
     * @param params the params
     * @return the result
     * @throws Exception the exception
     */
    protected abstract Result runInBackground(final Params... params)
            throws Exception;

    @Override
    protected final void onProgressUpdate(Progress... values) {
        try {
            onUpdate(values);
        } catch (Exception e) {
            if (reportErrors) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On update.
     *
     * @param values the values
     * @throws Exception the exception
     */
    protected void onUpdate(Progress... values) throws Exception {

    }

    @Override
    protected final void onPostExecute(Result result) {
        try {
            onResult(result, exception);
        } catch (Exception e) {
            if (reportErrors) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On result.
     *
     * @param result the result
     * @param exception the exception thrown in background, or null
     * @throws Exception the exception
     */
    protected void onResult(Result result, Exception exception)
            throws Exception {

    }

    /**
     * A cancelled task never calls onPostExecute, so onResult is not called. Subclasses get only
     * the no-argument onCancelled().
     */
    @Override
    protected final void onCancelled(Result result) {
        onCancelled();
    }
}
