/*
 * Focus handler for the address field. Gaining focus clears the text when the page has a URL;
 * losing focus shows the page title, cut to 14 characters plus "...", and hides the keyboard.
 */
package app.browser.main;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusListener implements View.OnFocusChangeListener {
    final /* synthetic */ WebBrowserActivity outer;

    UrlFocusListener(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        if (this.outer.webView != null) {
            if (hasFocus) {
                if (this.outer.webView.getUrl() != null) {
                    this.outer.searchText.setText("");
                    return;
                }
                return;
            }
            String title = this.outer.webView.getTitle();
            // A 20-character title shows its first 14 characters followed by "...", while a
            // 14-character title is shown unchanged.
            if (title != null && title.length() > 14) {
                this.outer.searchText.setText(title.subSequence(0, 14) + "...");
            } else {
                // A null title sets empty text.
                this.outer.searchText.setText(title);
            }
            this.outer.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
