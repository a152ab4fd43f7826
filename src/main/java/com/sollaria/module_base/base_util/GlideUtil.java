/*
 * Singleton wrapper around Glide that loads an image path into an ImageView, tying each request to
 * the view's context. Variants add a default image shown while loading and on error, a centre crop
 * followed by rounded corners, or a circular crop. Every variant except the rounded one fades the
 * result in.
 */
package com.sollaria.module_base.base_util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

	/**
	 * Holder idiom: the instance is created lazily and once, when getInstance first runs.
	 */
	private static class GlideUtilHolder {
		private static GlideUtil instance = new GlideUtil();
	}

	public static GlideUtil getInstance() {
		return GlideUtilHolder.instance;
	}

	private GlideUtil() {
	}


	/**
	 * 加载普通图片
	 */
	public void loadImage(ImageView imageView, String path) {
		Glide.with(imageView.getContext())
			.load(path)
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(imageView);
	}

	/**
	 * 加载普通图片
	 */
	public void loadImage(ImageView imageView, String path,Drawable defDrawable) {
		// The same drawable serves as placeholder and error image, so a failed load leaves the
		// default showing.
		Glide.with(imageView.getContext())
			.load(path)
			.apply(RequestOptions.errorOf(defDrawable).placeholder(defDrawable))
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(imageView);
	}

	/**
	 * 加载普通图片
	 */
	public void loadImage(ImageView imageView, String path,int defDrawableRes) {
		Glide.with(imageView.getContext())
			.load(path)
			.apply(RequestOptions.errorOf(defDrawableRes).placeholder(defDrawableRes))
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(imageView);
	}

	/**
	 * 加载圆角图片
	 */
	public void loadRoundImage(ImageView imageView, String path, int radius) {
		// CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image;
		// Glide reads radius in pixels, and no cross-fade is applied here.
		Glide.with(imageView.getContext())
			.load(path)
			.transform(new CenterCrop(), new RoundedCorners(radius))
			.into(imageView);
	}

	/**
	 * 加载圆形图片
	 */
	public void loadCircleImage(ImageView imageView, String path) {
		// CircleCrop crops the image to a circle inside the view's bounds.
		Glide.with(imageView.getContext())
			.load(path)
			.transition(new DrawableTransitionOptions().crossFade())
			.transform(new CircleCrop())
			.into(imageView);
	}


}
