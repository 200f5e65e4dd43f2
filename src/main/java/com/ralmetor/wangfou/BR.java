package com.ralmetor.wangfou;

/**
 * Binding ids. The values match the mapper's InnerBrLookup and NormalTitleBindingImpl's literal 1.
 */
public class BR {
  public static final int _all = 0;

  public static final int headerBean = 1;
}
