package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

/**
 * Installs another app with one service on the Robolectric device, as the engine, ktsrn, input
 * and rsperm apps are installed on a phone: the package with its service (and the action it
 * serves, when it has one), and the stand-in Binder that binding the service gives.
 */
public final class EngineApps {

	private EngineApps() {
	}

	/**
	 * Installs the package unless it is there, with the service; action may be null for a service
	 * bound by its name only.
	 */
	public static void install(Application app, String packageName, String serviceName, String action,
			IBinder binder) {
		ApplicationInfo application = new ApplicationInfo();
		application.packageName = packageName;
		application.enabled = true;
		application.nativeLibraryDir = "/data/app/" + packageName + "/lib";
		ServiceInfo service = new ServiceInfo();
		service.packageName = packageName;
		service.name = serviceName;
		service.applicationInfo = application;
		service.exported = true;
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = application;
		try {
			application = app.getPackageManager().getApplicationInfo(packageName, 0);
			service.applicationInfo = application;
		} catch (PackageManager.NameNotFoundException e) {
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		shadowOf(app.getPackageManager()).addOrUpdateService(service);
		ComponentName component = new ComponentName(packageName, serviceName);
		if (action == null) {
			shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
			return;
		}
		shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(action));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(packageName),
				component, binder);
	}
}
