/*
 * Holds one Volley RequestQueue for the process, created on first use from that caller's
 * application context; contexts passed later are ignored. getInstance is synchronized so
 * concurrent first calls still create a single queue.
 */
package com.caldebex.fotorsdk.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueManager {
	private static RequestQueueManager instance;
	private RequestQueue queue;
	private Context context;
	
	private RequestQueueManager(Context context) {
		this.context = context.getApplicationContext();
		this.queue = Volley.newRequestQueue(this.context);
	}
	
	public static synchronized RequestQueueManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestQueueManager(context);
		}
		return instance;
	}
	
	public void addToQueue(Request<?> request) {
		queue.add(request);
	}
}
