/*
 * Data holders for an ad strategy response. AdDataModel wraps a Strategy, which carries a version
 * string and a list of AdStrategyEntity entries and can be written to and read from a Parcel.
 */
package com.caldebex.fotorsdk.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告策略数据
 */
public class AdJsonDataModel {

    public static class AdDataModel extends BaseModel {

        /**
         * The strategy payload of the response; toString prints it through Strategy.toString.
         */
        public Strategy data;

        @Override
        public String toString() {
            return "AdDataModel{" +
                    "data=" + data +
                    '}';
        }
    }

    public static class Strategy implements Parcelable {

        private String version;
        private List<AdStrategyEntity> strategy;

        public List<AdStrategyEntity> getStrategy() {
            return strategy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The version is written first, then the list, and the Parcel constructor reads them
            // back in that same order.
            dest.writeString(version);
            dest.writeList(strategy);
        }

        private Strategy(Parcel in) {
            version = in.readString();
            strategy = new ArrayList<>();
            // readList rebuilds each Parcelable element through the given class loader, here
            // AdStrategyEntity's, so the entries come back as that type into the fresh list.
            in.readList(strategy, AdStrategyEntity.class.getClassLoader());
        }

        public Strategy() {
        }

        public static final Creator<Strategy> CREATOR = new Creator<Strategy>() {
            @Override
            public Strategy createFromParcel(Parcel source) {
                return new Strategy(source);
            }

            @Override
            public Strategy[] newArray(int size) {
                return new Strategy[size];
            }
        };

        @Override
        public String toString() {
            return "Strategy{" +
                    "version='" + version + '\'' +
                    ", strategy=" + strategy +
                    '}';
        }
    }


}
