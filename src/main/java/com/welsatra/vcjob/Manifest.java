/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.welsatra.vcjob;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.welsatra.vcjob.permission.JPUSH_MESSAGE";
    }
}
