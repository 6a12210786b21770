/*
 * Reports whether an app with a given package name is installed; QQ and WeChat hold package names
 * to pass to checkApkExist.
 */
package com.nornerel.sharesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckApk{
    public static String QQ = "com.tencent.mobileqq";
    public static String WeChat = "com.tencent.mm";
	public static boolean checkApkExist(Context context, String packageName) {  
	    if (packageName == null || "".equals(packageName))  
	        return false;
	    try {  
	        // A successful lookup means the package is known, while NameNotFoundException is
	        // turned into false instead of propagating.
	        context.getPackageManager().getApplicationInfo(packageName,  
	                PackageManager.GET_UNINSTALLED_PACKAGES);  
	        return true;  
	    } catch (PackageManager.NameNotFoundException e) {  
	        return false;  
	    }  
	} 
}
