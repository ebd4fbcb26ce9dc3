/*
 * Dialog click handler that grants a geolocation request for one origin, using the callback and
 * origin captured when BrowserChromeClient built the prompt.
 */
package app.web.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoPermissionListener implements android.content.DialogInterface.OnClickListener {
    final BrowserChromeClient owner;
    final GeolocationPermissionsCallback permissionsCallback;
    final String origin;

    GeoPermissionListener(BrowserChromeClient owner, GeolocationPermissionsCallback permissionsCallback, String origin) {
        this.owner = owner;
        this.permissionsCallback = permissionsCallback;
        this.origin = origin;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The two true flags allow the origin and ask the engine to retain that decision instead
        // of applying it only once.
        permissionsCallback.invoke(origin, true, true);
    }
}
