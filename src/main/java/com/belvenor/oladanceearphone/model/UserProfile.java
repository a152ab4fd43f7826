/*
 * Holds a user's profile. Core fields are private with getters, while the visibility marks,
 * birthday and region are public fields. Gender is kept as an int and converted to GenderEnum when
 * read.
 */
package com.belvenor.oladanceearphone.model;

public class UserProfile {

    private Long id;
    private String displayName;
    private String avatarUrl;
    private String account;
    private String sign;
    private int gender;
    public boolean sexShowMark;
    public int birthShowMark;
    public boolean regionShowMark;
    public String birthday;
    public String region;

    public String getAccount() {
        return account;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public GenderEnum getGenderEnum() {
        return GenderEnum.genderOfValue(gender);
    }

    public String getSign() {
        return sign;
    }

    public enum GenderEnum {
        UNKNOWN(0),
        MALE(1),
        FEMALE(2);

        private Integer value;

        GenderEnum(int value) {
            this.value = value;
        }

        /**
         * Scans the constants for a matching value. Any value other than 0, 1 or 2 maps to
         * UNKNOWN; for example, 5 gives UNKNOWN.
         */
        public static GenderEnum genderOfValue(int gender) {
            for (GenderEnum ge : GenderEnum.values()) {
                // getValue returns an Integer, so comparing it with the int unboxes it and
                // compares numbers rather than references.
                if (ge.getValue() == gender) {
                    return ge;
                }
            }
            return UNKNOWN;
        }

        public Integer getValue() {
            return value;
        }
    }
}
