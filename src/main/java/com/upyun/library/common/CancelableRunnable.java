/*
 * A Runnable whose work can also be stopped through cancel().
 */
package com.upyun.library.common;

public interface CancelableRunnable extends Runnable{
    public void cancel();
}
