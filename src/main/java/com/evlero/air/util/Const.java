/*
 * Holds shared integer codes that name interface calls and callbacks, plus string keys for message
 * content and for pay-related JSON fields carried in intents.
 */
package com.evlero.air.util;

public class Const {

	
	//Interface
	public static final int Interf_Call_Null = -1;
	/**
	 * Call codes are not in numeric order and skip values such as 4 and 12 to 21; each code is
	 * distinct, so match by constant rather than by position.
	 */
	public static final int Interf_Call_Pay = 0;
	public static final int Interf_Call_GetMacAdress = 1;
	public static final int Interf_Call_ShowMsg = 2;
	public static final int Interf_Call_ShowDialog = 3;
	public static final int Interf_Call_OpenUrl = 6;
	public static final int Interf_Call_GetVersionNumber = 5;
	public static final int Interf_Call_GetIMEI = 7;
	public static final int Interf_Call_GetSubscribeStatus = 23;
	public static final int Interf_Call_StartSubscrible = 24;
	public static final int Interf_Call_GetPhoneModel = 8;
	public static final int Interf_Call_GetChannel = 10;
	public static final int Interf_Call_GetIsLink= 11;
	public static final int Interf_Call_GetFontSwitch= 22;
	public static final int Interf_Call_IsMusicOpen = 25;
	public static final int Interf_Call_Exit = 26;
	public static final int Interf_Call_GetApkSign = 9;
	
	/**
	 * Callback codes reuse the call numbers (Pay is 0 in both), so the two sets must be told apart
	 * by context.
	 */
	public static final int Interf_Callback_Null = -1;

	public static final int Interf_Callback_Pay = 0;

	public static final int Interf_Callback_Exit = 1;
	
	public static final String Msg_Content_Key ="msgContentKey";


	//intent json key
	  public static final String IT_JKEY_PAYSTATE = "payState"; 
	  /**
	   * Price, type and ID keys sit alongside payState as the pay-related JSON field names.
	   */
	  public static final String IT_JKEY_PAYPRICE = "payPrice"; 
	  public static final String IT_JKEY_PAYTYPE = "payType"; 
	  public static final String IT_JKEY_PAYID = "payID"; 
}
