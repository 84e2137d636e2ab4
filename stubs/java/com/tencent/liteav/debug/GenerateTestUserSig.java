/**
 * Replacement of the test-signature helper, written for this app: here it only carries the
 * IM/TRTC user id and the userSig that the app's server issues.
 */
package com.tencent.liteav.debug;

public class GenerateTestUserSig {
    public static String userId;
    public static String SECRETKEY;
}
