/* Stand-in for FlycoDialog_Lib / FlycoAnimation_Lib (com.flyco.dialog, com.flyco.animation): a small working replacement written for this project. */
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

/**
 * Called when an item of an action sheet is tapped.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
