/*
 * Collects report fields through chained setters and turns them into a JSONObject in toJson. Each
 * setter stores one field and returns self(), so a subclass that binds T to itself keeps its own
 * type through the chain. toJson always writes the ad source, client info, a creation-time
 * timestamp, context info, global info, a nested device object from buildDeviceInfo and the SDK
 * type. It adds the other fields only when they are set, and merges the extra JSON string with the
 * OS SDK level. Keys come from decodeString calls, and errors are caught and logged, so a partly
 * filled object can be returned.
 */
package com.bytedance.sdk.openadsdk.report.info;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.bytedance.sdk.component.utils.ContextInfo;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.model.strings.StringKeys;
import com.bytedance.sdk.openadsdk.core.ContextHolder;
import com.bytedance.sdk.openadsdk.core.GlobalInfo;
import com.bytedance.sdk.openadsdk.core.model.ModelStrings;
import com.bytedance.sdk.openadsdk.core.model.SourceStrings;
import com.bytedance.sdk.openadsdk.utils.DeviceKeys;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.com.bytedance.overseas.sdk.device.DeviceState;
import com.google.gson.KsP.yCEqyIPegu;

import org.json.JSONObject;

/**
 * 设备信息构建器基类
 * 
 * <p>用于构建设备相关的遥测信息，采用Builder模式实现链式调用。
 * 该类的主要功能：</p>
 * <ul>
 *   <li>收集设备基本信息（型号、厂商等）</li>
 *   <li>收集广告SDK相关信息（会话ID、广告源等）</li>
 *   <li>处理扩展字段和JSON数据</li>
 * </ul>
 * 
 * <p>泛型T确保了链式调用时返回正确的子类类型。</p>
 * 
 * @param <T> 子类类型，用于链式调用
 */
public class DeviceInfoBuilder<T extends DeviceInfoBuilder> implements TextFeatureView {

    /**
     * Decoded once per builder instance during field initialization.
     */
    private final String sdkTag = AdSlot.decodeString(StringKeys.TAG);

    private String sessionId;
    private String deviceBrand;
    private String appVersion;
    /**
     * Seconds since the epoch, fixed when the builder is created rather than when toJson runs; for
     * example, 5,250 ms integer-divides to 5.
     */
    private long timestamp = System.currentTimeMillis() / 1000L;
    private String channel;
    private String ext;

    private String extraJson;
    /**
     * The default of 0 leaves the retry field out of the JSON; only values above 0 are written.
     */
    private int retryCount = 0;
    private String networkType;
    /**
     * Written on every toJson call, including the default 0.
     */
    private int sdkType = 0;
    private String userId;

    /**
     * 创建DeviceInfo构建器实例
     * 
     * <p>工厂方法，用于创建设备信息构建器的新实例。</p>
     * 
     * @return DeviceInfoBuilder的新实例
     */
    public static DeviceInfoBuilder<DeviceInfoBuilder> create() {
        return new DeviceInfoBuilder<>();
    }

