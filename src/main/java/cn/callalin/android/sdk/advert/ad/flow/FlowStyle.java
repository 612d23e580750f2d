/*
 * Flow ad style contract that extends AdViewProvider and declares the same getters as
 * FlowBaseStyle without inheriting them, plus getIconRes, which must return a drawable resource
 * id.
 */
package cn.callalin.android.sdk.advert.ad.flow;

import androidx.annotation.DrawableRes;

import cn.callalin.android.sdk.advert.ad.common.AdViewProvider;

public interface FlowStyle extends AdViewProvider {
	
	/**
	 * 获取水平的内边距
	 */
	public int getPaddingHorizontal();
	
	/**
	 * 获取垂直的内边距
	 */
	public int getPaddingVertical();

	/**
	 * 获取图标
	 */
	@DrawableRes
	public int getIconRes();
	
	/**
	 * 获取背景颜色
	 */
	public int getBackgroundColor();
	
	/**
	 * 获取分割线的颜色
	 */
	public int getDividerColor();
	
	/**
	 * 获取文字的大小
	 */
	public int getTextSize();
	
	/**
	 * 获取最大数量
	 */
	public int getMaxCount();
	
}
