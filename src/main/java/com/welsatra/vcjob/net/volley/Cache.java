/*
 * Cache contract keyed by string that stores Entry records, each holding a response body, headers,
 * an ETag and two time limits.
 */
package com.welsatra.vcjob.net.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Cache management
 *
 */
public interface Cache {

	class Entry {
		
		public byte[] data;

		/* HTTP响应头 */
		public Map<String, String> responseHeaders = Collections.emptyMap();

		/* 缓存的Etag */
		public String etag;

		/* 服务器响应的时间(毫秒) */
		public long serverDate;

		/**
		 * An absolute time in epoch milliseconds, not a duration: isExpired becomes true once the
		 * current time passes it.
		 */
		public long ttl;

		/**
		 * Checked by refreshNeeded. With softTtl in the past and ttl in the future, the entry is
		 * not expired but refreshNeeded still returns true.
		 */
		public long softTtl;

		public boolean isExpired() {
			return ttl < System.currentTimeMillis();
		}

		public boolean refreshNeeded() {
			return softTtl < System.currentTimeMillis();
		}
	}

	Entry get(String key);

	void initialize();

	void invalidate(String key, boolean fullExpire);

	void put(String key, Entry entry);

	void remove(String key);

	void clear();

}
