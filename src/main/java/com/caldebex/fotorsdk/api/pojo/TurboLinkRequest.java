/*
 * Builds a report payload made of an event name, a message signature, a project, a request id, a
 * timestamp and a nested UserData block that describes the device and user. The outer fields are
 * plain values filled in through setters. Its string fields start as empty strings, the timestamp
 * starts at zero, and user_data stays null until setUser_data is called. UserData, by contrast,
 * fills most of its own fields when it is constructed, reading device, locale, screen and session
 * values at that moment. It leaves the network, device id, deep link and native message fields
 * empty for the caller to set.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.os.Build;

import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.connectivity.constants.ConnectivityConstants;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.Locale;

/**
 * turbo数据上报实体类
 */
public final class TurboLinkRequest implements INonProguard {
    /**
     * Starts as an empty string rather than null, so getEvent returns "" on a fresh instance. The
     * setter stores whatever it is given, null included, and the other string fields here behave
     * the same way.
     */
    private String event = "";

    private String msg_signature = "";

    private String project = "";

    private String request_id = "";

    /**
     * No initial value is assigned, so this reads 0 until setTimestamp runs; nothing here fixes
     * its unit.
     */
    private long timestamp;

    /**
     * Null until setUser_data is called; toString then prints user_data=null rather than failing.
     */
    private UserData user_data;

    public final String getEvent() {
        return event;
    }

    public final String getMsg_signature() {
        return msg_signature;
    }

    public final String getProject() {
        return project;
    }

    public final String getRequest_id() {
        return request_id;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final UserData getUser_data() {
        return user_data;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setMsg_signature(String msg_signature) {
        this.msg_signature = msg_signature;
    }

    public final void setProject(String project) {
        this.project = project;
    }

    public final void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUser_data(UserData user_data) {
        this.user_data = user_data;
    }

    @Override
    public String toString() {
        // Each field is copied into a local once before the string is built, so the text reflects
        // the values at that instant.
        String event = this.event;
        String msg_signature = this.msg_signature;
        String project = this.project;
        String request_id = this.request_id;
        long timestamp = this.timestamp;
        UserData user_data = this.user_data;
        // The label before msg_signature comes from ConnectivityConstants.msgSignatureSeparator
        // rather than a literal, so the text printed there follows that constant.
        return "TurboLinkRequest(event=" + event + ConnectivityConstants.msgSignatureSeparator + msg_signature + ", project=" + project + ", request_id=" + request_id + ", timestamp=" + timestamp + ", user_data=" + user_data + ")";
    }

    /**
     * Device and user snapshot carried inside the request. It has only the no-argument
     * constructor, so every instance starts with the values gathered there and can then be
     * adjusted with setters.
     */
    public static final class UserData implements INonProguard {
        private String brand;
        private String country;
        private String deep_link_url;
        private String device_id;
        private String device_model;
        private int dpi;
        private String ipv4;
        private String language;
        private String local_ip;
        private String native_msg;
        private String os;
        private String os_version;
        private int screen_height;
        private int screen_width;
        private String user_id;

        /**
         * Reads every source once, so a later locale change, screen rotation or login is not
         * reflected here; build a new UserData or use the setters to refresh it. Country and
         * language come from Locale.getDefault(), so an en_US device gives country "US" and
         * language "en".
         */
        public UserData() {
            this.brand = Build.BRAND;
            this.country = Locale.getDefault().getCountry();
            // The deep link, device id, both IP fields and native message have no source in this
            // constructor. They start empty and only the setters fill them.
            this.deep_link_url = "";
            this.device_id = "";
            this.device_model = Build.MODEL;
            this.dpi = ScreenUtils.getScreenDensityDpi();
            this.ipv4 = "";
            this.language = Locale.getDefault().getLanguage();
            this.local_ip = "";
            this.native_msg = "";
            // The OS name is a fixed literal, unlike os_version, which comes from
            // Build.VERSION.RELEASE.
            this.os = "Android";
            this.os_version = Build.VERSION.RELEASE;
            this.screen_height = ScreenUtils.getScreenHeight();
            this.screen_width = ScreenUtils.getScreenWidth();
            // The user id is whatever Session.getAllUid() returns at construction time. A UserData
            // built before the session changes keeps that earlier value until setUser_id is
            // called.
            String allUid = Session.getAllUid();
            this.user_id = allUid;
        }

        public final String getBrand() {
            return this.brand;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getDeep_link_url() {
            return this.deep_link_url;
        }

        public final String getDevice_id() {
            return this.device_id;
        }

        public final String getDevice_model() {
            return this.device_model;
        }

        public final int getDpi() {
            return this.dpi;
        }

        public final String getIpv4() {
            return this.ipv4;
        }

        public final String getLanguage() {
            return this.language;
        }

        public final String getLocal_ip() {
            return this.local_ip;
        }

        public final String getNative_msg() {
            return this.native_msg;
        }

        public final String getOs() {
            return this.os;
        }

        public final String getOs_version() {
            return this.os_version;
        }

        public final int getScreen_height() {
            return this.screen_height;
        }

        public final int getScreen_width() {
            return this.screen_width;
        }

        public final String getUser_id() {
            return this.user_id;
        }

        public final void setBrand(String brand) {
            this.brand = brand;
        }

        public final void setCountry(String country) {
            this.country = country;
        }

        public final void setDeep_link_url(String deep_link_url) {
            this.deep_link_url = deep_link_url;
        }

        public final void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public final void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public final void setDpi(int dpi) {
            this.dpi = dpi;
        }

        public final void setIpv4(String ipv4) {
            this.ipv4 = ipv4;
        }

        public final void setLanguage(String language) {
            this.language = language;
        }

        public final void setLocal_ip(String local_ip) {
            this.local_ip = local_ip;
        }

        public final void setNative_msg(String native_msg) {
            this.native_msg = native_msg;
        }

        public final void setOs(String os) {
            this.os = os;
        }

        public final void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public final void setScreen_height(int screen_height) {
            this.screen_height = screen_height;
        }

        public final void setScreen_width(int screen_width) {
            this.screen_width = screen_width;
        }

        public final void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Unlike the other fields, os and user_id are printed inside single quotes, so a default
         * instance shows os='Android'.
         */
        @Override
        public String toString() {
            String brand = this.brand;
            String country = this.country;
            String deep_link_url = this.deep_link_url;
            String device_id = this.device_id;
            String device_model = this.device_model;
            int dpi = this.dpi;
            String ipv4 = this.ipv4;
            String language = this.language;
            String local_ip = this.local_ip;
            String native_msg = this.native_msg;
            String os = this.os;
            String os_version = this.os_version;
            int screen_height = this.screen_height;
            int screen_width = this.screen_width;
            String user_id = this.user_id;
            return "UserData(brand=" + brand + ", country=" + country + ", deep_link_url=" + deep_link_url + ", device_id=" + device_id + ", device_model=" + device_model + ", dpi=" + dpi + ", ipv4=" + ipv4 + ", language=" + language + ", local_ip=" + local_ip + ", native_msg=" + native_msg + ", os='" + os + "', os_version=" + os_version + ", screen_height=" + screen_height + ", screen_width=" + screen_width + ", user_id='" + user_id + "')";
        }
    }


}
