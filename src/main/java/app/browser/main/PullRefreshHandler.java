/*
 * Pull-to-refresh handler for the frame around the main web view: a pull is allowed only when the
 * content is at its top, and it reloads the page.
 */
package app.browser.main;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final /* synthetic */ WebBrowserActivity outer;
    final /* synthetic */ PtrClassicFrameLayout ptrFrame;

    PullRefreshHandler(WebBrowserActivity activity, PtrClassicFrameLayout ptrFrame) {
        this.outer = activity;
        this.ptrFrame = ptrFrame;
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when the content cannot scroll further up, so ordinary scrolling
        // inside the page is not taken for a refresh.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (this.outer.webView != null) {
            this.outer.webView.reload();
        }
        // Ends the refresh animation at once rather than when the page finishes, so the header
        // never stays stuck, even when there is no web view.
        this.ptrFrame.refreshComplete();
    }
}
