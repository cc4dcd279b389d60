/*
 * Stores the inputs of the last push registration as one underscore-joined string in private
 * SharedPreferences. needRegister reports true when any input differs from the saved string or
 * nothing is saved. Callers save the string with updateRegisteredFlag and can drop it with
 * clearRegisteredFlag to force the next registration.
 */
package com.caldebex.fotorsdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PushPref {
	private static final String KEY_REGISTERED_FLAG = "registered_flag";
	
	private static final String PREF_FILE  = "PushPref";

	/**
	 * Example: "2.1", "13", "tok", "US", "en" gives "2.1_13_tok_US_en"; a null part appears as
	 * "null".
	 */
	private static String genRegisteredFlag(String clientVersionName,
			String osVersion, String pushToken, String country, String language){
		return clientVersionName+"_"+osVersion+"_"+pushToken+"_"+country+"_"+language;
	}
	
	private static SharedPreferences getSP(Context context){
		return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
	}
	
	public static boolean needRegister(Context context, String clientVersionName,
			String osVersion, String pushToken, String country, String language){
		// An empty client version name means no registration is requested at all.
		if(TextUtils.isEmpty(clientVersionName)) 
			return false;
		
		SharedPreferences sp = getSP(context);
		String serverRegisterFlag = sp.getString(KEY_REGISTERED_FLAG, null);
		String newRegisterFlag = genRegisteredFlag(clientVersionName,
				osVersion, pushToken, country, language);
		return !TextUtils.equals(serverRegisterFlag, newRegisterFlag);
	}
	
	public static void updateRegisteredFlag(Context context, String clientVersionName,
			String osVersion, String pushToken, String country, String language){
		SharedPreferences sp = getSP(context);
		String registeredFlag = genRegisteredFlag(clientVersionName,
				osVersion, pushToken, country, language);
		// apply() writes to disk in the background, but the new value is visible to reads in this
		// process at once.
		sp.edit().putString(KEY_REGISTERED_FLAG, registeredFlag).apply();
	}
	
	public static void clearRegisteredFlag(Context context){
		SharedPreferences sp = getSP(context);
		sp.edit().remove(KEY_REGISTERED_FLAG).apply();
	}
}
