/*
 * Pairs a Template with an integer count and index, each held in a field and read or replaced
 * through plain getters and setters with no checks.
 */
package com.caldebex.fotorsdk.collage.entity.ui;

import com.caldebex.fotorsdk.collage.entity.Template;

public class TemplateItem {
	private Template template;
	/**
	 * Both ints start at zero until their setters run.
	 */
	private int count;
	private int index;

	public Template getTemplate() {
		return template;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public void setTitle(String position) {

	}

	public int getCount() {
		return count;
	}

	public void setIndex(int position) {
		this.index = position;
	}

	public int getIndex() {
		return index;
	}
}
