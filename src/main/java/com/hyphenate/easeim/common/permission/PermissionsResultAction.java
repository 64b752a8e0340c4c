package com.hyphenate.easeim.common.permission;

/**
 * Outcome of a PermissionsManager request.
 */
public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
