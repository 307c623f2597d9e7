/*
 * Receives the outcome of a selection: a no answer, or a yes with the chosen string.
 */
package com.cysato.taimengbao.interfaces;

public interface WheelDialogOnSelectedListen {
    void onSelectedNo();

    void onSelectedYes(String s);
}
