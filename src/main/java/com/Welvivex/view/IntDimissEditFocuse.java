/*
 * Declares a one-method callback, dissMiss, that receives a boolean.
 */
package com.Welvivex.view;

public interface IntDimissEditFocuse {
    public void dissMiss(boolean b);
}
