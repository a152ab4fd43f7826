/*
 * Holds the language tags zh and en that the email login sends with its code requests.
 */
package com.belvenor.oladanceearphone.ui.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps the annotation in class files but not at runtime.
 */
@Retention(RetentionPolicy.CLASS)
public @interface LoginLanguageType {
    String CHINESE = "zh";
    String ENGLISH = "en";
}
