package com.raltetix.rs.permission;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * 거부 상태를 저장하고, 읽는 역할을 한다.
 * */
public final class PermissionStore {
    private static final String prefsName = "Request_Permission_Blocked";
    /**
     * Cached from the first Context passed in; later calls reuse it whatever context they get.
     */
    private static SharedPreferences prefs = null;

    private PermissionStore() {
    }

    private static SharedPreferences getPrefs(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Keys are permission group names, so members of one group share a single flag; names outside
     * the enum all share the key "unknown".
     */
    protected static void saveStates(Context ctx, List<String> permissionAllowedList, List<String> permissionBlockedList) {
        SharedPreferences prefs = getPrefs(ctx);
        SharedPreferences.Editor edit = prefs.edit();

        // boolean value 는 차단됬는지 여부를 지정
        for (String permissionName : permissionAllowedList) {
            edit.putBoolean(Permission.groupOf(permissionName), false);
        }

        // Blocked entries are written after allowed ones, so a group with one of each ends up
        // stored as blocked.
        for (String permissionName : permissionBlockedList) {
            edit.putBoolean(Permission.groupOf(permissionName), true);
        }

        // commit writes synchronously, so isBlocked sees the new state as soon as this returns.
        edit.commit();
    }

    protected static boolean isBlocked(Context ctx, Permission permission ) {
        return getPrefs(ctx).getBoolean(permission.getPermissionGroup(), false);
    }
}
