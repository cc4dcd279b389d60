/*
 * Contract for rows of the expandable list: a stable ID, optional children and a DataType whose
 * ordinal doubles as the view type.
 */
package com.caldebex.fotorsdk.widget.lib.expandrv;

import java.util.List;

public interface IAdapterData {
	enum DataType {
		Category,
		Item,
		Custom,
		Manage,
		Store,
		More,
		Divide;

		/**
		 * Checks compare ordinals, so reordering constants changes view-type numbers; e.g. Manage
		 * is 3, so isManage(3) is true.
		 */
		public static boolean isCategory(int viewType) {
			return Category.ordinal() == viewType;
		}

		public static boolean isItem(int viewType) {
			return Item.ordinal() == viewType;
		}

		public static boolean isManage(int viewType) {
			return Manage.ordinal() == viewType;
		}

		public static boolean isStore(int viewType) {
			return Store.ordinal() == viewType;
		}

		public static boolean isMore(int viewType) {
			return More.ordinal() == viewType;
		}

		public static boolean isDivide(int viewType) {
			return Divide.ordinal() == viewType;
		}
	}

	long genUniqueID();

	List<? extends IAdapterData> getSubItems();

	DataType getDataType();
}
