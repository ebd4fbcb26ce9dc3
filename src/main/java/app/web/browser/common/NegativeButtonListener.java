/*
 * Negative button that ends the process when hasnext is false; otherwise the dialog just closes.
 */
package app.web.browser.common;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
    final boolean hasnext;

    NegativeButtonListener(boolean hasnext) {
        this.hasnext = hasnext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!hasnext) {
            System.exit(0);
        }
    }
}
