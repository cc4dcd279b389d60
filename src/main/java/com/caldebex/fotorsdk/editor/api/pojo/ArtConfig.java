/*
 * Serializable description of one art entry, filled from JSON by field name, whose classes list
 * carries a title for each language. getLocalTitle maps the device language to the config's codes
 * and picks the matching entry, falling back to default_language, then reads that entry's title.
 */
package com.caldebex.fotorsdk.editor.api.pojo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArtConfig implements Serializable {

    private String cover_regular;
    private int sort;
    private String default_language;
    @SerializedName("is_pro")
    private int isPro;
    private String theme;
    private List<ClassesDTO> classes;
    private boolean isNew;
    //art资源地址
    private String path;

    public List<ClassesDTO> getClasses() {
        // A missing list reads as empty, so the lookups below run zero iterations and return null.
        return classes == null ? new ArrayList<>() : classes;
    }

    public String getCover_regular() {
        return cover_regular;
    }

    public ClassesDTO getLocalClassDto(Context context){

        String locateLangue = context.getResources().getConfiguration().locale.getLanguage();
        List<ArtConfig.ClassesDTO> classesDTOS = getClasses();
        for (int i = 0; i < classesDTOS.size(); i++) {
            // First pass: the converted device language, compared case-insensitively, so "ZH-TW"
            // in the data still matches "zh-tw".
            if(converLangue(locateLangue).equalsIgnoreCase(ClassesDTO.languageOf(classesDTOS.get(i)))){
                return classesDTOS.get(i);
            }
        }
        for (int i = 0; i < classesDTOS.size(); i++) {
            // This second pass runs only when no entry matched; default_language is dereferenced
            // here, so it must be set whenever classes is non-empty.
            if(default_language.equalsIgnoreCase(ClassesDTO.languageOf(classesDTOS.get(i)))){
                return classesDTOS.get(i);
            }
        }
        return null;
    }

    public String getLocalTitle(Context context) {
        ClassesDTO classDto = getLocalClassDto(context);
        if (classDto != null) {
            return   ClassesDTO.titleOf(classDto);
        }
        return null;
    }

    /**
     * 将系统语言代码转换为配置使用的语言代码
     *
     * @param language
     * @return
     */
    private String converLangue(String language) {
        switch (language) {
            case "zh":
                // The country comes from Locale.getDefault() rather than the context
                // configuration, so "zh" with country "CN" gives "zh", and with "TW" or "HK" gives
                // "zh-tw".
                Locale systemLocale = Locale.getDefault();
                String country = systemLocale.getCountry();
                if (country.equalsIgnoreCase("CN")) {
                    return "zh";
                } else {
                    return "zh-tw";
                }
            case "in":
                // Java reports Indonesian with the legacy code "in"; the config uses "id".
                return "id";
            case "en":
                return "en";
            default:
                return language;
        }
    }

    public int getSort() {
        return sort;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int isPro() {
        return isPro;
    }

    public String getTheme() {
        return theme;
    }

    public static class ClassesDTO implements Serializable {

        private String language;
        private String title;

        static String languageOf(ClassesDTO dto){
           return dto.language;
        }

        static String titleOf(ClassesDTO dto){
            return dto.title;
        }
    }
}
