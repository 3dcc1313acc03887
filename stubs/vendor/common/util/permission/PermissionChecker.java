// Stand-in for the common library's permission check (vendor.common.util.permission.PermissionChecker): asks the platform.
package vendor.common.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    public static boolean isGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
