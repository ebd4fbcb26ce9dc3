/*
 * Callback for messages delivered by TargetHandler, so an object can receive Handler messages
 * without the Handler holding a strong reference to it.
 */
package app.web.browser.common;

import android.os.Message;

public interface MessageHandler {

    void handleMsg(Message msg);

}
