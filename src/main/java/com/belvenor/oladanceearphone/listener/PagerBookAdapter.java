package com.belvenor.oladanceearphone.listener;

/**
 * Pager adapter of the user manual screens; each page is the View returned by instantiateItem,
 * as with PagerAdapterEz.
 */
public class PagerBookAdapter extends PagerAdapterEz {
}
