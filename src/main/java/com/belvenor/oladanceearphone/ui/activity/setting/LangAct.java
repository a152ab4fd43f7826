/*
 * Lets the user pick an app language from a fixed list of rows and keeps the choice as an index
 * under "KEY_LANG_POS" in SpUtls. The same index drives the static helpers: initLang maps a
 * language code to an index, getLangName maps an index back to a code, the is* checks compare it
 * with fixed positions, and url picks a localized asset page. Tapping a row only moves a check
 * mark; the confirm button saves the index, sets "KEY_SET_LANG" to 1, reapplies the language and
 * restarts from SplashActivity. The index order is Simplified Chinese, Traditional Chinese,
 * English, Japanese, German, French, Spanish, Italian, Korean, Arabic, and it must match the rows,
 * the locales array and both URL lists.
 */
package com.belvenor.oladanceearphone.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.databinding.ActUserLangBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.SplashActivity;
import com.belvenor.oladanceearphone.util.AppTool;
import com.belvenor.oladanceearphone.util.LanguageUtil;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.qcloud.tuicore.TUIThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语言设置
 */
public class LangAct extends BaseActivity {

    ActUserLangBinding mBinding;

    /**
     * Index of the row that is checked now; it is written to storage only when the user confirms.
     */
    int pos;
    int posLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserLangBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        super.setContentView(root);

        initBackTitle(getString(R.string.more_lang));
        pointSend("SollariaEarphone.MineSetLanguageVC");

