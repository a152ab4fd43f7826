/*
 * Two static helpers: one reads the app's version name from the package manager, the other fills a
 * TextView with an agreement sentence. In that sentence, two tappable phrases call back into an
 * OnPrivateEvent. All of the sentence's words come from string resources, and the code only fixes
 * their order, the spacing around the connector and the link styling.
 */
package com.sollaria.module_base.base_util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollaria.module_base.R;
import com.sollaria.module_base.event.OnPrivateEvent;

public class AppUtil {

	/**
	 * 版本名
	 */
	public static String getVersion(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while reading the package info falls back to this fixed message instead of
		// propagating.
		return "无法获取到版本号";
	}


	public static void showPrivate(Context context, TextView tvPrivate, OnPrivateEvent onPrivateEvent) {

		String s0 = context.getString(R.string.login_ag_t1);
		String s1 = context.getString(R.string.account_profile_user_agreement);
		String s2 = context.getString(R.string.and_text);
		String s3 = context.getString(R.string.account_profile_privacy);
		// The text is built as intro, first link, spaced connector, second link; for example intro
		// "A", links "B" and "D" and connector "C" give "AB C D".
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(s0);

		SpannableString colorS1 = new SpannableString(s1);
		// Each link has its own ClickableSpan; with a null onPrivateEvent the link stays tappable
		// but does nothing.
		colorS1.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if (onPrivateEvent != null) {
					onPrivateEvent.toUser();
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				// This override replaces the default drawing, which would also apply the theme
				// link colour, so only the underline is set here and the colour comes from the
				// ForegroundColorSpan below.
				ds.setUnderlineText(true);
			}
		}, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		colorS1.setSpan(new ForegroundColorSpan(Color.parseColor("#292929")), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(colorS1);

		String s23 = " " + s2 + " ";
		spannableStringBuilder.append(s23);

		SpannableString colorS3 = new SpannableString(s3);
		colorS3.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if (onPrivateEvent != null) {
					onPrivateEvent.toPrivate();
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setUnderlineText(true);
			}
		}, 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		colorS3.setSpan(new ForegroundColorSpan(Color.parseColor("#292929")), 0, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(colorS3);

		// Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
		// neither link would respond.
		tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
		tvPrivate.setText(spannableStringBuilder);

	}


}
