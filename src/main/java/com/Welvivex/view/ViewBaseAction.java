/*
 * Contract for views that can be told to show or hide.
 */
package com.Welvivex.view;

public interface ViewBaseAction {
    
    public void show();
    public void hide();
}