    /**
     * 获取当前实例类型
     * 
     * <p>用于在链式调用时返回正确的子类类型。
     * 通过泛型确保了类型安全的链式调用。</p>
     * 
     * @return 当前实例的类型转换结果
     */
    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked cast. If a subclass binds T to a type this object is not, the
        // ClassCastException surfaces where the caller uses the returned value.
        return (T) this;
    }

    /**
     * 设置重试次数
     * 
     * @param retryCount 重试次数
     * @return 当前构建器实例，用于链式调用
     */
    public T setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    /**
     * 设置用户ID
     * 
     * @param userId 用户ID
     * @return 当前构建器实例，用于链式调用
     */
    public T setUserId(String userId) {
        this.userId = userId;
        return self();
    }

    /**
     * 将构建器内容转换为JSON对象
     * 
     * <p>这是构建流程的核心方法，将所有收集的信息转换为JSON格式。
     * 该方法会：</p>
     * <ul>
     *   <li>添加广告源信息</li>
     *   <li>添加时间戳信息</li>
     *   <li>收集设备信息</li>
     *   <li>处理扩展字段</li>
     *   <li>捕获并记录可能的异常</li>
     * </ul>
     * 
     * @return 包含所有信息的JSON对象
     */
    @Override
    @JProtect
    public JSONObject toJson() {
        // One try covers every put, so the first failure skips all later fields and the object
        // built so far is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AdSlot.decodeString(yCEqyIPegu.CqnUfaGxw), getAdSource());
            jsonObject.put(AdSlot.decodeString(""), DeviceUtils.getClientInfo());
            jsonObject.put(AdSlot.decodeString(""), getTimestamp());
            jsonObject.put(AdSlot.decodeString(""), ContextInfo.get(ContextHolder.getContext()));
            // GlobalInfo is read twice. A null or empty value is written as an empty string rather
            // than left out.
            jsonObject.put(AdSlot.decodeString(""), TextUtils.isEmpty(GlobalInfo.getInstance().getInfo()) ? "" : GlobalInfo.getInstance().getInfo());
            jsonObject.put(AdSlot.decodeString(""), buildDeviceInfo());
            // TextUtils.isEmpty is true for both null and "", so optional string fields are left
            // out in either case.
            if (!TextUtils.isEmpty(getUserId())) {
                jsonObject.put(ModelStrings.decodeString(""), getUserId());
            }
            jsonObject.put(AdSlot.decodeString(""), getSdkType());
            if (!TextUtils.isEmpty(getAppVersion())) {
                jsonObject.put(ModelStrings.decodeString(""), getAppVersion());
            }
            if (!TextUtils.isEmpty(getSessionId())) {
                jsonObject.put(ModelStrings.decodeString(""), getSessionId());
            }
            if (!TextUtils.isEmpty(getNetworkType())) {
                jsonObject.put(ModelStrings.decodeString(""), getNetworkType());
            }
            // Zero and negative counts are left out.
            if (getRetryCount() > 0) {
                jsonObject.put(ModelStrings.decodeString(""), getRetryCount());
            }
            if (!TextUtils.isEmpty(getDeviceBrand())) {
                jsonObject.put(AdSlot.decodeString(""), getDeviceBrand());
            }
            if (!TextUtils.isEmpty(getChannel())) {
                jsonObject.put(AdSlot.decodeString(""), getChannel());
            }

            // The extra string has three outcomes. Null or empty gives a new object that holds
            // only the SDK level. Valid JSON such as {"a":1} gets the SDK level added. Text that
            // fails to parse, such as abc, leaves extraJson null and is handled below.
            final String msg = getExtraJson();
            JSONObject extraJson = null;
            if (TextUtils.isEmpty(msg)) {
                extraJson = new JSONObject();
            } else {
                try {
                    extraJson = new JSONObject(msg);
                } catch (Exception ignored) {
                }
            }
            if (extraJson != null) {
                extraJson.put(AdSlot.decodeString(""), Build.VERSION.SDK_INT);
                // The merged object is stored as a serialized string, not as a nested JSON object.
                jsonObject.put(AdSlot.decodeString(""), extraJson.toString());
            } else {
                // 扩展字段不是合法JSON时按原样上报
                if (!TextUtils.isEmpty(msg)) {
                    jsonObject.put(AdSlot.decodeString(""), msg);
                }
            }

            if (!TextUtils.isEmpty(getExt())) {
                jsonObject.put(AdSlot.decodeString(""), getExt());
            }
        } catch (Throwable e) {
            // Only the exception message is logged; the stack trace is dropped.
            Logger.e(ModelStrings.decodeString(""), e.getMessage());
        }
        return jsonObject;
    }

    public String getUserId() {
        return userId;
    }

    public String getAdSource() {
        // Decodes the source string twice and returns an empty string instead of null.
        return TextUtils.isEmpty(SourceStrings.decodeString("")) ? "" : SourceStrings.decodeString("");
    }

    public int getSdkType() {
        return sdkType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getExt() {
        return ext;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public T setSdkType(int sdkType) {
        this.sdkType = sdkType;
        return self();
    }

    public T setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return self();
    }

    public T setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
        return self();
    }

    public T setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return self();
    }

    public T setChannel(String channel) {
        this.channel = channel;
        return self();
    }

    public T setExt(String ext) {
        this.ext = ext;
        return self();
    }

    public T setExtraJson(String extraJson) {
        this.extraJson = extraJson;
        return self();
    }

    public T setNetworkType(String networkType) {
        this.networkType = networkType;
        return self();
    }

    @JProtect
    private JSONObject buildDeviceInfo() {
        JSONObject deviceInfoObject = new JSONObject();
        try {
            deviceInfoObject.put(DeviceKeys.decodeString(""), 1);
            deviceInfoObject.put(DeviceKeys.decodeString(""), Build.MODEL);
            deviceInfoObject.put(DeviceKeys.decodeString(""), Build.MANUFACTURER);
            deviceInfoObject.put(DeviceKeys.decodeString(""), DeviceUtils.getSystemInfo());
            deviceInfoObject.put(DeviceKeys.decodeString(""), DeviceUtils.getHardwareInfo());
            deviceInfoObject.put(DeviceKeys.decodeString(""), DeviceState.getInstance().getState());
        } catch (Throwable ignore) {

        }
        return deviceInfoObject;
    }
}
