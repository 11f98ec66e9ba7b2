/*
 * JSON key names for UC login results, written by getLoginInfo, and for pay requests, read by
 * raldeRoPay.
 */
package com.raldero.sdksign;

/**
 * UC参数的key.
 */
public final class UCKeys {

	/**
	 * 登陆参数
	 */
	public static class ELoginKeys {
		public static String SessionId = "sessionid";
		public static String Code = "code";
		
	}
	
	/**
	 * 支付参数
	 */
	public static class EPayGoods {
		public static String CustomInfo = "customInfo";
		public static String Amount = "amount";
	}
}
