/*
 * Lists the languages the app ships localized content for, each tied to a language code. isSupport
 * checks a code against that set; PrivacyType uses it to choose its fallback.
 */
package com.belvenor.oladanceearphone.model;

public enum AppSupportLanguage {
    US("en"),

    SIMPLIFIED_CHINESE("zh-Hans"),

    TRADITIONAL_CHINESE("zh-Hant"),

    JAPAN("ja"),

    GERMANY("de"),

    FRANCE("fr"),

    ITALY("it"),

    SPANISH("es");

    private final String code;

    AppSupportLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares codes exactly and case-sensitively, so "EN" or "zh" do not match. A null argument
     * returns false rather than throwing.
     */
    public static boolean isSupport(String languageCode) {
        for (AppSupportLanguage lang : AppSupportLanguage.values()) {
            if (lang.code.equals(languageCode)) {
                return true;
            }
        }
        return false;
    }
}
