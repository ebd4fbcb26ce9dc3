/*
 * Builder for a titled message dialog whose setters return MessageDialog rather than the base
 * builder, so calls chain without casts, e.g. new MessageDialog(c).setTitleEx(t).setMessageEx(m).
 */
package app.browser.main;

import android.app.AlertDialog;
import android.content.Context;

/** A titled message dialog with two buttons; the buttons dismiss it. */
public class MessageDialog extends AlertDialog.Builder {

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog setTitleEx(String title) {
        setTitle(title);
        return this;
    }

    public MessageDialog setMessageEx(String message) {
        setMessage(message);
        return this;
    }

    public MessageDialog setTitleIcon(int iconId) {
        setIcon(iconId);
        return this;
    }
}
