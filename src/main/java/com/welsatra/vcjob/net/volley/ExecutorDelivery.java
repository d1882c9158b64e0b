/*
 * Moves results from queue worker threads onto the thread of a given Handler. Each post wraps the
 * request and its Response in a ResponseDeliveryRunnable and posts it with handler.post. When that
 * task runs, it calls deliverResponse on success or deliverError otherwise, then an optional
 * follow-up Runnable. postError first wraps the error in a failed Response, so success and failure
 * share one runnable type.
 */
package com.welsatra.vcjob.net.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * 通过 Handler 把结果分发到该 Handler 的线程（一般为主线程）。
 */
public class ExecutorDelivery implements ResponseDelivery {

	private final Executor mResponsePoster;

	public ExecutorDelivery(final Handler handler) {
		mResponsePoster = new Executor() {
			@Override
			public void execute(Runnable command) {
				handler.post(command);
			}
		};
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response) {
		postResponse(request, response, null);
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response,
			Runnable runnable) {
		mResponsePoster.execute(new ResponseDeliveryRunnable(request, response,
				runnable));
	}

	@Override
	public void postError(Request<?> request, VolleyError error) {
		Response<?> response = Response.error(error);
		mResponsePoster.execute(new ResponseDeliveryRunnable(request, response,
				null));
	}

	/** 在分发线程中把结果或错误交给请求。 */
	@SuppressWarnings("rawtypes")
	private static class ResponseDeliveryRunnable implements Runnable {
		private final Request mRequest;
		private final Response mResponse;
		private final Runnable mRunnable;

		public ResponseDeliveryRunnable(Request request, Response response,
				Runnable runnable) {
			mRequest = request;
			mResponse = response;
			mRunnable = runnable;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			if (mResponse.isSuccess()) {
				mRequest.deliverResponse(mResponse.result);
			} else {
				mRequest.deliverError(mResponse.error);
			}
			// The follow-up runs after the listener, inside the same posted task.
			if (mRunnable != null) {
				mRunnable.run();
			}
		}
	}
}
