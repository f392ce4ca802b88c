/*
 * Looks up a resource id at run time in the caller's own package; an unknown name gives 0.
 */
package com.brimetia.sdk.util;

import android.content.Context;

/** 根据资源名取资源id */
public class MResource {
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
