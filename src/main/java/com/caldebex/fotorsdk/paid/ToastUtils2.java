package com.caldebex.fotorsdk.paid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 全局 Toast 管理工具类。
 * <p>同一时间只显示一个 Toast，显示新的之前会取消上一个</p>
 */
public class ToastUtils2 {
	/**
	 * Must be set before any show call, or makeText and getResources receive null.
	 */
	public static Context context;

	// 默认颜色配置
	private static WeakReference<Toast> toastRef;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static int textColor = Color.WHITE;
	// 样式颜色
	private static int backgroundColor = Color.WHITE;
	private static int strokeColor = Color.WHITE;
	private static int errorColor = -16777217;
	private static int successColor = Color.WHITE;
	private static int warningColor = -16777217;
	private static int iconColor = Color.WHITE;

	public static void show3(CharSequence text, int duration) {
		showToast(text, duration);
	}


	public static void cancel() {
		Toast toast = toastRef != null ? toastRef.get() : null;
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * Cancels the previous toast first, so only one is visible. The weak reference lets an
	 * unreachable toast go uncancelled.
	 */
	private static void showToast(CharSequence text, int duration) {
		cancel();
		Toast toast = Toast.makeText(context, text, duration);
		toastRef = new WeakReference<>(toast);
		Log.d("ToastUtils", "show() called with: text = [" + text + "], duration = [" + duration + "]");
		toast.show();
	}

	private static void showResourceText(int resId, int duration) {
		// toString drops any styling spans from the resource text.
		CharSequence formatText = context.getResources().getText(resId);
		postToast(formatText.toString(), duration);
	}

	private static void showFormattedResource(int resId, int duration, Object... formatArgs) {
		String formatText = context.getResources().getString(resId);
		postToast(String.format(formatText, formatArgs), duration);
	}

	/**
	 * Posting lets callers on any thread show toasts.
	 */
	private static void postToast(final CharSequence text, final int duration) {
		mainHandler.post(new ToastRunnable(text, duration));
	}

	private static void showFormattedText(String text, int duration, Object... formatArgs) {
		postToast(String.format(text, formatArgs), duration);
	}

	/**
	 * 显示长时间的 Toast 消息
	 *
	 * @param resId 字符串资源ID
	 */
	public static void showShort(int resId) {
		// Uses LENGTH_LONG.
		showResourceText(resId, Toast.LENGTH_LONG);
	}

	/**
	 * 显示 Toast 消息，没有 format 参数时短时间显示，否则长时间显示
	 *
	 * @param resId      字符串资源ID
	 * @param formatArgs format 参数
	 */
	public static void showResourceWithArgs(int resId, Object... formatArgs) {
		// A null array takes the formatted branch. Only an empty array skips formatting.
		if (formatArgs != null && formatArgs.length == 0) {
			showResourceText(resId, Toast.LENGTH_SHORT);
		} else {
			showFormattedResource(resId, Toast.LENGTH_LONG, formatArgs);
		}
	}

	/**
	 * 显示长时间的 Toast 消息
	 *
	 * @param text 字符序列
	 */
	public static void showLong(CharSequence text) {
		postToast(text, Toast.LENGTH_LONG);
	}

	/**
	 * 显示 Toast 消息，没有 format 参数时短时间显示，否则长时间显示
	 *
	 * @param format     format 文本
	 * @param formatArgs format 参数
	 */
	public static void showFormattedLong(String format, Object... formatArgs) {
		if (formatArgs != null && formatArgs.length == 0) {
			// With no args the text is shown as is, so '%' is not interpreted.
			postToast(format, Toast.LENGTH_SHORT);
		} else {
			showFormattedText(format, Toast.LENGTH_LONG, formatArgs);
		}
	}

	/**
	 * 显示短时间的 Toast 消息
	 *
	 * @param resId 字符串资源ID
	 */
	public static void showLongResource(int resId) {
		// Uses LENGTH_SHORT.
		showResourceText(resId, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示短时间的 Toast 消息
	 *
	 * @param resId      字符串资源ID
	 * @param formatArgs format 参数
	 */
	public static void showLongResourceWithArgs(int resId, Object... formatArgs) {
		// Both branches use LENGTH_SHORT.
		if (formatArgs != null && formatArgs.length == 0) {
			showResourceText(resId, Toast.LENGTH_SHORT);
		} else {
			showFormattedResource(resId, Toast.LENGTH_SHORT, formatArgs);
		}
	}

	/**
	 * 显示短时间的 Toast 消息
	 *
	 * @param text 字符序列
	 */
	public static void showShortText(CharSequence text) {
		postToast(text, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示短时间的 Toast 消息
	 *
	 * @param format     format 文本
	 * @param formatArgs format 参数
	 */
	public static void showShortFormatted(String format, Object... formatArgs) {
		if (formatArgs != null && formatArgs.length == 0) {
			postToast(format, Toast.LENGTH_SHORT);
		} else {
			showFormattedText(format, Toast.LENGTH_SHORT, formatArgs);
		}
	}


}
