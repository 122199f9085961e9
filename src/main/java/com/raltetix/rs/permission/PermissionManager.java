package com.raltetix.rs.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.raltetix.rs.util.RemoteLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Android 한정 시스템을 사용하기 위해 권한을 획득해야 하는 경우가 있다.
 * Android 6.0 Marshmallow 이전에는 설치시점에 권한을 모두 획득했지만,
 * Android 6.0 Marshmallow 이후에는 설치시점에 권한 획득이 아니라 실행 시 획득한다. <br/>
 * <br/>
 * <b>주의 ! </b> 사용자가 직접 앱 설정에 들어가서 권한을 수동으로 설정할 수 있다.
 * 사용자가 수동으로 권한을 설정했을경우 그 시스템을 사용할 수 없을 수 있다.<br/>
 *
 * <br/>
 * example<br/>
 * <br/>

 * Marshmallow 이전 : AndroidManifest.xml 만으로 권한 획득 <br/>
 * Marshmallow 이후 : <br/>
 * 실행 -> 권한 확인 ( {@link #isGranted(Context, Permission)} ) <br/>
 * -> 없을 경우 요청 {@link #requestPermission(Activity, Permission, int)}
 * or {@link #requestPermissions(Activity, List, int)}
 * <br/>
 * 이때 이미 거부되었던 경우 (사용자가 완전히 선택해서)
 * {@link #isBlockedByUser(Activity, Permission)} 을 확인해야 한다 그렇지 않으면 절대 수락되지 않음 ...
 */

public final class PermissionManager {

    private static final String TAG = "PermissionManager";

    private PermissionManager() {
    }

    /**
     * 권한을 요청한다. 이때 요청 코드를 요청해야 한다.<br/>
     * 특별한 요청코드가 없다면, {@link Activity#onRequestPermissionsResult(int, String[], int[])} 에서 무시해도 된다
     * */
    private static void requestPermission(Activity activity, Permission permission, int requestCode) {
        String[] permissions = PermissionManager.toNameArray(permission);
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 권한을 요청한다. 하나 이상 권한을 요청한다. 이때 요청 코드를 요청해야 한다.<br/>
     * 특별한 요청코드가 없다면, {@link Activity#onRequestPermissionsResult(int, String[], int[])} 에서 무시해도 된다
     * */
    private static void requestPermissions(Activity activity, List<Permission> permissions, int requestCode) {
        // An empty list is rejected before any request is made.
        if(permissions.size() <= 0) {
            throw new IllegalArgumentException();
        }

        String[] permissionOrders = PermissionManager.toNameArray(permissions);
        activity.requestPermissions(permissionOrders, requestCode);
    }

    /**
     * 권한 획득한 결과를 처리한다.<br/>
     * <br/>
     * 여러 권한을 요청한 경우, 모두 허가가 되었을때만 true 를 반환하고, 하나라도 거부 또는 차단되면 false 를 반환한다. <br/>
     * 허가된 권한과 차단된 권한은 {@link PermissionStore} 에 저장된다.
     * */
    private static boolean handleResult(Activity activity, final String[] permissions, final int[] grantResults) {
        boolean succeeded = false;

        // 권한 결과가 존재할 때
        if (permissions != null && permissions.length > 0) {
            // A non-empty result whose array lengths differ is rejected, so index i always pairs a
            // name with its result.
            if(permissions.length!=grantResults.length) {
                // 활성화 할 권한과 결과값은 항상 개수가 같으므로, 검증작업을 거친다.
                throw new IllegalArgumentException("permissions_size("+permissions.length+") != grantResult_size("+grantResults.length+")");
            }

            // 이들 리스트에 담긴 문자열을, 차후에 PermissionStore 에 전달할 예정이다.
            List<String> allowed = new ArrayList<String>();
            List<String> blocked = new ArrayList<String>();

            boolean hasDenied = false;

            // Each result lands in exactly one bucket: granted goes to allowed; refused with no
            // rationale goes to blocked; refused with a rationale only sets hasDenied.
            for (int i = 0; i < permissions.length; i++) {

                // 결과가 성공일대 allowed 리스트에 담는다
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    RemoteLog.info(TAG, "Request permission is granted : " +permissions[i]);
                    allowed.add(permissions[i]);
                    continue;
                }

                // After a refusal, a false rationale is read as "don't ask again" or a policy
                // block.
                if(!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    RemoteLog.warn(TAG, "Request permission was blocked by user : " +permissions[i]);
                    blocked.add(permissions[i]);
                    continue;
                }

                RemoteLog.info(TAG, "Request permission is denied : "+permissions[i]);
                hasDenied = true;
            }

            // 허가/차단 상태를 저장한다
            PermissionStore.saveStates(activity, allowed, blocked);

            // 거부 할 권한이 없고(hasDenied), blocked 된 권한이 없을 때 비로소 성공
            if (hasDenied || !blocked.isEmpty()) {
                RemoteLog.info(TAG, "Some request permission is denied");
            } else {
                succeeded = true;
                RemoteLog.info(TAG, "All request permission is granted");
            }
        } else {
            RemoteLog.info(TAG, "Request permission array is Empty");
        }

        return succeeded;
    }

    /**
     * 권한을 소유하고 있는지 여부를 확인한다.
     * {@link Context#checkSelfPermission(String)} 와 동일하다.<br/>
     * SDK 버전이 낮을때는 항상 거부되지 않는다.
     * */
    private static boolean isGranted(Context context, Permission permission) {
        final boolean granted;

        // Below API 23 permissions are granted at install, so this reports granted without a
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            granted = true;
        } else {
            granted = context.checkSelfPermission(permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
        }

        return granted;
    }

    /**
     * 거부된 권한들을 반환한다 {@link Context#checkSelfPermission(String)} 와 동일하다.<br/>
     * SDK 버전이 낮을때는 항상 거부되지 않는다.
     * */
    private static ArrayList<Permission> findDenied(Context context, Permission[] permissions) {
        ArrayList<Permission> deniedList = new ArrayList<Permission>();

        for(Permission p : permissions) {
            // Below API 23 every entry counts as granted and the list comes back empty.
            boolean checked = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
                    (context.checkSelfPermission(p.getPermissionName()) == PackageManager.PERMISSION_GRANTED);

            if (!checked) {
                RemoteLog.info(TAG, "Permission is denied : " +p);
                deniedList.add(p);
            } else {
                RemoteLog.info(TAG, "Permission is granted : " +p);
            }
        }

        return deniedList;
    }

    /**
     * Wraps one name so the single request can share the array form of requestPermissions.
     */
    private static String[] toNameArray(Permission permission) {
        String[] nameArray = new String[1];
        nameArray[0] = permission.getPermissionName();
        return nameArray;
    }

    private static String[] toNameArray(List<Permission> permissions) {
        final String[] perms = new String[permissions.size()];
        // Keeps the list order, which the result arrays then follow.
        for(int i=0; i<perms.length; ++i) {
            perms[i] = permissions.get(i).getPermissionName();
        }
        return perms;
    }

    /**
     * {@link Activity#shouldShowRequestPermissionRationale(String)} 과 동일하다.<br/>
     * 권한이 필요한 설명을 반환한다. (즉 차단된 항목이며, 거부복원을 위해 설명해야 함을 의미한다)
     * */
    private static boolean shouldShowRationale(Activity activity, String permissionName) {
        // 이게  false 를 반환하는 몇가지 상태
        // 1. 권한을 요청한 적이 없음
        // 2. 체크박스 "Don't ask agin" 선택했을때
        // 3. 만약 device policy 에서 권한을 금지했을 때
        return activity.shouldShowRequestPermissionRationale(permissionName);
    }

    /**
     * 사용자가 해당 권한에 대하여 차단했는지 여부를 확인한다.
     * */
    private static boolean isBlockedByUser(Activity activity, Permission permission) {
        // 설명을 필요로 하지 않고, 저장된 상태가 차단이면
        // 사용자가 차단 (don't ask again)  을 한 것으로 판단한다
        return (!activity.shouldShowRequestPermissionRationale(permission.getPermissionName()))
                && PermissionStore.isBlocked(activity, permission);
    }

    /**
     * 이들 권한 중에 차단된 것이 어떤 것이라도 있으면 true
     * */
    private static boolean hasBlocked(Activity activity, List<Permission> permissionList) {
        boolean hasBlocked = false;

        // Same test as isBlockedByUser; stops at the first blocked entry.
        for (Permission permission : permissionList) {
            boolean isBlocked = !activity.shouldShowRequestPermissionRationale(permission.getPermissionName()) &&
                    PermissionStore.isBlocked(activity, permission);
            if(isBlocked) {
                hasBlocked = true;
                RemoteLog.warn(TAG, "Request permission is blocked : " +permission);
                break;
            }
        }

        return hasBlocked;
    }
}
