/*
 * Contract for one runtime permission request: its request code and permissions, plus success and
 * failure callbacks.
 */
package alrebex.allocate.lehua.lehuaallocate.permission;

public interface PermissionInterface {

     // 获取请求权限的int值
    int getPermissionsRequestCode();

    // 获取请求权限
    String[] getPermissions();

    // 请求权限成功
    void requestPermissionsSuccess();

    // 请求权限失败
    void requestPermissionsFail();

}
