/*
 * Integer ids for the data-binding variables of the main module, with the same names and values as
 * the other BR classes of the app.
 */
package com.fenvenix.modulemain;

/**
 * Generated data-binding ids; _all is 0 and the rest follow in name order, the same in every BR
 * class of the app.
 */
public class BR {
  public static final int _all = 0;

  public static final int holder = 1;

  public static final int item = 2;

  public static final int position = 3;

  public static final int presenter = 4;

  public static final int viewModel = 5;

  public static final int viewmodel = 6;
}
