package com.tradplus.ads;

/** A row of the uninstall screen's menu: an id that picks the action, icon, title, text, button. */
public class UninstallMenu {
    private final int id;
    private final int iconRes;
    private final String title;
    private final String desc;
    private final String buttonText;

    public UninstallMenu(int id, int iconRes, String title, String desc, String buttonText) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.desc = desc;
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
