/*
 * Describes one effect category tab, identified by an integer id where two negative ids mark
 * special tabs and 1 marks the recommended one. The nested Effect pairs an effect id with a
 * category name, and it sorts and compares by that id alone.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

public class EffectCategoryInfo implements INonProguard {

    /**
     * These fixed ids are what isLicked, isAll and isRecommended test for.
     */
    public static final int ID_LIKE = -975;
    public static final int ID_ALL = -976;
    public static final int ID_RECOMMENDED = 1;

    public int id;
    public String title;
    public boolean checked;
    public boolean showDot;

    public EffectCategoryInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Two categories are equal when they have the same exact class and id, whatever their title or
     * flags.
     */
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EffectCategoryInfo myObj = (EffectCategoryInfo) obj;
        return this.id == myObj.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean isRecommended() {
        return id == ID_RECOMMENDED;
    }

    public boolean isLicked() {
        return id == ID_LIKE;
    }

    public boolean isAll() {
        return id == ID_ALL;
    }

    /**
     * Links one effect id to a category name; equals and hashCode both use effectId only, so sets
     * keep one entry per effect.
     */
    public static class Effect implements Comparable<Effect>, INonProguard {
        public int effectId;
        public String category;

        @Override
        public int compareTo(Effect o) {
            // Sorts ascending by effectId, so 3 comes before 7.
            return Integer.valueOf(effectId).compareTo(o.effectId);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof Effect) {
                return ((Effect) obj).effectId == this.effectId;
            }
            // For a non-Effect argument this falls to identity comparison, which is false for any
            // other object.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return effectId;
        }
    }
}
