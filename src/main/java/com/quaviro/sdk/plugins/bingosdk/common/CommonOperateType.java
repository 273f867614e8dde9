package com.quaviro.sdk.plugins.bingosdk.common;

/** 通用操作类型 */
public final class CommonOperateType {
	/** 用户信息更新 */
	public static final int GME_USER_UPDATE = 0x00;

	/** 个推通知 */
	public static final int GT_RECEIVE_NOTIFICATION = 0x01;

	/** 游戏事件 */
	public static final int ON_GAME_EVENT = 0x02;

	/** 抖音授权界面 */
	public static final int ON_DOUYIN_AUTHINFO = 0x03;

	/** 抖音授权通知 */
	public static final int ON_DOUYIN_OAUTHALERT = 0x04;

	/** 通知切换登录 */
	public static final int ON_CHANGE_LOGIN = 0x05;

	/** 通知显示其他登录方式 */
	public static final int ON_OTHER_LOGIN_WAY = 0x06;

	/** 协议已同意 */
	public static final int ON_AGREEMENT_AGREED = 0x07;
}
