package com.ralmetor.wangfou;

/**
 * Binding ids. The values match the mapper's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int headerBean = 1;
}
