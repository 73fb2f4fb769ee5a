/*
 * requestPermission stores the info and goes straight to onGetAllPermission when everything is
 * already granted; otherwise it shows a dialog whose positive button requests the permissions. The
 * result arrives in onRequestPermissionsResult, which checks every permission again. Each refusal
 * shows the dialog with the "again" texts, so the cycle repeats until all are granted or the user
 * cancels. Cancelling ends quietly, with no callback.
 */
package com.mitario.bracelet.base.fragment;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ycpermission.runchinaup.core.RequestPermissionInfo;

/**
 * Page that asks for the permissions of a RequestPermissionInfo, explaining them first, and calls
 * onGetAllPermission once every one is granted.
 */
public abstract class BasePermissionCheckFragment extends BaseFragment {

    /**
     * Compared in the result so that other requests made by this fragment are ignored.
     */
    private static final int REQUEST_CODE = 100;
    private RequestPermissionInfo permissionInfo;

    public void requestPermission(RequestPermissionInfo info) {
        permissionInfo = info;
        // An empty permission array counts as all granted.
        if (isAllGranted(info.getPermissionArr())) {
            onGetAllPermission();
            return;
        }
        ask(info.getPermissionMessage(), info.getPermissionSureText(), info.getPermissionCancelText());
    }

    private boolean isAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void ask(String message, String sure, String cancel) {
        // The request is made through the fragment, so its result comes back to this fragment's
        // onRequestPermissionsResult; the negative button only closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle(permissionInfo.getPermissionTitle())
                .setMessage(message)
                .setPositiveButton(sure, (d, w) -> requestPermissions(permissionInfo.getPermissionArr(), REQUEST_CODE))
                .setNegativeButton(cancel, null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || permissionInfo == null) {
            return;
        }
        // Every permission is checked again rather than reading grantResults, so a partial grant
        // counts as a refusal.
        if (isAllGranted(permissionInfo.getPermissionArr())) {
            onGetAllPermission();
        } else {
            // Refused: explain once more with the "again" texts.
            ask(permissionInfo.getAgainPermissionMessage(), permissionInfo.getAgainPermissionSureText(),
                    permissionInfo.getAgainPermissionCancelText());
        }
    }

    /**
     * Every permission asked for is granted.
     */
    public void onGetAllPermission() {
    }
}
