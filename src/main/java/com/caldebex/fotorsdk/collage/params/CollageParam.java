/*
 * Holds the template, background and slot list of one collage as the save receives them, and
 * writes the user's choices out as JSON through toJsonStr. The constructor fills the three parts,
 * while saveInApp starts false and is only set by its setter. toJsonStr reads the fields as they
 * are at call time, so any setSaveInApp call or slot change must come before it. Each part may be
 * null: its keys are then left out, except "slots", which is then an empty array.
 */
package com.caldebex.fotorsdk.collage.params;

import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.entity.Template;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A whole collage as the canvas hands it to the save: template, background and the filled slots;
 * saveInApp marks a save that stays in the app (no export).
 */
public class CollageParam {

    private TemplateParam templateParam;
    private BackgroundParam backgroundParam;
    private List<CollageSlotItemParam> slotItemParams;
    /**
     * False unless setSaveInApp is called; it goes into the JSON as "saveInApp" whichever value it
     * has.
     */
    private boolean saveInApp;

    /**
     * The list reference is stored as given, so later changes to that list by the caller show up
     * in getSlotItemParams and in toJsonStr.
     */
    public CollageParam(TemplateParam templateParam, BackgroundParam backgroundParam,
                        List<CollageSlotItemParam> slotItemParams) {
        this.templateParam = templateParam;
        this.backgroundParam = backgroundParam;
        this.slotItemParams = slotItemParams;
    }

    public TemplateParam getTemplateParam() {
        return templateParam;
    }

    public BackgroundParam getBackgroundParam() {
        return backgroundParam;
    }

    public List<CollageSlotItemParam> getSlotItemParams() {
        return slotItemParams;
    }

    public boolean isSaveInApp() {
        return saveInApp;
    }

    public void setSaveInApp(boolean saveInApp) {
        this.saveInApp = saveInApp;
    }

    /**
     * The collage's choices as JSON: pack id, template name and ratio, background colour, and per
     * slot its index, turn and flips. Null when it cannot be written.
     */
    public String toJsonStr() {
        try {
            JSONObject json = new JSONObject();
            if (templateParam != null) {
                Template template = templateParam.getTemplate();
                // "packId" is written only when the template has a pack, and "template" and
                // "ratio" only when a template is set, so a reader must allow each key to be
                // missing.
                if (templateParam.getFeaturePack() != null) {
                    json.put("packId", templateParam.getFeaturePack().getPackID());
                }
                if (template != null) {
                    json.put("template", template.getName());
                    json.put("ratio", template.getRatio());
                }
            }
            if (backgroundParam != null) {
                BackgroundInfo background = backgroundParam.getBackgroundInfo();
                if (background != null) {
                    // The colour is written even for a texture background; when getColor returns
                    // null, org.json's put with a null value leaves the key out.
                    json.put("backgroundColor", background.getColor());
                }
                if (backgroundParam.getFeaturePack() != null) {
                    json.put("backgroundPackId", backgroundParam.getFeaturePack().getPackID());
                }
            }
            // Slots are written in list order, not sorted by slot index, and the index is stored
            // with each item so a reader can match it to its slot.
            JSONArray slots = new JSONArray();
            if (slotItemParams != null) {
                for (CollageSlotItemParam slot : slotItemParams) {
                    JSONObject item = new JSONObject();
                    item.put("slotIndex", slot.getSlotIndex());
                    item.put("angle", slot.getImageAngle());
                    item.put("flipH", slot.isFlipH());
                    item.put("flipV", slot.isFlipV());
                    slots.put(item);
                }
            }
            json.put("slots", slots);
            json.put("saveInApp", saveInApp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
