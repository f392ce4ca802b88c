/*
 * Serializable voucher record filled from one JSON object by parseVoucher, which also builds the
 * display text in msg; parsing never touches isSelect.
 */
package com.brimetia.sdk.domain;

import java.io.Serializable;

import org.json.JSONObject;

public class VoucherInfo implements Serializable {
	/**优惠券类型**/
	public int type;
	/**优惠券title**/
	public String title;
	/**id**/
	public int voucherId;
	/**金额**/
	public int money;
	/**折扣**/
	public double discount;
	/**使用条件**/
	public int useCondition;
	/**游戏名称**/
	public String game;
	/**游戏id**/
	public int gameId;
	/**过期时间**/
	public String endTime;
	/**提示信息**/
	public String msg;
	/**是否被选中**/
	public boolean isSelect;
	
	/**
	 * Missing keys fall back to org.json defaults: 0 for ints, an empty string for text and NaN
	 * for discount. The restmoney key feeds money.
	 */
	public void parseVoucher(JSONObject json) {
		type = json.optInt("type");
		title = json.optString("title");
		voucherId = json.optInt("id");
		money = json.optInt("restmoney");
		discount = json.optDouble("discount");
		useCondition = json.optInt("usecondition");
		game = json.optString("game");
		gameId = json.optInt("gameid");
		endTime = json.optString("endtime");
		// gameId 0 selects the wording for any game. For example, usecondition 100 with gameid 0
		// gives a message that top-ups of 100 or more qualify in any game.
		if(gameId == 0){
			msg = "·使用条件:通用\n充值"+useCondition+"或以上金额可使用";
		}else{
			msg = "·使用条件:仅限"+game+"\n充值"+useCondition+"或以上金额可使用";
		}
	}
	@Override
	public String toString() {
		return "VoucherInfo [type=" + type + ", title=" + title
				+ ", voucherId=" + voucherId + ", money=" + money
				+ ", discount=" + discount + ", usecondition="
				+ useCondition + ", game=" + game
				+ ", gameid=" + gameId + ", endtime=" + endTime
				+ ", msg=" + msg + ", isSelect=" + isSelect + "]";
	}
	
	

}
