/*
 * Reads response headers for two uses: picking the body charset from Content-Type, and building a
 * Cache.Entry from Date, Expires, ETag and Cache-Control. Both use the same case-insensitive
 * lookup. Dates become epoch milliseconds, with 0 meaning absent or unreadable.
 */
package com.welsatra.vcjob.net.volley.toolbox;

import com.welsatra.vcjob.net.volley.Cache;
import com.welsatra.vcjob.net.volley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 解析HTTP响应头。
 */
public class HttpHeaderParser {

	/** 响应头没有给出编码时使用的编码（本应用的响应都是JSON） */
	private static final String DEFAULT_CHARSET = "UTF-8";

	/** HTTP日期格式（RFC 1123） */
	private static final String RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";

	/**
	 * 取 Content-Type 中的 charset，没有时为 UTF-8。
	 */
	public static String parseCharset(Map<String, String> headers) {
		String contentType = getHeader(headers, "Content-Type");
		if (contentType != null) {
			String[] params = contentType.split(";");
			// Starts at 1 to skip the media type. For example, "application/json; charset=\"GBK\""
			// yields GBK after trimming and removing the quotes.
			for (int i = 1; i < params.length; i++) {
				String[] pair = params[i].trim().split("=", 2);
				if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
					return pair[1].trim().replace("\"", "");
				}
			}
		}
		return DEFAULT_CHARSET;
	}

	/**
	 * 由响应头生成缓存信息（Date、ETag、Cache-Control 的 max-age / no-cache / no-store、Expires）。
	 * 响应不允许缓存时返回空。
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();
		Map<String, String> headers = response.headers;

		long serverDate = parseDateAsEpoch(getHeader(headers, "Date"));
		long serverExpires = parseDateAsEpoch(getHeader(headers, "Expires"));
		long maxAge = 0;
		boolean hasCacheControl = false;

		String cacheControl = getHeader(headers, "Cache-Control");
		if (cacheControl != null) {
			hasCacheControl = true;
			String[] tokens = cacheControl.split(",");
			for (String token : tokens) {
				token = token.trim();
				// Tokens are compared exactly, case included, after trimming; either directive
				// means no entry at all.
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						// The 8 skips the "max-age=" prefix; a bad number falls back to 0.
						maxAge = Long.parseLong(token.substring(8));
					} catch (NumberFormatException e) {
						maxAge = 0;
					}
				}
			}
		}

		long softExpire = 0;
		// Cache-Control takes precedence over Expires, and if it has no max-age the entry expires
		// at once. Example: max-age=60 at now=1,000,000 gives 1,060,000. With only Date and
		// Expires one hour apart, the entry lives one hour from now.
		if (hasCacheControl) {
			softExpire = now + maxAge * 1000;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			softExpire = now + (serverExpires - serverDate);
		}

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = getHeader(headers, "ETag");
		entry.softTtl = softExpire;
		// Hard and soft expiry are set to the same instant.
		entry.ttl = softExpire;
		entry.serverDate = serverDate;
		entry.responseHeaders = headers;
		return entry;
	}

	/** 解析HTTP日期，无法解析时为0。 */
	public static long parseDateAsEpoch(String dateStr) {
		if (dateStr == null) {
			return 0;
		}
		// A new formatter is made per call because SimpleDateFormat is not safe to share between
		// threads. The US locale lets English day and month names parse.
		SimpleDateFormat format = new SimpleDateFormat(RFC1123_PATTERN,
				Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			Date date = format.parse(dateStr);
			return date.getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 不区分大小写地取响应头。 */
	private static String getHeader(Map<String, String> headers, String name) {
		if (headers == null) {
			return null;
		}
		// A linear scan returns the first key that matches in any case.
		for (Map.Entry<String, String> header : headers.entrySet()) {
			if (name.equalsIgnoreCase(header.getKey())) {
				return header.getValue();
			}
		}
		return null;
	}
}
