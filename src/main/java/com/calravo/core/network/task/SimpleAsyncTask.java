package com.calravo.core.network.task;

/**
 * The Class SimpleAsyncTask.
 *
 * @param <T> the result type
 */
public abstract class SimpleAsyncTask<T> extends
		SafeAsyncTask<Object, Object, T> {

	/**
	 * The execute() parameters are ignored; compute() takes none.
	 */
	@Override
	protected final T runInBackground(Object... params) throws Exception {
		return compute();
	}

	/**
	 * Compute a value, optionally throwing an exception if a problem occurs.
	 * 
	 * @return a value
	 * @throws Exception
	 *             if a problem occurs
	 */
	protected abstract T compute() throws Exception;

}
