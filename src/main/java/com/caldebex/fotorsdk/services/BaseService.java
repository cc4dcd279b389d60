/*
 * Base class that keeps the Context given at construction for subclasses, readable through the
 * protected field or getContext.
 */
package com.caldebex.fotorsdk.services;

import android.content.Context;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class BaseService {
	static {
		FotorLoggerFactory.createLogger(BaseService.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
	}
	
	protected Context context;

	public BaseService(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return this.context;
	}
	
}