        mBinding.viewHead.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mBinding.viewHead.tvTitleRight.setVisibility(View.VISIBLE);
        mBinding.viewHead.tvTitleRight.setText(getString(R.string.ok));
        mBinding.viewHead.tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drops the tap when ThrottleFirstUtils reports it came too soon after the
                // previous one, so only one confirmation dialog opens.
                if (!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                Utils.confirm(new String[]{getString(R.string.tim_change_lang), getString(R.string.tim_change_lang_tips)}, new Listnener(true) {
                    @Override
                    public void onResult() {
                        showLoadingDialog();
                        // Saving and applying the language runs through RxJavaTools, with the
                        // subscription tied to compositeDisposable.
                        RxJavaTools.createObservable(new RxCommon<Boolean>(compositeDisposable) {
                            @Override
                            public Boolean handler() {
                                SpUtls.put("KEY_LANG_POS", pos);
                                // A value of 1 makes initLang and getLangName use the stored index
                                // instead of the system language code.
                                SpUtls.put("KEY_SET_LANG", 1);
                                AppApplication.app.setAppLanguage();
                                TUIThemeManager.getInstance().applyLanguage(AppApplication.app);
                                return true;
                            }

                            @Override
                            public void failure(Throwable err) {
                                dismissLoadingDialog();

                                // Failure and success both restart from SplashActivity and finish
                                // all activities, so the whole UI is rebuilt in whatever language
                                // ended up applied.
                                Intent intent = new Intent(mContext, SplashActivity.class);
                                startActivity(intent);
                                AppApplication.finishAll();
                            }

                            @Override
                            public void success(Boolean aBoolean) {
                                dismissLoadingDialog();

                                Intent intent = new Intent(mContext, SplashActivity.class);
                                startActivity(intent);
                                AppApplication.finishAll();
                            }
                        });
                    }
                }).show(mContext);
            }
        });

        // Checks the stored row at start. Each row is taken to be a FrameLayout whose third child
        // (index 2) is the check mark.
        posLast = pos = SpUtls.getInt("KEY_LANG_POS");
        for (int i = 0; i < mBinding.llList.getChildCount(); i++) {
            FrameLayout parent = (FrameLayout) mBinding.llList.getChildAt(i);
            final View yes = parent.getChildAt(2);

            if (pos == i) {
                yes.setVisibility(View.VISIBLE);
            } else {
                yes.setVisibility(View.GONE);
            }
            final int finalI = i;
            mBinding.llList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the mark on the row pos points to before pos moves, so one mark stays
                    // visible; tapping the checked row hides its mark and then shows it again.
                    FrameLayout lang = (FrameLayout) mBinding.llList.getChildAt(pos);
                    lang.getChildAt(2).setVisibility(View.GONE);
                    pos = finalI;
                    yes.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Each of these checks compares the stored index with a fixed position from the list order,
     * for example 9 for Arabic and 3 for Japanese.
     */
    public static boolean isAr() {
        int posLastTmp = SpUtls.getInt("KEY_LANG_POS");
        return posLastTmp == 9;
    }

    public static boolean isJP() {
        int posLastTmp = SpUtls.getInt("KEY_LANG_POS");
        return posLastTmp == 3;
    }

    public static int langPos() {
        return SpUtls.getInt("KEY_LANG_POS");
    }

    public static boolean isIt() {
        int posLastTmp = SpUtls.getInt("KEY_LANG_POS");
        return posLastTmp == 7;
    }

    public static boolean isDe() {
        int posLastTmp = SpUtls.getInt("KEY_LANG_POS");
        return posLastTmp == 4;
    }

    public static boolean isFr() {
        int posLastTmp = SpUtls.getInt("KEY_LANG_POS");
        return posLastTmp == 5;
    }

    public static boolean isEs() {
        int posLastTmp = SpUtls.getInt("KEY_LANG_POS");
        return posLastTmp == 6;
    }

    /**
     * Brings the stored index in line with the effective language code. That code is the system
     * one unless the user has confirmed a choice, in which case getLangName turns the stored index
     * back into a code. Any code not listed below, "en" included, maps to 2; for example, a system
     * code of "de" with no user choice stores 4.
     */
    public static void initLang() {
        String lang = LanguageUtil.getLanguageCode();
        int set_lange = SpUtls.getIntByDefault("KEY_SET_LANG");
        if (set_lange == 1) {
            if (SpUtls.getIntByDefault("KEY_LANG_POS") >= 0) {
                lang = getLangName();
            }
        }

        String last = SpUtls.get("KEY_LAST_LANG");
        LogUtils.i("语言设置:set_lange:" + set_lange);
        LogUtils.i("语言设置:lang:" + lang);
        LogUtils.i("语言设置:last:" + last);
        // An unchanged code leaves the stored index alone, so the mapping below runs only when the
        // effective language differs from the one last recorded under "KEY_LAST_LANG".
        if (TextUtils.equals(lang, last)) {
            return;
        }
        if (TextUtils.equals("zh-Hans", lang))
            SpUtls.put("KEY_LANG_POS", 0);
        else if (TextUtils.equals("zh-Hant", lang))
            SpUtls.put("KEY_LANG_POS", 1);
        else if (TextUtils.equals("ja", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 3);
        } else if (TextUtils.equals("de", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 4);
        } else if (TextUtils.equals("fr", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 5);
        } else if (TextUtils.equals("es", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 6);
        } else if (TextUtils.equals("it", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 7);
        } else if (TextUtils.equals("ko", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 8);
        } else if (TextUtils.equals("ar", lang)) {
            Utils.LogE("lang:" + lang);
            SpUtls.put("KEY_LANG_POS", 9);
        } else
            SpUtls.put("KEY_LANG_POS", 2);

        SpUtls.put("KEY_LAST_LANG", lang);
    }

    /**
     * Once the user has confirmed a choice, index 0 gives "zh-Hans" and index 1 gives "zh-Hant",
     * since getLanguage on both Chinese locales would return just "zh". Other indices take the
     * matching locale's language, for example 3 gives "ja", and an index outside 0–9 gives "en".
     * Without a user choice this returns the system code from LanguageUtil.
     */
    public static String getLangName() {
        String lang;
        int set_lange = SpUtls.getIntByDefault("KEY_SET_LANG");
        if (set_lange == 1) {
            Locale[] locales = new Locale[]{Locale.SIMPLIFIED_CHINESE, Locale.TAIWAN, Locale.ENGLISH, Locale.JAPAN, Locale.GERMANY, Locale.FRENCH, new Locale("es"), Locale.ITALY, Locale.KOREA, new Locale("ar")};
            int langPos = SpUtls.getInt("KEY_LANG_POS");
            if (langPos < 0 || langPos >= 10) {
                lang = "en";
            } else {
                if (langPos == 0) {
                    //简体、繁体中文单独处理
                    lang = "zh-Hans";
                } else if (langPos == 1) {
                    lang = "zh-Hant";
                } else
                    lang = locales[langPos].getLanguage();
            }
        } else {
            lang = LanguageUtil.getLanguageCode();
        }
        LogUtils.i("语言设置:获取到:lang:" + lang);
        return lang;
    }


    /**
     * Picks the asset page of the privacy policy (pri true) or of the user agreement (pri false)
     * by the stored index; both lists follow the language row order, so index 4 gives the German
     * page.
     */
    public static String url(boolean pri) {
        List<String> strings = new ArrayList<>();
        if (pri) {
            strings.add("file:android_asset/privacyPolicy_zh-Hans.html");
            strings.add("file:android_asset/privacyPolicy_zh-Hant.html");
            strings.add("file:android_asset/privacyPolicy_en.html");
            strings.add("file:android_asset/privacyPolicy_ja.html");
            strings.add("file:android_asset/privacyPolicy_de.html");
            strings.add("file:android_asset/privacyPolicy_fr.html");
            strings.add("file:android_asset/privacyPolicy_es.html");
            strings.add("file:android_asset/privacyPolicy_it.html");
            strings.add("file:android_asset/privacyPolicy_ko.html");
            strings.add("file:android_asset/privacyPolicy_ar.html");

        } else {
            strings.add("file:android_asset/userAgreement_zh-Hans.html");
            strings.add("file:android_asset/userAgreement_zh-Hant.html");
            strings.add("file:android_asset/userAgreement_en.html");
            strings.add("file:android_asset/userAgreement_ja.html");
            strings.add("file:android_asset/userAgreement_de.html");
            strings.add("file:android_asset/userAgreement_fr.html");
            strings.add("file:android_asset/userAgreement_es.html");
            strings.add("file:android_asset/userAgreement_it.html");
            strings.add("file:android_asset/userAgreement_ko.html");
            strings.add("file:android_asset/userAgreement_ar.html");

        }

        int langPos = SpUtls.getInt("KEY_LANG_POS");

        // Simplified Chinese privacy policy uses the separate "_cn" page unless
        // AppTool.isGooglePlay returns true; the user agreement has no such variant.
        if (langPos == 0 && pri && !AppTool.isGooglePlay())
            return "file:android_asset/privacyPolicy_zh-Hans_cn.html";
        else
            return strings.get(langPos);
    }

}
