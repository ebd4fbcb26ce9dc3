/*
 * Text watcher whose three callbacks are all empty, so attaching it to a field changes neither the
 * text nor the activity; TextWatcher requires all three.
 */
package app.browser.main;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final /* synthetic */ WebBrowserActivity outer;

    SearchTextWatcher(WebBrowserActivity activity) {
        this.outer = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
