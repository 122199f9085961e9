package com.raltetix.rs.connection;

import com.raltetix.rs.util.AppUtil;

/**
 * Accepts packages whose name contains either prefix, minus excluded and engine only ones. The
 * secondary package also needs context permission.
 */
final class PackageFilter implements PackageMatcher {
   final ServiceBind owner;

   PackageFilter(ServiceBind owner) {
      this.owner = owner;
   }

   @Override
   public final boolean matches(String packageName) {
      boolean matched;
      if((packageName.contains("com.raltetix.rsperm") || packageName.contains("com.raltetix.engine")) && !ServiceBind.isExcludedPackage(packageName) && !ServiceBind.isEngineOnly(packageName) && (!packageName.equals("com.raltetix.rsperm.aa.second") || AppUtil.isSecondaryAllowed(this.owner.context))) {
         matched = true;
      } else {
         matched = false;
      }

      return matched;
   }
}
