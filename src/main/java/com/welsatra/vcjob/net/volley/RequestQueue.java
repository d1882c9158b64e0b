/*
 * Runs each added request as a task on a fixed pool of daemon threads. performRequest sends the
 * request through Network, parses the reply with the request's own parseNetworkResponse, and
 * passes the outcome to ResponseDelivery. A failed parse result, a thrown VolleyError and any
 * other Exception all end in postError. A request that fails while sending or parsing therefore
 * still gets an error callback.
 */
package com.welsatra.vcjob.net.volley;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求队列：在工作线程中执行请求、解析响应，再通过 ResponseDelivery 分发结果。
 * 没有缓存，也不重试。
 */
public class RequestQueue {

	/** 工作线程数 */
	private static final int DEFAULT_THREAD_POOL_SIZE = 4;

	/** 空闲的工作线程在这段时间后结束(秒) */
	private static final int KEEP_ALIVE_SECONDS = 30;

	private final Network mNetwork;

	private final ResponseDelivery mDelivery;

	private final ThreadPoolExecutor mExecutor;

	public RequestQueue(Network network, ResponseDelivery delivery) {
		this(network, delivery, DEFAULT_THREAD_POOL_SIZE);
	}

	public RequestQueue(Network network, ResponseDelivery delivery,
			int threadPoolSize) {
		mNetwork = network;
		mDelivery = delivery;
		// Core and maximum size are both threadPoolSize and the queue is unbounded. At most that
		// many requests run at once, and the rest wait in FIFO order.
		mExecutor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize,
				KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					private final AtomicInteger mCount = new AtomicInteger();

					@Override
					public Thread newThread(Runnable r) {
						// 守护线程，不阻止进程退出
						Thread thread = new Thread(r, "volley-network-"
								+ mCount.incrementAndGet());
						thread.setDaemon(true);
						return thread;
					}
				});
		// Lets even core threads end after 30 idle seconds, so an idle app holds no network
		// threads.
		mExecutor.allowCoreThreadTimeOut(true);
	}

	/** 把请求加入队列，按加入的顺序交给工作线程执行。 */
	public <T> Request<T> add(final Request<T> request) {
		// Returns at once; the request runs later on a pool thread.
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				performRequest(request);
			}
		});
		return request;
	}

	private <T> void performRequest(Request<T> request) {
		try {
			NetworkResponse networkResponse = mNetwork.performRequest(request);
			Response<T> response = request.parseNetworkResponse(networkResponse);
			if (response.isSuccess()) {
				mDelivery.postResponse(request, response);
			} else {
				mDelivery.postError(request, response.error);
			}
		} catch (VolleyError error) {
			mDelivery.postError(request, error);
		} catch (Exception e) {
			// 请求或解析中未预料的异常也作为错误分发
			mDelivery.postError(request, new VolleyError(e));
		}
	}
}
