/*
 * Base for one Retrofit request. The subclass supplies parseError, and callers chain setTag,
 * setMaxRetries and bind before calling execute, which disables an attached view and enqueues the
 * call. Replies fan out to the overridable hooks onSuccess, onServerError and onFailure, to the
 * optional TransactionCallback, and to the ResultConsumer, which gets the body only for HTTP 200.
 * Failures pass through onFailure, which may retry a timed-out call by cloning it and executing it
 * again with the same callback; retryCount persists across those attempts.
 */
package com.skt.tts.commonlib.transaction;

import android.view.View;

import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.pattern.CallBinder;
import com.skt.tts.commonlib.pattern.ResultConsumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okhttp3.ResponseBody;

public abstract class BaseTransaction<T> {
	private Call<T> call;

	private ResultConsumer<T> resultConsumer;
	private TransactionCallback<T> callback;

	private String tag;
	private final String defaultTag = "Transaction";
	private final String tagFormat = "%s(TRANSACTION)";

    private View view;

    /**
     * Defaults to 0, so timeouts are not retried unless a caller raises it.
     */
    private int maxRetries = 0;
	private int retryCount = 0;
	/**
	 * Only the length (3) is read, in shouldRetry; so with maxRetries 5 a run of timeouts is
	 * retried three times.
	 */
	private static final int[] retryDelays = new int[] {
            1000,
            3000,
            5000
    };

	private static boolean debugLogging = false;

	private boolean wasEnabled = false;

	protected BaseTransaction(Call<T> call, ResultConsumer<T> resultConsumer) {
		this.call = call;
		this.resultConsumer = resultConsumer;
	}

    public BaseTransaction<T> bind(CallBinder binder) {
        binder.bind(call);
        return this;
    }

	public BaseTransaction<T> setTag(String tag) {
		this.tag = tag;
		return this;
	}

    public BaseTransaction<T> setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

	private void disableView() {
		if (view != null) {
			wasEnabled = view.isEnabled();
			view.setEnabled(false);
		}
	}

	private void enableView() {
		if (view != null) {
			view.setEnabled(wasEnabled);
		}
	}
	
	/**
	 * Example: tag "Login" gives "Login(TRANSACTION)"; with no tag set the result is
	 * "Transaction".
	 */
	public String getTag() {
		if (tag != null) {
			return String.format(tagFormat, tag);
		}
		
		return defaultTag;
	}
	
	public void execute() {
		execute((TransactionCallback<T>) null);
	}
	
	public void execute(TransactionCallback<T> callback) {
		
		this.callback = callback;

        // The view is disabled before enqueueing, and its prior state is restored at the start of
        // either Retrofit callback.
        disableView();

		call.enqueue(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				enableView();

				if (response != null) {

					if (response.isSuccessful()) {
						// Reached for any 2xx status, but bHandled is true only for 200, so a 204
						// reaches the callback with false and the consumer is not called.
						onSuccess(call, response.body(), response);

						boolean bHandled = false;
						if (response.code() == HttpURLConnection.HTTP_OK) {
							bHandled = true;
						}

						if (BaseTransaction.this.callback != null) {
							BaseTransaction.this.callback.onSuccess(call, response.body(), bHandled, response.code());
						}

						if (resultConsumer != null && bHandled) {
							resultConsumer.accept(response.body());
						}
					} else {
						// Order: parseError, then handleError, then onServerError in every case.
						// An unhandled error then goes to this anonymous class's own onFailure, so
						// the view restore, the retry check and callback.onFailure all run.
						TransactionError error = parseError(call, response.code(), response.errorBody());
						boolean bHandled = false;

						if (BaseTransaction.this.callback != null) {
							bHandled = BaseTransaction.this.callback.handleError(call, error);
						}

						onServerError(call, error, response);

						if (!bHandled) {
							onFailure(call, error.getThrowable());
						}

					}
				}
				else {

					onFailure(call, new NullPointerException("response is null."));
				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable e) {
				enableView();

				// The outer onFailure runs first and may already enqueue a retry before
				// callback.onFailure is told about this failure.
				BaseTransaction.this.onFailure(call, e);

				if (!isTerminal(call, e)) {
					if (BaseTransaction.this.callback != null) {
						BaseTransaction.this.callback.onFailure(call, e);
					}
				}
			}

			private boolean isTerminal(Call<T> call, Throwable e) {
				// A null or cancelled call, or an error that is a fatal TransactionError, counts
				// as terminal; callback.onFailure is then skipped.
				return call == null || call.isCanceled() || (e instanceof TransactionError && ((TransactionError)e).isFatal());
			}
		});
	}

	protected void onSuccess(Call<T> call, T body, Response<T> response) {
		if (debugLogging) {
			Logger.info(getTag(), "[Success]" + describeRequest(response) + " -> " + body);
		}
	}

	protected void onServerError(Call<T> call, TransactionError error, Response<T> response) {
		if (debugLogging) {
			Logger.error(getTag(), "[ServerError]" + describeRequest(response) + " -> " + error);
		}
	}

	protected void onFailure(Call<T> call, Throwable e) {
		if (debugLogging) {
			Logger.error(getTag(), "[Failure] : " + e);
		}

		boolean isExecute = false;
		// Passing false makes retry honour the maxRetries limit.
		if (shouldRetry(e)) {
			retry(isExecute);
		}
	}

	protected boolean shouldRetry(Throwable e) {

		return (e instanceof SocketTimeoutException) && retryCount < retryDelays.length;
	}

	/**
	 * retry(true) forces a new attempt regardless of the count and then resets retryCount to 0;
	 * retry(false) runs only while retryCount is below maxRetries. The call is cloned because a
	 * Retrofit Call can be executed only once.
	 */
	public void retry(boolean isExecute) {

		if (isExecute || maxRetries > retryCount) {

			//최초 호출때 내려온 callback 을 그대로 사용하도록..
			call = call.clone();
			execute(callback);

			retryCount++;
		}

		if (isExecute) {
			retryCount = 0;
		}
	}

	protected abstract TransactionError parseError(Call<T> call, int code, ResponseBody errorBody);

	public static void setDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	/**
	 * Returns null when there is no raw OkHttp response; string concatenation prints that as
	 * "null".
	 */
	private String describeRequest(Response response) {
		if (response != null && response.raw() != null) {
			Request request = response.raw().request();

			String networkTime = describeNetworkTiming(response);
			return "\n**************************************************************************************" +
					"\n[Method] : " + request.method() +
					"\n[Url] : " + request.url() +
					"\n[Header] : \n" + request.headers() +
					networkTime +
					"**************************************************************************************\n";
		}
		else {
			return null;
		}
	}

	private static String describeNetworkTiming(Response response) {
		if (response != null && response.raw() != null && response.raw().networkResponse() != null) {
			okhttp3.Response networkResponse = response.raw().networkResponse();
			// Example: sent at 1200 and received at 1500 gives "(300ms)". A response served
			// without the network has a null networkResponse, and the method returns null.
			long requestTime = networkResponse.receivedResponseAtMillis() - networkResponse.sentRequestAtMillis();
			return "[http-network] : (" + requestTime + "ms)\n";
		}
		else {
			return null;
		}
	}
}
