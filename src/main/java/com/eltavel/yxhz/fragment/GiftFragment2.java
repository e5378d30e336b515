package com.eltavel.yxhz.fragment;

/**
 * The gift centre (GiftFragment) as the download centre's middle page.
 */
public class GiftFragment2 extends GiftFragment {
}
