package com.raltetix.rs.permission;

/**
 * Android 한정 시스템을 사용하기 위해 권한을 획득해야 하는 경우가 있다.
 * Android 6.0 Marshmallow 이전에는 설치시점에 권한을 모두 획득했지만,
 * Android 6.0 Marshmallow 이후에는 설치시점에 권한 획득이 아니라 실행 시 획득한다. <br/>
 * <br/>
 * <b>주의 ! </b> 사용자가 직접 앱 설정에 들어가서 권한을 수동으로 설정할 수 있다.
 * 사용자가 수동으로 권한을 설정했을경우 그 시스템을 사용할 수 없을 수 있다.
 *
 * */

public enum  Permission {
    // Permission class 행동은 Android 의 permission 의 행동 패턴을 따른다
    // PermisionGroup 이 같으면 하나의 권한을 허가하면 해당 그룹내 속한 권한들의 모두 허가 하게 된다.
    // 즉 READ_PHONE_STATE 권한을 허가하면 READ_PHONE_STATE 외에 CALL_PHONE (같은 android.permission-group.PHONE)도 자연적으로 허가 된다.
    CALL_PHONE              ("android.permission.CALL_PHONE",               "android.permission-group.PHONE"),
    READ_PHONE_STATE        ("android.permission.READ_PHONE_STATE",         "android.permission-group.PHONE"),

    ACCESS_COARSE_LOCATION  ("android.permission.ACCESS_COARSE_LOCATION",   "android.permission-group.LOCATION"),
    ACCESS_FINE_LOCATION    ("android.permission.ACCESS_FINE_LOCATION",     "android.permission-group.LOCATION"),

    READ_EXTERNAL_STORAGE   ("android.permission.READ_EXTERNAL_STORAGE",    "android.permission-group.STORAGE"),
    WRITE_EXTERNAL_STORAGE  ("android.permission.WRITE_EXTERNAL_STORAGE",   "android.permission-group.STORAGE");

    private String permissionName;
    private String permissionGroup;

    Permission(String permissionName, String permissionGroup) {
        this.permissionName = permissionName;
        this.permissionGroup = permissionGroup;
    }

    public final String getPermissionName() {
        return this.permissionName;
    }

    public final String getPermissionGroup() {
        return this.permissionGroup;
    }

    /**
     * Linear scan over the enum; any name it does not list maps to "unknown".
     */
    public static String groupOf(String target) {
        for (Permission p : Permission.values()) {
            if (p.permissionName.equals(target)) {
                return p.permissionGroup;
            }
        }
        return "unknown";
    }
}
