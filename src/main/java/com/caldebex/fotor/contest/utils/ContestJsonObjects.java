/*
 * Data classes that the contest API's JSON responses are mapped onto, plus Parcelable models for
 * passing contests and photos between Android components. Each response wrapper extends BaseModel,
 * SimpleModel or ModelTemplate and adds a typed data field; the wrappers that override toString
 * append the parent's toString. Each Parcelable writes its fields in a fixed order and its Parcel
 * constructor reads them back in that same order. Subclasses call the parent first and append
 * their own fields after it. ContestData decodes its integer state and type fields through the
 * private constants and predicate methods.
 */
package com.caldebex.fotor.contest.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotor.api.SimpleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContestJsonObjects {

    /**
     * These contest state codes are shared by the ContestData predicates, and each code is tested
     * by at least one predicate.
     */
    private static final int STATE_IN_PREVIEW = 0;
    private static final int STATE_IN_PUBLISHING = 1;
    private static final int STATE_IN_PROGRESS = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_WAIT_FOR_AWARDING = 4;
    private static final int STATE_FINISHED = 5;

    /**
     * Four strings carried as a unit. They are parceled in the order title, tcolor, val, vcolor,
     * and the Parcel constructor reads them in that same order.
     */
    public static class DetailItem implements Parcelable {
        public String title;
        public String tcolor;
        public String val;
        public String vcolor;

        public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
            @Override
            public DetailItem createFromParcel(Parcel source) {
                return new DetailItem(source);
            }

            @Override
            public DetailItem[] newArray(int size) {
                return new DetailItem[size];
            }
        };

        public DetailItem(String title, String tcolor, String val, String vcolor) {
            this.title = title;
            this.tcolor = tcolor;
            this.val = val;
            this.vcolor = vcolor;
        }

        public DetailItem(Parcel in) {
            this.title = in.readString();
            this.tcolor = in.readString();
            this.val = in.readString();
            this.vcolor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.tcolor);
            dest.writeString(this.val);
            dest.writeString(this.vcolor);
        }
    }

    /**
     * A single contest. It is both filled from JSON and passed through a Parcel, so any new field
     * must be added to writeToParcel and to the Parcel constructor at the same position.
     */
    public static class ContestData implements Parcelable {
        public int id;
        public String contestName;
        public String contestBanner;
        public String detailBanner;
        public long startTime;
        public long endTime;
        public String detail;
        public int maxPhotoCount;
        public String photoSuffix;
        public int totalPhotoCount;
        public int state;
        public int maxPhotoWidth;
        public int maxPhotoHeight;
        public long maxPhotoSize;
        public String reward;
        public String rewardRule;
        public String outReward;
        public String unit;
        public String color;
        public ArrayList<DetailItem> ext;
        public boolean unlock;
        public String unlockBtn;
        public String jumpAction;
        public int contestType = 0;
        public String contestSectionDesc;
        public int customStatus;
        public String shareDesc;

        public ContestData() {
        }

        /**
         * The reads follow exactly the order of writeToParcel (int, three strings, two longs, and
         * so on). Reordering or skipping one read shifts every later field and misreads the rest
         * of the parcel.
         */
        private ContestData(Parcel in) {
            this.id = in.readInt();
            this.contestName = in.readString();
            this.contestBanner = in.readString();
            this.detailBanner = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.detail = in.readString();
            this.maxPhotoCount = in.readInt();
            this.photoSuffix = in.readString();
            this.totalPhotoCount = in.readInt();
            this.state = in.readInt();
            this.maxPhotoWidth = in.readInt();
            this.maxPhotoHeight = in.readInt();
            this.maxPhotoSize = in.readLong();
            this.reward = in.readString();
            this.rewardRule = in.readString();
            this.outReward = in.readString();
            this.unit = in.readString();
            this.color = in.readString();
            // A fresh list is created before readList fills it, so ext is never null on a
            // ContestData that has been rebuilt from a Parcel.
            this.ext = new ArrayList<>();
            in.readList(this.ext, DetailItem.class.getClassLoader());
            // Parcel has no boolean slot here, so the boolean travels as an int: 1 means true and
            // anything else reads back as false.
            this.unlock = in.readInt() == 1;
            this.unlockBtn = in.readString();
            this.jumpAction = in.readString();
            this.contestType = in.readInt();
            this.contestSectionDesc = in.readString();
            this.customStatus = in.readInt();
            this.shareDesc = in.readString();
        }

        /**
         * This counts three states as in progress. For example, state 0 returns true here and from
         * isInPreview, state 1 or 2 returns true here only, and states 3 to 5 return false.
         */
        public boolean isInProgress() {
            return state == STATE_IN_PROGRESS || state == STATE_IN_PUBLISHING || isInPreview();
        }

        public boolean isFinished() {
            return state == STATE_FINISHED;
        }

        public boolean isInPreview() {
            return state == STATE_IN_PREVIEW;
        }

        public boolean isPause() {
            return state == STATE_PAUSE;
        }

        public boolean isWaitForAwarding() {
            return state == STATE_WAIT_FOR_AWARDING;
        }

        /**
         * contestType starts at 0, so a contest whose JSON omits the type counts as standard. A
         * value other than 0 or 1 makes both this method and isLongTermType return false.
         */
        public boolean isStandardType() {
            return contestType == 0;
        }

        public boolean isLongTermType() {
            return contestType == 1;
        }

        /**
         * This reads customStatus, not contestType, so it is independent of the type checks. A
         * contest with contestType 1 and customStatus 1 is both long-term and special.
         */
        public boolean isSpecialType() {
            return customStatus == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.contestName);
            dest.writeString(this.contestBanner);
            dest.writeString(this.detailBanner);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeString(this.detail);
            dest.writeInt(this.maxPhotoCount);
            dest.writeString(this.photoSuffix);
            dest.writeInt(this.totalPhotoCount);
            dest.writeInt(this.state);
            dest.writeInt(this.maxPhotoWidth);
            dest.writeInt(this.maxPhotoHeight);
            dest.writeLong(this.maxPhotoSize);
            dest.writeString(this.reward);
            dest.writeString(this.rewardRule);
            dest.writeString(this.outReward);
            dest.writeString(this.unit);
            dest.writeString(this.color);
            dest.writeList(this.ext);
            dest.writeInt(this.unlock ? 1 : 0);
            dest.writeString(this.unlockBtn);
            dest.writeString(this.jumpAction);
            dest.writeInt(this.contestType);
            dest.writeString(this.contestSectionDesc);
            dest.writeInt(this.customStatus);
            dest.writeString(this.shareDesc);
        }

        public static final Creator<ContestData> CREATOR = new Creator<ContestData>() {
            @Override
            public ContestData createFromParcel(Parcel source) {
                return new ContestData(source);
            }

            @Override
            public ContestData[] newArray(int size) {
                return new ContestData[size];
            }
        };

        /**
         * Builds the share link by filling the template from ApiUrls with contestType, id and a
         * language code, in that order. For example, on a device whose language is zh, contestType
         * 1 and id 42 give the arguments (1, 42, "cn"). Any other language gives "en".
         */
        public String genShareUrl() {

            final String language = Locale.getDefault().getLanguage();
            final String languageVal = language.startsWith("zh") ? "cn" : "en";
            // Formatting with Locale.ENGLISH keeps the numbers in ASCII digits, whatever the
            // device locale is.
            return String.format(Locale.ENGLISH, com.caldebex.fotor.request.ApiUrls.getShareLinkTemplate(), contestType, id, languageVal);
        }

    }

    /**
     * Its toString appends BaseModel's own text after the data payload.
     */
    public static class FavoriteResponse extends BaseModel {
        public FavoriteResult data;

        public String toString() {
            return "FavoriteResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    public static class RemoveImageResponse extends SimpleModel {

    }

    /**
     * Splits the images of a favorite request into those that succeeded and those that failed. The
     * two lists are parceled as typed lists of ImageModel.
     */
    public static class FavoriteResult implements Parcelable {

        private List<ImageModel> success;
        private List<ImageModel> failure;

        /**
         * The reads follow writeToParcel's order, success then failure. Both lists are created
         * here, so after unparceling neither is null.
         */
        private FavoriteResult(Parcel in) {
            success = new ArrayList<>();
            in.readTypedList(success, ImageModel.CREATOR);
            failure = new ArrayList<>();
            in.readTypedList(failure, ImageModel.CREATOR);
        }

        /**
         * This constructor leaves success and failure null until a setter or the JSON mapping
         * fills them.
         */
        public FavoriteResult() {
        }

        public List<ImageModel> getFailure() {
            return failure;
        }

        public List<ImageModel> getSuccess() {
            return success;
        }

        public void setFailure(List<ImageModel> failure) {
            this.failure = failure;
        }

        public void setSuccess(List<ImageModel> success) {
            this.success = success;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor, which reads success first.
            dest.writeTypedList(this.success);
            dest.writeTypedList(this.failure);
        }

        public static final Creator<FavoriteResult> CREATOR = new Creator<FavoriteResult>() {
            @Override
            public FavoriteResult createFromParcel(Parcel in) {
                return new FavoriteResult(in);
            }

            @Override
            public FavoriteResult[] newArray(int size) {
                return new FavoriteResult[size];
            }
        };
    }

    public static class UploadResultResponse extends BaseModel {
        public UploadResult data;
    }

    /**
     * Pairs an image id with an operation string. It is parceled as the int and then the string,
     * in that order.
     */
    public static class ImageOperation implements Parcelable {
        protected int imgId;
        private String operation;

        public static final Creator<ImageOperation> CREATOR = new Creator<ImageOperation>() {
            @Override
            public ImageOperation createFromParcel(Parcel in) {
                return new ImageOperation(in);
            }

            @Override
            public ImageOperation[] newArray(int size) {
                return new ImageOperation[size];
            }
        };

        public ImageOperation(int imgId, String operation) {
            this.imgId = imgId;
            this.operation = operation;
        }

        private ImageOperation(Parcel in) {
            imgId = in.readInt();
            operation = in.readString();
        }

        public int getImgId() {
            return imgId;
        }

        public String getOperation() {
            return operation;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(imgId);
            dest.writeString(operation);
        }
    }

    /**
     * An image id with a long time value. It is parceled in the order int then long, and the
     * protected constructor lets subclasses read these two fields before their own.
     */
    public static class ImageModel implements Parcelable {
        protected int imgId;
        protected long time;

        public ImageModel() {
        }

        protected ImageModel(Parcel in) {
            imgId = in.readInt();
            time = in.readLong();
        }

        public int getImgId() {
            return imgId;
        }

        public long getTime() {
            return time;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "ImageModel{" +
                    "imgId=" + imgId +
                    ", time=" + time +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(imgId);
            dest.writeLong(time);
        }

        public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
            @Override
            public ImageModel createFromParcel(Parcel in) {
                return new ImageModel(in);
            }

            @Override
            public ImageModel[] newArray(int size) {
                return new ImageModel[size];
            }
        };
    }

    public static class ImageModelsResponse extends BaseModel {
         public ArrayList<ImageModel> data;

        public String toString() {
            return "ImageModelsResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    public static class ContestDataResponse extends BaseModel {
        public ContestData data;

        @Override
        public String toString() {
            return "ContestDataResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    /**
     * One page of contests. currentPage, totalPage and tag sit alongside the list of contests on
     * that page.
     */
    public static class ContestListData {
        public int currentPage;
        public int totalPage;
        public int tag;
        public List<ContestData> data;
    }

    /**
     * Unlike the other wrappers, this one also exposes its payload through a getter and setter.
     */
    public static class ContestListResponse extends BaseModel {
        public ContestListData data;

        public ContestListData getData() {
            return data;
        }

        public void setData(ContestListData data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "ContestListResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    public static class ContestNewHotResponse extends BaseModel {
        public ContestNewHotPhotos data;

        @Override
        public String toString() {
            return "ContestNewHotResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    /**
     * Parceled in the order section, month, sectionId, url. The only constructor reads from a
     * Parcel.
     */
    public static class InspireGroup implements Parcelable {
        public int section;
        public int month;
        public int sectionId;
        public String url;

        protected InspireGroup(Parcel in) {
            section = in.readInt();
            month = in.readInt();
            sectionId = in.readInt();
            url = in.readString();
        }

        /**
         * Equality looks only at section and month, and ignores sectionId and url. For example,
         * two groups with section 3 and month 5 are equal even when their urls differ.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof InspireGroup) {
                InspireGroup group = (InspireGroup) obj;
                if (group.section == section) {
                    if (group.month == month) {
                        return true;
                    }
                }
            }
            return false;
        }

        public static final Creator<InspireGroup> CREATOR = new Creator<InspireGroup>() {
            @Override
            public InspireGroup createFromParcel(Parcel in) {
                return new InspireGroup(in);
            }

            @Override
            public InspireGroup[] newArray(int size) {
                return new InspireGroup[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(section);
            dest.writeInt(month);
            dest.writeInt(sectionId);
            dest.writeString(url);
        }
    }

    /**
     * Extends PhotoBean with an InspireGroup and a flag that marks the item as a title entry
     * rather than a plain photo.
     */
    public static class InsipiationPhotoData extends PhotoBean {
        public InspireGroup share;
        public boolean isTitle;

        public InsipiationPhotoData() {
        }

        /**
         * PhotoBean's fields must be read first because its writeToParcel writes them first. share
         * and isTitle follow in that order.
         */
        public InsipiationPhotoData(Parcel in) {
            super(in);
            share = in.readParcelable(InspireGroup.class.getClassLoader());
            // As in ContestData, the boolean is stored as an int, and only 1 reads back as true.
            isTitle = in.readInt() == 1;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setIsTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(share, flags);
            dest.writeInt(isTitle ? 1 : 0);
        }

        public static final Creator<InsipiationPhotoData> CREATOR = new Creator<InsipiationPhotoData>() {
            @Override
            public InsipiationPhotoData createFromParcel(Parcel in) {
                return new InsipiationPhotoData(in);
            }

            @Override
            public InsipiationPhotoData[] newArray(int size) {
                return new InsipiationPhotoData[size];
            }
        };
    }

    public static class ContestInspireResponse extends BaseModel {
        public ArrayList<InsipiationPhotoData> data;
    }

    /**
     * One page of contest photos, with paging fields and a tag.
     */
    public static class ContestNewHotPhotos {
        public int totalPage;
        public int currentPage;
        public int tag;
        public ArrayList<ContestPhotoData> data;

        public ContestNewHotPhotos() {
        }

        /**
         * Copies another page. If the source is null, every field keeps its default (0 or null).
         * The list is copied into a new ArrayList, so adding to or removing from the copy leaves
         * the source list unchanged, but the ContestPhotoData elements themselves are shared.
         */
        public ContestNewHotPhotos(ContestNewHotPhotos obj) {
            if (obj == null) {
                return;
            }
            totalPage = obj.totalPage;
            currentPage = obj.currentPage;
            tag = obj.tag;
            if (obj.data != null) {
                data = new ArrayList<>(obj.data);
            }
        }
    }

    /**
     * Holds two lists, hot and winner, each of LongTermPhotoData.
     */
    public static class LongTermDataObj {
        public ArrayList<LongTermPhotoData> hot;
        public ArrayList<LongTermPhotoData> winner;

        @Override
        public String toString() {
            return "LongTermDataObj{" +
                    "hot=" + hot +
                    ", winner=" + winner +
                    '}';
        }
    }

    /**
     * Adds contestSection to WinnerPhotoData. On a Parcel it comes after all of ContestPhotoData's
     * and WinnerPhotoData's fields.
     */
    public static class LongTermPhotoData extends WinnerPhotoData {


        public static final Creator<LongTermPhotoData> CREATOR = new Creator<LongTermPhotoData>() {
            @Override
            public LongTermPhotoData createFromParcel(Parcel in) {
                return new LongTermPhotoData(in);
            }

            @Override
            public LongTermPhotoData[] newArray(int size) {
                return new LongTermPhotoData[size];
            }
        };

        public int contestSection;

        /**
         * The super constructor consumes the parent fields first, so contestSection must be read
         * last to match writeToParcel.
         */
        public LongTermPhotoData(Parcel in) {
            super(in);

            contestSection = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(contestSection);
        }
    }

    public static class LongTermPhotosResp extends BaseModel {
        public LongTermDataObj data;

        @Override
        public String toString() {
            return "LongTermPhotosResp{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }


    /**
     * Its data is a list of WinnerPhotoData.
     */
    public static class ContestWinnersResponse extends BaseModel {
        public ArrayList<WinnerPhotoData> data;

        @Override
        public String toString() {
            return "ContestWinnersResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    /**
     * Adds reward, remark and photo640 to ContestPhotoData. They are parceled after the parent's
     * fields, in that order.
     */
    public static class WinnerPhotoData extends ContestPhotoData {


        public static final Creator<WinnerPhotoData> CREATOR = new Creator<WinnerPhotoData>() {
            @Override
            public WinnerPhotoData createFromParcel(Parcel in) {
                return new WinnerPhotoData(in);
            }

            @Override
            public WinnerPhotoData[] newArray(int size) {
                return new WinnerPhotoData[size];
            }
        };

        public String reward;
        public String remark;
        public String photo640;

        /**
         * This constructor is protected so that LongTermPhotoData can chain to it. The three reads
         * follow the super constructor in the same order that writeToParcel uses.
         */
        protected WinnerPhotoData(Parcel in) {
            super(in);
            this.reward = in.readString();
            this.remark = in.readString();
            photo640 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeString(this.reward);
            dest.writeString(this.remark);
            dest.writeString(photo640);
        }
    }

    public static class ContestMyPhotosResponse extends BaseModel {
        public ContestMyPhotosData data;

        @Override
        public String toString() {
            return "ContestMyPhotosResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    /**
     * Although it extends BaseModel, it is used here as the payload of ContestMyPhotosResponse. It
     * holds a list of photos with nextId and total.
     */
    public static class ContestMyPhotosData extends BaseModel {
        public ArrayList<ContestPhotoData> data;
        public int nextId;
        public int total;

        @Override
        public String toString() {
            return "ContestMyPhotosData{" +
                    "data=" + data +
                    ", nextId=" + nextId +
                    ", total=" + total +
                    "} " + super.toString();
        }
    }

    /**
     * One page of inspiration photos. The paging fields are stored together with section, month
     * and inspirePic.
     */
    public static class HotspotPicture{
        public ArrayList<InsipiationPhotoData> data;
        public int currentPage;
        public int totalPage;
        public int tag;
        public int section;
        public String inspirePic;
        public int month;
    }

    public static class HotspotPictureResponse extends BaseModel{
        public HotspotPicture data;

        @Override
        public String toString() {
            return "ContestDataResponse{" +
                    "data=" + data +
                    "} " + super.toString();
        }
    }

    public static class BetaActivatedData{
        public String uid;
        public String code;
    }

    /**
     * Uses the generic account envelope rather than BaseModel, so isSuccess depends on the code
     * string, not on status.
     */
    public static class BetaActivatedResponse extends AccountJsonObjects.ModelTemplate<BetaActivatedData> {

    }

}
