/*
 * Builds one AppInfo snapshot of the running app by gathering values from several helpers: package
 * name and installer from the Context, version code and name from PackageInfo, a utm value from
 * AppMetaData, a CacheConfig, a cached install referrer and a package list. Fixed "android" and
 * "1.6.1" strings are added, and the snapshot is returned with no state kept between calls.
 */
package com.zenvovel.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvovel.ads.extensions.ContextKt;
import com.zenvovel.ads.extensions.PackageInfoKt;
import com.zenvovel.ads.extensions.PackageManagerKt;

import java.util.List;

public final class AppInfoProvider {
   public static final AppInfoProvider instance = new AppInfoProvider();

   public final AppInfo collectAppInfo(Context context) {
      AppMetaData metaData = AppMetaData.Companion.getInstance(context);
      PackageInfo packageInfo = ContextKt.getPackageInfo(context, 0);
      String packageName = context.getPackageName();
      // The installer lookup may fail; it is then left unknown.
      String installerPackageName;
      try {
         PackageManager packageManager = context.getPackageManager();
         String ownPackageName = context.getPackageName();
         installerPackageName = PackageManagerKt.getCompatInstallerPackageName(packageManager, ownPackageName);
      } catch (Throwable e) {
         installerPackageName = null;
      }

      String utm = metaData.getUtmValue();
      // When PackageInfo could not be read, both version fields become null rather than failing.
      Long versionCode = packageInfo != null ? Long.valueOf(PackageInfoKt.getCompatVersionCode(packageInfo)) : null;
      String versionName = packageInfo != null ? packageInfo.versionName : null;

      CacheConfig cacheConfig = ConfigFactory.INSTANCE.createConfig(context);
      InstallReferrerData installReferrer = InstallReferrerManager.INSTANCE.readCachedReferrer(context);
      List<String> packages = PackageListProvider.Companion.getPackages(context);
      // The constructor arguments are positional, so this order must match AppInfo's parameter
      // order.
      return new AppInfo(packageName, cacheConfig, installerPackageName, installReferrer, packages, "android", "1.6.1", utm, versionCode, versionName);
   }

   private AppInfoProvider() {
   }
}
