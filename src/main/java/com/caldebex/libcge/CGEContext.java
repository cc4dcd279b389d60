/*
 * Wraps a native context handle: instances come only from the native factory, which is given an
 * optional texture loader, and the stored handle is passed back to native calls such as setting
 * the texture loader.
 */
package com.caldebex.libcge;

class CGEContext {

	private long mNativeHandle;

	private CGEContext(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	public static CGEContext createContext() {
		return createContext(null);
	}

	public static CGEContext createContext(ICGETextureLoader textureLoader) {
		return nativeCreate(textureLoader);
	}

	private static native CGEContext nativeCreate(ICGETextureLoader textureLoader);
	private static native void nativeSetTextureLoader(long nativeContext, ICGETextureLoader textureLoader);
	private static native void nativeDestructor(long nativeContext);

	public void destroy() {
		//只清除句柄，不调用本地销毁方法
		mNativeHandle = 0;
	}

	@Override
	protected void finalize() throws Throwable {
		System.out.println("cgecontext finalize");
		try {
			super.finalize();
		} catch (Throwable tr) {
		}

		mNativeHandle = 0;
	}

	/**
	 * Returns 0 once destroy or finalize has run.
	 */
	long getNativeHandle(){
		return mNativeHandle;
	}

	void setTextureLoader(ICGETextureLoader textureLoader) {
		nativeSetTextureLoader(mNativeHandle, textureLoader);
	}
}
