package com.nornerel.music.base.head;

/**
 * A BaseHeader that shows one data object.
 */
public abstract class AbsBaseHeader<T> extends BaseHeader {

  /**
   * The data of the last bindingData call.
   */
  protected T mHeadInfoResponse;

  public abstract void bindingData(T data);
}
