package com.app.animalchess.permissions;

/**
 * Answer to PermissionUtil.getPermissions.
 */
public interface PermissionsCallBack {
    void grantedPermissions(int requestCode, String... perm);

    void deniedPermissions(int requestCode, String... perm);

    /**
     * At least one permission was refused with "don't ask again".
     */
    void neverAskAgainPermissions(int requestCode, String... perm);
}
