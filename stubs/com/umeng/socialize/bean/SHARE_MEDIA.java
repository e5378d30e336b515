// Small stand-in written for this project for the UMeng share SDK (com.umeng.socialize), which no
// registry serves here. There is no share service to reach: nothing goes over the network.
package com.umeng.socialize.bean;

/** The platforms the app shares to. */
public enum SHARE_MEDIA {
    /**
     * Only four of the SDK's many platforms.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
