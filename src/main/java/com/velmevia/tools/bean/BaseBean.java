package com.velmevia.tools.bean;

import java.io.Serializable;

/**
 * Common base of the beans, so they can be passed in intents and bundles.
 */
public class BaseBean implements Serializable {
}
