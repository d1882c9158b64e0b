/*
 * Stand-in for the JPush SDK: the callback of JPushInterface.setAliasAndTags. This is a stand-in,
 * not the vendor library.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the result of setting an alias and tags. Code 0 means success.
 */
public interface TagAliasCallback {
	public void gotResult(int code, String alias, Set<String> tags);
}
