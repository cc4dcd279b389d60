package com.caldebex.fotorsdk.collage.entity;

/** One template of a collage pack's config: the pack file holding its Template json. */
public class TemplateInfo {

    private String template_file;

    public String getTemplate_file() {
        return template_file;
    }
}
