/*
 * Base for welcome pages placed in a container by WebBrowserActivity. Subclasses implement load
 * and destory, and jump asks that activity to hide the welcome. The canJump flag turns leaving
 * into two steps that span pause and resume.
 */
package app.web.browser.common;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.main.WebBrowserActivity;

public abstract class BasePage {

    protected Activity activity;
    public boolean canJump = false;//是否可以跳过

    public BasePage(Activity context) {
        this.activity = context;
    }

    public abstract void load(RelativeLayout container);

    public abstract void destory();

    /**
     * The cast means the page works only when created with a WebBrowserActivity.
     */
    protected void jump() {
        ((WebBrowserActivity) activity).hideWelcome();
    }

    /**
     * The first call only sets canJump; the second opens WebBrowserActivity and finishes the
     * current activity.
     */
    protected void jumpWhenCanClick() {
        if (canJump) {
            AppHelper.goActivity(activity, WebBrowserActivity.class);
            activity.finish();
        } else {
            canJump = true;
        }
    }

    public void onResume() {
        if (canJump) {
            jumpWhenCanClick();
        }
    }

    /**
     * Setting canJump here makes the next onResume leave the page.
     */
    public void onPause() {
        canJump = true;
    }
}
