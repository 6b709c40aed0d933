/*
 * Holds only _all, id zero, which stands for every variable at once.
 */
package com.landetor.core;

/**
 * Ids of the data-binding variables of core, which has no layouts of its own.
 */
public class BR {
  public static final int _all = 0;
}
