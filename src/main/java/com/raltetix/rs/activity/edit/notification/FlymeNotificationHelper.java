/*
 * Uses reflection to mark a Notification through a platform extension object. A static block looks
 * up the public extension field on Notification, the NotificationExt class and that class's
 * internalApp field. setInternalApp then writes 1 into internalApp on the notification's extension
 * object. Where these are absent, the lookups fail, the exceptions are printed and setInternalApp
 * does nothing.
 */
package com.raltetix.rs.activity.edit.notification;

import android.app.Notification;

import java.lang.reflect.Field;

public final class FlymeNotificationHelper {

    private static Field flymeNotificationField;

    private static Class notificationExtClass;

    private static Field internalAppField;

    static {
        try {
            flymeNotificationField = Notification.class.getField("mFlymeNotification");

            notificationExtClass = Class.forName("android.app.NotificationExt");
            internalAppField = notificationExtClass.getField("internalApp");
            internalAppField.setAccessible(true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public static void setInternalApp(Notification notification) {
        // internalAppField is assigned last, so a non-null value means both earlier lookups
        // succeeded.
        if (internalAppField != null) {
            try {
                Object notificationExtObject = flymeNotificationField.get(notification);
                internalAppField.setInt(notificationExtObject, 1);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
