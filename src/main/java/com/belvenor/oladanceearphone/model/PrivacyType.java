/*
 * Names the two legal documents the app shows, each with a numeric id and a title string resource.
 * From the type and the current language it derives one HTML file name. That name is either
 * appended to a server base URL, prefixed with an asset path, or read directly from the app's
 * assets. get maps a stored id back to its constant.
 */
package com.belvenor.oladanceearphone.model;

import com.blankj.utilcode.util.ResourceUtils;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.MyServer;
import com.belvenor.oladanceearphone.util.LanguageUtil;

public enum PrivacyType {
    /**
     * 用户协议
     */
    USER_AGREEMENT(0, R.string.account_profile_user_agreement),
    /**
     * 隐私政策
     */
    PRIVACY(1, R.string.account_profile_privacy);

    private final int id;
    private final int title;

    PrivacyType(int id, int title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return this.id;
    }

    public int getTitle() {
        return this.title;
    }

    /**
     * Joins the document prefix with the current language code. For example, "ja" gives
     * "privacyPolicy_ja.html". Any code not listed in AppSupportLanguage falls back to "en",
     * giving "privacyPolicy_en.html".
     */
    private String getFileName() {
        String pf = "";
        switch (this) {
            case USER_AGREEMENT:
                pf = "userAgreement";
                break;
            case PRIVACY:
                pf = "privacyPolicy";
                break;
        }

        String lang = LanguageUtil.getLanguageCode();
        if(!AppSupportLanguage.isSupport(lang)){
           lang =  AppSupportLanguage.US.getCode();
        }
        return pf + "_" + lang + ".html";
    }

    public String getUrl() {
        String fileName = getFileName();
        return MyServer.adminWebUrl() + fileName;

    }

    /**
     * Builds a WebView-style asset path from the same localized file name that getAssetsContent
     * reads.
     */
    public String getAssetsUrl() {
        return "file:android_asset/" + getFileName();
    }

    public String getAssetsContent() {
        return ResourceUtils.readAssets2String(getFileName());
    }


    /**
     * Returns null for an id that matches no constant, so callers must check the result.
     */
    public static PrivacyType get(int id) {
        for (PrivacyType t : PrivacyType.values()) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }
}
