package com.belvelix.ldplib;

/**
 * Ids of the data binding variables of this library's layouts; 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
