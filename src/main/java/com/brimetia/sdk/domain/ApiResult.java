/*
 * Holds a result code, message and signature string, all set once through the constructor.
 */
package com.brimetia.sdk.domain;

public class ApiResult {
	
	public int code;

	public String msg;
	
	public String sign;

    public ApiResult(int code, String msg, String sign) {
        this.code = code;
        this.msg = msg;
        this.sign = sign;
    }
}
