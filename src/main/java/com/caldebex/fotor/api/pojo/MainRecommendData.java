/*
 * Holds one home-screen recommendation entry: a display name, hot/new/pro flags, an int icon, a
 * numeric id, a scheme string and a from string. The constructor sets all of them, and plain
 * getters and setters expose them. It implements Serializable so instances can go wherever
 * serialization is required. The id also picks an analytics label in getSaAnalyStr.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.io.Serializable;

public class MainRecommendData implements INonProguard, Serializable {

    private String name;
    private boolean isHot;
    private boolean isNew;
    private boolean isPro;
    private int icon;
    private int id;
    private String scheme;

    private String from;

    /**
     * The parameter order differs from the field order: isPro comes before icon and id, and isNew
     * comes after id, so callers must pass the booleans in this order.
     */
    public MainRecommendData(String name, boolean isHot, boolean isPro, int icon, int id, boolean isNew, String scheme, String from) {
        this.name = name;
        this.isHot = isHot;
        this.isPro = isPro;
        this.icon = icon;
        this.id = id;
        this.isNew = isNew;
        this.scheme = scheme;
        this.from = from;
    }

    public String getFrom() { return from; }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps the id to a fixed analytics label through a switch. Ids 1 through 8 each get one label;
     * any other id, including 0 or a negative one, yields the empty string. For example, id 4
     * returns "background_blurred" and id 9 returns "".
     */
    public String getSaAnalyStr() {
        String analyStr = "";
        switch (id) {
            case 1:
                analyStr = "one_tap_enhacne";
                break;
            case 2:
                analyStr = "add_text";
                break;
            case 3:
                analyStr = "stitching";
                break;
            case 4:
                analyStr = "background_blurred";
                break;
            case 5:
                analyStr = "HSL";
                break;
            case 6:
                analyStr = "instagram_story";
                break;
            case 7:
                analyStr = "poster_puzzle";
                break;
            case 8:
                analyStr = "split";
                break;
            default:
                break;
        }

        return analyStr;
    }

    public String getScheme() { return scheme; }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setFrom(String from) { this.from = from; }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setScheme(String scheme) { this.scheme = scheme; }
}
