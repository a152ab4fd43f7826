/*
 * Profile data from the server, exposed read-only. Gender is kept as a raw number and turned into
 * a GenderEnum on each read. A new object has an empty imageList rather than null.
 */
package com.tencent.qcloud.tuicore.okgo.respone;

import com.tencent.qcloud.tuicore.bean.ImageUrlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's public profile. birthShowMark 0 hides the birthday, 1 shows the date and any other value
 * the age; the other marks tell whether the sex and the region are shown.
 */
public class UserDetailData implements Serializable {
    private String userId;
    private String nick;
    private String remark;
    private String imageUrl;
    private String sign;
    /**
     * Raw gender code: 1 is male, 2 is female, and any other number reads as UNKNOWN through
     * getGenderEnum.
     */
    private int gender;
    private boolean sexShowMark;
    private int birthShowMark;
    private String birthday;
    private boolean regionShowMark;
    private String region;
    private List<ImageUrlBean> imageList = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getRemark() {
        return remark;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSign() {
        return sign;
    }

    public GenderEnum getGenderEnum() {
        return GenderEnum.genderOfValue(gender);
    }

    public boolean isSexShowMark() {
        return sexShowMark;
    }

    public int getBirthShowMark() {
        return birthShowMark;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * getRegionShowMark and isRegionShowMark return the same field.
     */
    public boolean getRegionShowMark() {
        return regionShowMark;
    }

    public boolean isRegionShowMark() {
        return regionShowMark;
    }

    public String getRegion() {
        return region;
    }

    public List<ImageUrlBean> getImageList() {
        return imageList;
    }

    public enum GenderEnum {
        UNKNOWN(0),
        MALE(1),
        FEMALE(2);

        /**
         * The number each constant stands for in the gender field.
         */
        private final int value;

        GenderEnum(int value) {
            this.value = value;
        }

        /**
         * An unknown number maps to UNKNOWN.
         */
        public static GenderEnum genderOfValue(int gender) {
            // Linear scan over the three constants: 2 matches FEMALE, 0 matches UNKNOWN directly,
            // and 7 matches none and falls through to the default.
            for (GenderEnum ge : values()) {
                if (ge.value == gender) {
                    return ge;
                }
            }
            return UNKNOWN;
        }
    }
}
