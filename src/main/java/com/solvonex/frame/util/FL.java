package com.solvonex.frame.util;

/**
 * Debug switch of the frame: when true, network bodies and {@link L} messages are logged.
 */
public class FL {

    /**
     * This is read on every log call, so changing it applies at once to all later messages.
     */
    public static boolean isDebug = false;
}
