/*
 * Holds one shared Volley RequestQueue, built on the first getInstance call; add hands each
 * request to it.
 */
package com.caldebex.fotorsdk.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueue {
	private RequestQueue requestQueue;
	private static VolleyQueue instance;
	private Context appContext;
	
	private VolleyQueue(Context context){
		appContext = context.getApplicationContext();
		requestQueue = Volley.newRequestQueue(appContext);
	}
	
	
	/**
	 * Synchronized so concurrent first calls build only one queue; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized VolleyQueue getInstance(Context context){
		if (instance == null) {
			instance = new VolleyQueue(context);
		}
		return instance;
	}

	
	public void add(Request< ? > request){
		requestQueue.add(request);
	}
}
