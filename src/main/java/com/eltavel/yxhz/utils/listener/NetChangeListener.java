package com.eltavel.yxhz.utils.listener;

/**
 * Status codes are those of NetUtils: NETWORK_WIFI 0, NETWORK_MOBILE 1, NETWORK_NONE -1.
 */
public interface NetChangeListener {

    /**
     * @param status 0 on WiFi, 1 on a mobile network, anything else when the network is gone
     */
    void onNetChange(int status);
}
