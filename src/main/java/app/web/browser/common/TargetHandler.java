/*
 * Handler that passes each message to a MessageHandler held through a WeakReference, so delayed
 * messages do not keep the target alive. Once the target has been collected, its messages are
 * dropped.
 */
package app.web.browser.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TargetHandler extends Handler {

    private final WeakReference<MessageHandler> targetRef;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * constructs it.
     */
    public TargetHandler(MessageHandler target) {
        targetRef = new WeakReference<MessageHandler>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler target = targetRef.get();

        if (target == null || msg == null) {
            return;
        }

        target.handleMsg(msg);
    }

}
