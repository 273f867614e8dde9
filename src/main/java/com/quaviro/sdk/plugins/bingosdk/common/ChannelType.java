package com.quaviro.sdk.plugins.bingosdk.common;

/** 渠道类型定义 */
public final class ChannelType {

	/** 微信渠道 */
	public static final int WECHAT = 0x00;

	/** TapTap渠道 */
	public static final int TAPTAP = 0x01;

	/** 头条小游戏渠道 */
	public static final int TTGAME = 0x02;

	/** 头条开放平台渠道 */
	public static final int TTOPEN = 0x04;

}
