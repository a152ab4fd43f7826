package com.sollaria.module_base;

/**
 * Ids of the data-binding variables (normally generated): _all and the one variable of top_bar.
 */
public class BR {
  public static final int _all = 0;

  public static final int toolbarViewModel = 1;
}
