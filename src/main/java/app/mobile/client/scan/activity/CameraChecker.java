/*
 * Checks whether a camera can be used by opening the default camera and releasing it at once; any
 * exception from Camera.open() makes it report false.
 */
package app.mobile.client.scan.activity;

import android.hardware.Camera;

/**
 * Utility to check if camera is available and accessible
 */
public class CameraChecker {

    public static boolean isCameraCanUse() {
        boolean canUse = false;
        Camera cam = null;
        try {
            cam = Camera.open();
            canUse = true;
        } catch (Exception e) {
            cam = null;
        }
        // The camera is released only after a successful open, so this check does not keep the
        // device locked when the scanner later opens the camera itself.
        if (canUse && cam != null) {
            cam.release();
        }
        return canUse;
    }
}
