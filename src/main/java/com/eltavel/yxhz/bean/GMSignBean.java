/*
 * Empty Serializable class that declares no fields or methods.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;

public class GMSignBean implements Serializable {
}
