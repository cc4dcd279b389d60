/*
 * Base for effect params that carry a prebuilt script, an id and a blend amount, plus Gson helpers
 * for storing params polymorphically. blend is kept as a 0 to 1 fraction, while setBlend and
 * getDisplayBlend work on a 0 to 100 scale. reset and setFrom restore or copy the script, id and
 * blend together. EffectParamsJsonAdapter wraps any BaseParams in a CLASSNAME and INSTANCE pair so
 * that deserialization can pick the concrete class.
 */
package com.caldebex.fotorsdk.filter.params;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public abstract class EffectBaseParams extends NativeParams {
    public static final int MAX_BLEND = 100;
    /**
     * -1 is the id before one is set and after reset.
     */
    protected int id = -1;
    protected String effectScript;
    protected float blend = 1.0f;
    private boolean isHasProRatio;

    public EffectBaseParams() {
        super(BaseParams.ParamsType.FX_EFFECT);
    }

    public EffectBaseParams(BaseParams.ParamsType paramsType) {
        super(paramsType);
    }

    @Override
    public String genScript() {
        // Returns the script as stored, which is null before it is set and after reset.
        return this.effectScript;
    }

    public float getBlend() {
        return this.blend;
    }

    public float getDisplayBlend() {
        // For example, a stored blend of 0.75 displays as 75.
        return this.blend * 100.0f;
    }

    public String getEffectScript() {
        return this.effectScript;
    }

    public int getId() {
        return this.id;
    }

    public boolean isHasProRatio() {
        return this.isHasProRatio;
    }

    @Override
    public void reset() {
        // isHasProRatio is left unchanged by reset, as it is by setFrom.
        super.reset();
        blend = 1.0f;
        effectScript = null;
        id = -1;
    }

    public void setBlend(float f) {
        // Float division, so setBlend(75) stores 0.75; values are not clamped.
        this.blend = f / MAX_BLEND;
    }

    public void setEffectScript(String str) {
        this.effectScript = str;
    }

    protected void setFrom(EffectBaseParams effectBaseParams) {
        // A null source leaves every field unchanged.
        if (effectBaseParams != null) {
            this.blend = effectBaseParams.blend;
            this.effectScript = effectBaseParams.effectScript;
            this.id = effectBaseParams.id;
        }
    }

    public void setHasProRatio(boolean hasProRatio) {
        this.isHasProRatio = hasProRatio;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class NoSkipExclusionStrategy implements ExclusionStrategy {
        @Override
        public boolean shouldSkipClass(Class<?> cls) {
            // Never skips any class or field when handed to Gson.
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return false;
        }
    }

    /**
     * Wraps params together with their class name so the concrete type can be restored on deserialization.
     */
    public static class EffectParamsJsonAdapter implements JsonSerializer<BaseParams>, JsonDeserializer<BaseParams> {

        @Override
        public BaseParams deserialize(JsonElement jsonElement, Type type,
                                      JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            // The object must hold a CLASSNAME string naming a loadable class and an INSTANCE
            // member. A class that cannot be loaded surfaces as JsonParseException after its stack
            // trace is printed.
            String str = "CLASSNAME";
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            JsonPrimitive jsonPrimitive = (JsonPrimitive) asJsonObject.get(str);
            String asString = jsonPrimitive.getAsString();
            Class<?> cls = null;
            try {
                cls = Class.forName(asString);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new JsonParseException(e.getMessage());
            }
            return jsonDeserializationContext.deserialize(asJsonObject.get("INSTANCE"), cls);
        }

        @Override
        public JsonElement serialize(BaseParams baseParams, Type type,
                                     JsonSerializationContext jsonSerializationContext) {
            JsonObject jsonObject = new JsonObject();
            // Records the canonical class name that deserialize later passes to Class.forName.
            jsonObject.addProperty("CLASSNAME", baseParams.getClass().getCanonicalName());
            jsonObject.add("INSTANCE", jsonSerializationContext.serialize(baseParams));
            return jsonObject;
        }
    }
}
