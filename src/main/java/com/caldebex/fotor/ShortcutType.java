/*
 * Pairs each app shortcut entry with its action string and short id, and maps an incoming action
 * back to its constant.
 */
package com.caldebex.fotor;

import android.text.TextUtils;

/**
 * 快捷图标Type类
 */
enum ShortcutType {

	EDITOR("com.caldebex.fotor.home.editor", "editor"),
	COLLAGE("com.caldebex.fotor.home.collage", "collage"),
	DESIGN("com.caldebex.fotor.home.design", "design"),
	TONY_ENHANCE("com.caldebex.fotor.home.tony_enhance", "tony_enhance"),
	MAGIC_REMOVE("com.caldebex.fotor.home.magic.remove", "magic_remove"),
	AI_AVATAR("com.caldebex.fotor.home.ai.avatar", "ai_avatar"),

	UNINSTALL("com.caldebex.fotor.uninstall", "uninstall");

	/**快捷入口具体的Action*/
	private final String mAction;
	/**快捷入口的id*/
	private final String mId;

	ShortcutType(String action, String id) {
		this.mAction = action;
		this.mId = id;
	}

	/**
	 * Scans the constants in declaration order and returns the first whose action equals the
	 * argument; an unknown or null action returns null.
	 */
	static ShortcutType getTypeByAction(String action) {
		for (ShortcutType type : values()) {
			if (TextUtils.equals(action, type.getAction())) {
				return type;
			}
		}
		return null;
	}

	String getAction() {
		return mAction;
	}

	String getId() {
		return mId;
	}

}
