/*
 * Mutable record that ties a collage template to a name, a count and an index, plus public links
 * to its owning category and its parameters.
 */
package com.caldebex.fotorsdk.collage.entity.ui;

import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.params.TemplateParam;

public class TemplateInfo2 {

    private Template template;
    private String name;
    private int count;
    private int index;

    /**
     * Public field with no setter; nothing here keeps it in step with the category's template
     * list.
     */
    public TemplateCategory category;
    public TemplateParam param;

    public Template getTemplate() {
        return template;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
