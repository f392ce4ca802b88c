/*
 * Sends the SDK's requests to its server and turns the replies into ResultCode objects, strings,
 * booleans, numbers or voucher maps. Each public method builds a JSONObject from its arguments,
 * posts it with doRequest, and reads the reply stream with unzip, parseIs2Str or parseIs3Str. On
 * the main path, doRequest encodes the JSON text with Encrypt.encode and gzips it, and unzip
 * gunzips the reply and runs Encrypt.decode on it. getInstance must run first, because it sets the
 * static Context that every request uses for its HTTP client and toasts. Several replies are
 * written into static fields of SDKService and Constants, and most failures are only logged and
 * come back as null or default values.
 */
package com.brimetia.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.ApiResult;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.domain.UpdateInfo;
import com.brimetia.sdk.domain.VoucherInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataImpl {
	private static final String TAG = "GetDataImpl";
	/**
	 * Static and replaced on every getInstance call, even when the instance already exists, so
	 * requests always use the context from the most recent call.
	 */
	private static Context mContext;
	/**
	 * Created lazily on the first getInstance call and reused for every later call.
	 */
	private static GetDataImpl getdataImpl = null;

	private GetDataImpl() {

	}

	/**
	 * 数据压缩
	 */
	public static void compress(InputStream inStream, OutputStream out)
			throws IOException {
		// Copies the input in 1024-byte chunks until read returns -1. The input stream is left
		// open. Closing the gzip stream also closes out.
		GZIPOutputStream gzout = new GZIPOutputStream(out);
		byte[] buf = new byte[1024];
		int len;
		while ((len = inStream.read(buf, 0, buf.length)) != -1) {
			gzout.write(buf, 0, len);
		}
		// finish writes the gzip trailer. Without it, the bytes in out would not be a complete
		// gzip stream.
		gzout.finish();
		gzout.close();
	}

	/**
	 * 数据压缩
	 */
	public static byte[] compress(byte[] data) {
		// Returns null instead of throwing when compression fails, so callers get either a
		// complete gzip array or null.
		byte[] output = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			compress(bais, baos);
			// The array is taken after compress has finished and closed the gzip stream, so it
			// already holds the trailer.
			output = baos.toByteArray();
			baos.flush();
			baos.close();
			bais.close();
		} catch (Exception e) {
			Logger.msg("数据压缩异常！");
			e.printStackTrace();
			output = null;
		}
		return output;
	}

	/**
	 * 单例模式
	 */
	public static GetDataImpl getInstance(Context context) {
		// 单例模式
		if (getdataImpl == null) {
			getdataImpl = new GetDataImpl();
		}
		// The context is set outside the null check, so every caller's context replaces the stored
		// one.
		mContext = context;
		return getdataImpl;
	}

	/**
	 * 数据解压
	 */
	public static String unzip(InputStream in) {
		// Returns null when the stream is null or when reading fails with an IOException.
		// Otherwise it returns the gunzipped text after Encrypt.decode.
		String outString = null;
		try {
			if (in != null) {
				GZIPInputStream gzin = new GZIPInputStream(
						new BufferedInputStream(in));
				Log.i("kd", "文件解压中1。。。");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int len;
				byte[] buf = new byte[1024];
				// GZIPInputStream returns -1 at end of data, which ends the loop.
				while ((len = gzin.read(buf)) > 0) {
					baos.write(buf, 0, len);
				}

				// Closing the gzip wrapper also closes the response stream that doRequest
				// returned.
				gzin.close();
				baos.close();
				// The bytes become text with the platform default charset. The raw text is logged
				// before it is decoded.
				outString = new String(baos.toByteArray());
				Logger.msg("service back data:" + outString);
				outString = Encrypt.decode(outString);
			} else {
				Logger.msg("没有输入流========");
			}
		} catch (IOException e) {
			Logger.msg("解压文件异常:" + e.getMessage());
			e.printStackTrace();
		}
		return outString;
	}

	// 账号一键注册
	public ResultCode UserOneKeyRegister(String jsonStr) {
		// The returned ResultCode is never null. When there is no reply or the reply is not valid
		// JSON, it keeps its default fields.
		InputStream in = doRequest("http://sdktest.vendor.example/oneRegister.php", jsonStr);
		ResultCode code = new ResultCode();
		try {
			String result = unzip(in);
			if (result != null) {
				JSONObject json = new JSONObject(result);
				code.parseLogin(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	// 支付宝充值
	public ResultCode alipay2server(String orderid, double paymoney,
			String channelid, String gameid, String payname, String productid,
			String productname, String paytitle, String usertoken,
			String notifyurl, String username, String agentbill_time, String fcallbackurl,String payExtra, int voucherid,
			double voucherje) {
		// Stays null unless a reply arrives and parses, so callers must check for null before
		// reading the result.
		ResultCode rc = null;
		try {
			JSONObject jobject = new JSONObject();
			jobject.put("a", orderid);
			jobject.put("b", paymoney);
			jobject.put("c", channelid);
			jobject.put("d", gameid);
			jobject.put("e", payname);
			jobject.put("f", productid);
			jobject.put("g", productname);
			jobject.put("h", paytitle);
			jobject.put("j", usertoken);
			jobject.put("k", notifyurl);
			jobject.put("l", username);
			jobject.put("n", payExtra);
			jobject.put("fcallbackurl", fcallbackurl);
			jobject.put("o", voucherid);
			jobject.put("p", voucherje);

			InputStream in = doRequest("http://sdktest.vendor.example/alipay/alipay.php",
					jobject.toString());

			String result = unzip(in);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				rc = new ResultCode();
				rc.parseStatus(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Same flow as alipay2server, with a shorter set of letter keys and a different endpoint. It
	 * returns null when there is no reply.
	 */
	public ResultCode alipay3server(String a, int b, String c,String f, String g,
			String h, String j, String k) {
		ResultCode rc = null;
		try {
			JSONObject jobject = new JSONObject();
			jobject.put("a", a);
			jobject.put("b", b);
			jobject.put("c", c);
			jobject.put("f", f);
			jobject.put("g", g);
			jobject.put("h", h);
			jobject.put("j", j);
			jobject.put("k", k);
			InputStream in = doRequest("http://sdktest.vendor.example/alipay/alipay_buy_coin.php",
					jobject.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				rc = new ResultCode();
				rc.parseStatus(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * Returns null when there is no reply. Otherwise it fills code, msg and data straight from the
	 * reply object.
	 */
	public ResultCode backToCharge(String name, int money, String game, int id) {
		ResultCode rc = null;
		try {
			JSONObject json = new JSONObject();
			json.put("username", name);
			json.put("money", money);
			json.put("gameid", game);
			json.put("id", id);

			InputStream in = doRequest("http://sdktest.vendor.example/iniPay.php",
					json.toString());

			String result = unzip(in);
			if (result != null) {
				JSONObject obj = new JSONObject(result);
				rc = new ResultCode();
				// A missing or JSON-null field falls back to 0 or "". A code that is not numeric
				// makes getInt throw; the catch then returns rc with its default fields, because
				// rc was created before the throw.
				rc.code = obj.isNull("code") ? 0 : obj.getInt("code");
				rc.msg = obj.isNull("msg") ? "" : obj.getString("msg");
				rc.data = obj.isNull("data") ? "" : obj.getString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	// 财付通充值
	public ResultCode caifutongCharge(String a, int b, String c, String d,
			String e, String f, String g, String h, String j, String k,
			String l,String fcallbackurl,String m) {
		// Returns null unless the reply parses. parsePayInfo decides which reply fields end up in
		// the ResultCode.
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("a", a);
			json.put("b", b);
			json.put("c", c);
			json.put("d", d);
			json.put("e", e);
			json.put("f", f);
			json.put("g", g);
			json.put("h", h);
			json.put("j", j);
			json.put("k", k);
			json.put("l", l);
			json.put("fcallbackurl", fcallbackurl);
			json.put("m", m);

			InputStream in = doRequest("http://sdktest.vendor.example/tenpay/tenpay.php", json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				ret.parsePayInfo(backValue);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return ret;

	}

	public ResultCode changeTTB(String a, double b, String c, String d,
			String e, String f, String g, String h, String j, String k,
			String l, String m, String fcallbackurl,int n,double o) {
		// Same pattern, read with parseReceipt. The b and o amounts are doubles and n is an int.
		ResultCode rc = null;
		try {
			JSONObject json = new JSONObject();
			json.put("a", a);
			json.put("b", b);
			json.put("c", c);
			json.put("d", d);
			json.put("e", e);
			json.put("f", f);
			json.put("g", g);
			json.put("h", h);
			json.put("j", j);
			json.put("k", k);
			json.put("l", l);
			json.put("m", m);
			json.put("n", n);
			json.put("o", o);
			json.put("fcallbackurl", fcallbackurl);
			// Logs the full request payload before it is encoded.
			Logger.msg("json :" + json.toString());
			InputStream in = doRequest("http://sdktest.vendor.example/ttbpay/ttbnew.php", json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				rc = new ResultCode();
				rc.parseReceipt(jsonObject);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return rc;
	}

	/**
	 * 检查用户是否有支付密码
	 * 
	 * @param userId
	 */
	public String checkHasPsw(String userId) {
		// Returns the reply's "a" string. If there is no reply, or "a" is missing so getString
		// throws, it returns null.
		String password = null;

		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			InputStream in = doRequest("http://sdktest.vendor.example/sdkfloat/payindex.php", json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject result_json = new JSONObject(result);
				password = result_json.getString("a");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return password;
	}

	/**
	 * 确认支付密码
	 */
	public String checkPsw(String userId, String password) {
		// Returns the reply's "a" string. It returns null when there is no reply or "a" is
		// missing.
		String password_result = null;

		JSONObject json = new JSONObject();
		try {
			json.put("userid", userId);
			json.put("password", password);
			InputStream in = doRequest("http://sdktest.vendor.example/sdkfloat/payconfirm.php", json
					.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject result_json = new JSONObject(result);
				password_result = result_json.getString("a");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return password_result;

	}

	/*
	 * 请求服务器(带返回值)
	 */
	public InputStream doRequest(String url, String jsonStr) {
		// Returns the response entity's stream unread, or null. The caller must consume it; unzip
		// does so and also closes it.
		InputStream in = null;
		// The client comes from NetworkImpl using the current static context. If the client is
		// null, no request is made and null is returned.
		HttpClient httpClient = NetworkImpl.getHttpClient(mContext);
		if (httpClient != null) {
			HttpPost post = new HttpPost(url);
			post.setHeader("content-type", "text/html");
			// The body is JSON text, then Encrypt.encode, then bytes in the default charset, then
			// gzip. With a null jsonStr the post is sent with no body.
			if (jsonStr != null) {
				String jsonEn = Encrypt.encode(jsonStr);
				post.setEntity(new ByteArrayEntity(compress(jsonEn.getBytes())));
			}
			// Makes at most two attempts. A non-200 status waits 3 seconds and retries once. For
			// example, a 500 followed by a 200 returns the second response after about 3 seconds.
			int count = 0;
			while (count < 2) {
				try {
					HttpResponse response = httpClient.execute(post);
					if (response.getStatusLine().getStatusCode() == 200) {
						in = response.getEntity().getContent();
						break;
					}
					count++;
					Thread.sleep(3000);
					// The toast appears only after the second non-200 attempt and its 3-second
					// wait.
					if (count == 2) {
						Util.showToast(mContext, "请求超时");
					}
				} catch (Exception e) {
					Logger.msg("网络连接异常");
					e.printStackTrace();
					// Any exception, including an interrupt during the sleep, ends the loop at
					// once with null and no retry.
					break;
				}
			}
		}
		return in;
	}

	/**
	 * 请求服务器，数据不加密不压缩
	 */
	public InputStream doRequestThree(String url, String jsonStr) {
		// Unlike doRequest, this sends jsonStr as plain bytes with no encoding or gzip, and a null
		// url returns null. Exceptions from execute also count as a failed attempt.
		InputStream in = null;
		if (url != null) {
			HttpClient httpClient = NetworkImpl.getHttpClient(mContext);
			if (httpClient != null) {
				HttpPost post = new HttpPost(url);
				post.setHeader("content-type", "text/html");
				if (jsonStr != null) {
					post.setEntity(new ByteArrayEntity(jsonStr.getBytes()));
				}
				int count = 0;
				while (count < 2) {
					try {
						HttpResponse response = httpClient.execute(post);
						if (response.getStatusLine().getStatusCode() == 200) {
							in = response.getEntity().getContent();
							break;
						}
					} catch (ClientProtocolException e) {
						Logger.msg("网络连接异常");
						e.printStackTrace();
					} catch (IOException e) {
						Logger.msg("网络连接异常");
						e.printStackTrace();
					}
					// Every failed attempt sleeps 3 seconds, so two failures add about 6 seconds
					// before null is returned.
					count++;
					try {
						Thread.sleep(3000);
						if (count == 2) {
							Util.showToast(mContext, "请求超时");
						}
					} catch (InterruptedException e) {
						Logger.msg("网络连接异常");
						e.printStackTrace();
					}
				}
			}
		}
		return in;
	}

	/**
	 * 请求服务器，数据不加密不压缩
	 */
	public InputStream doRequesttwo(String url, String jsonStr) {
		// Behaves the same as doRequestThree: a plain body, two attempts with 3-second waits, and
		// a toast after the second failure.
		InputStream in = null;
		if (url != null) {
			HttpClient httpClient = NetworkImpl.getHttpClient(mContext);
			if (httpClient != null) {
				HttpPost post = new HttpPost(url);
				post.setHeader("content-type", "text/html");
				if (jsonStr != null) {
					post.setEntity(new ByteArrayEntity(jsonStr.getBytes()));
				}
				int count = 0;
				while (count < 2) {
					try {
						HttpResponse response = httpClient.execute(post);
						if (response.getStatusLine().getStatusCode() == 200) {
							in = response.getEntity().getContent();
							break;
						}
					} catch (ClientProtocolException e) {
						Logger.msg("网络连接异常");
						e.printStackTrace();
					} catch (IOException e) {
						Logger.msg("网络连接异常");
						e.printStackTrace();
					}
					count++;
					try {
						Thread.sleep(3000);
						if (count == 2) {
							Util.showToast(mContext, "请求超时");
						}
					} catch (InterruptedException e) {
						Logger.msg("网络连接异常");
						e.printStackTrace();
					}
				}
			}
		}
		return in;
	}

	// 充值
	public List getChannelMsg(String jsonStr) {
		// Makes no request and does not read jsonStr. It always returns the same three ApiResult
		// entries, with ids 1, 2 and 3.
		List list = new ArrayList<>();
		ApiResult apiResult = new ApiResult(1, "", "支付宝支付");
		ApiResult apiResult2 = new ApiResult(2, "", "银联支付");
		ApiResult apiResult3 = new ApiResult(3, "", "其他支付");

		list.add(apiResult);
		list.add(apiResult2);
		list.add(apiResult3);

		return list;
	}

	public ResultCode getChargeInfo(String goods_name, String appid,
			String imeil, String agent, String gameid, String amount,
			String username, String paytype, String type) {
		// The amount is sent as a String here. The reply's code, msg and data fall back to 0, ""
		// and "" when missing.
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("goods_name", goods_name);
			json.put("appid", appid);
			json.put("imeil", imeil);
			json.put("agent", agent);
			json.put("gameid", gameid);
			json.put("amount", amount);
			json.put("username", username);
			json.put("paytype", paytype);
			json.put("type", type);
			InputStream in = doRequest("http://sdktest.vendor.example/sdkpay/index.php", json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				ret.code = backValue.isNull("code") ? 0 : backValue.getInt("code");
				ret.msg = backValue.isNull("msg") ? "" : backValue.getString("msg");
				ret.data = backValue.isNull("data") ? "" : backValue.getString("data");
			} else {
				ret = null;
				Log.i("ChargeActivity", "获取信息请求返回为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public InputStream getImgFromNet(String url) {
		// Posts with no body and returns the raw stream, which the caller must read and close.
		return doRequesttwo(url, null);
	}

	/**
	 * 获取支付信息
	 *
	 * @param roleid
	 * @param goods_note
	 * @param goodsname
	 * @param appid
	 * @param imeil
	 * @param agent
	 * @param gameid
	 * @param amount
	 * @param serverid
	 * @param username
	 * @param paytype
	 * @param attach
	 * @param voucherid
	 * @param type
	 */
	public ResultCode getPayInfo(String roleid, String goods_note,
			String goodsname, String appid, String imeil, String agent,
			String gameid, String amount, String serverid, String username,
			String paytype, String attach, int voucherid, String type) {
		// Same endpoint and reply handling as getChargeInfo, plus role, server, attach and voucher
		// fields.
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("roleid", roleid);
			json.put("goods_note", goods_note);
			json.put("goods_name", goodsname);
			json.put("appid", appid);
			json.put("imeil", imeil);
			json.put("agent", agent);
			json.put("gameid", gameid);
			json.put("amount", amount);
			json.put("serverid", serverid);
			json.put("username", username);
			json.put("paytype", paytype);
			json.put("attach", attach);
			json.put("voucherid", voucherid);
			json.put("type", type);

			InputStream in = doRequest("http://sdktest.vendor.example/sdkpay/index.php", json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				ret.code = backValue.isNull("code") ? 0 : backValue.getInt("code");
				ret.msg = backValue.isNull("msg") ? "" : backValue.getString("msg");
				ret.data = backValue.isNull("data") ? "" : backValue.getString("data");
			} else {
				ret = null;
				Log.i("ChargeActivity", "获取信息请求返回为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;

	}

	/**
	 * 查询余额
	 * 
	 * @param jsonStr
	 */
	public int getTTB(String jsonStr) {
		InputStream in = null;
		// Returns 0 when there is no reply, "b" is missing, or parsing fails, so a zero balance
		// looks the same as a failure.
		int ttb = 0;
		in = doRequest("http://sdktest.vendor.example/ttbpay/getTTB.php", jsonStr);
		try {
			String result = unzip(in);
			if (result != null) {
				JSONObject json = new JSONObject(result);
				ttb = json.isNull("b") ? 0 : json.getInt("b");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ttb;
	}

	/**
	 * 请求是否有余额
	 *
	 * @param jsonStr
	 */
	public ResultCode getTTBTwo(String jsonStr) {
		ResultCode ret = null;
		JSONObject backValue;
		try {
			// Starts as an empty object so that parseToken always runs. With no reply, the
			// ResultCode is parsed from an empty object.
			backValue = new JSONObject();
			String result = unzip(doRequest("http://sdktest.vendor.example/ttbpay/getTTB.php", jsonStr));
			if (result != null) {
				backValue = new JSONObject(result);

			}
			ret = new ResultCode();
			ret.parseToken(backValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;

	}

	public void getTelAndQQ() {
		try {
			Logger.msg("获取qq与tel");
			JSONObject json = new JSONObject();
			json.put("a", SDKService.gameId);
			String result = unzip(doRequest(
					"http://sdktest.vendor.example/getKefu.php",
					json.toString()));
			if (result != null) {
				// The reply's "data" field holds JSON as a string, so it is parsed a second time.
				result = new JSONObject(result).getString("data");
				JSONObject json2 = new JSONObject(result);
				// Missing fields fall back to a fixed phone string, "" for b and d, 10 for c and 0
				// for e.
				SDKService.servicePhone = json2.isNull("a") ? "4000000000" : json2
						.getString("a");
				SDKService.serviceQq = json2.isNull("b") ? "" : json2.getString("b");
				SDKService.serviceCount = json2.isNull("c") ? 10 : json2.getInt("c");
				SDKService.serviceNote = json2.isNull("d") ? "" : json2.getString("d");
				SDKService.serviceSwitch = json2.isNull("e") ? 0 : json2.getInt("e");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 检查sdk更新
	 * 
	 * @return UpdateInfo
	 */
	public UpdateInfo getUpdateInfo() {
		InputStream inputStream = null;
		String json = null;
		JSONObject jsonObject = null;
		UpdateInfo info = new UpdateInfo();
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("a", SDKService.appId);
			jObject.put("b", SDKService.agentId);
			// Sends the version name of SDKManager.packageName, which getVersionName looks up.
			jObject.put("c", getVersionName(mContext));
			inputStream = doRequest("http://sdktest.vendor.example/sdkfloat/sdk_download.php", jObject.toString());
			if (inputStream != null) {
				// The reply is read raw with parseIs2Str, without unzip or decoding.
				json = parseIs2Str(inputStream);

			} else {
				Logger.msg("request is null");
			}
			// With no stream, json is still null and this parse throws. The catch then returns an
			// info with nothing set.
			jsonObject = new JSONObject(json);
			info.setPgt(jsonObject.getString("pgt"));
			// pgt "1" is the only value that stores the version and download fields, and it also
			// updates Constants.version. Values 2 to 7 are only logged.
			if (info.getPgt().equals("1")) {
				Logger.msg("成功");
				Constants.version = jsonObject.getString("version");
				info.setVersion(jsonObject.getString("version"));
				info.setDownload(jsonObject.getString("download"));
				inputStream.close();
			} else {
				if (info.getPgt().equals("2")) {
					Logger.msg("appid 或者 agentid 为空");
				} else if (info.getPgt().equals("3")) {
					Logger.msg("查不到游戏");
				} else if (info.getPgt().equals("4")) {
					Logger.msg("更新时间不匹配");
				} else if (info.getPgt().equals("5")) {
					Logger.msg("传输的版本号不在可更新的版本范围内");
				} else if (info.getPgt().equals("6")) {
					Logger.msg("已经是最新版本");
				} else if (info.getPgt().equals("7")) {
					Logger.msg("未发现此数据");
				}
				inputStream.close();
			}

		} catch (Exception e) {
			Logger.msg("检查SDK更新出错");
			e.printStackTrace();
		}
		// Always returns a non-null UpdateInfo, whose fields may be unset after an error.
		return info;
	}

	/**
	 * 获取版本信息
	 * 
	 * @param context
	 */
	public String getVersionName(Context context) {
		String version = null;
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			// Looks up the package named in SDKManager.packageName, not the context's own package.
			// It returns null if that package is not installed.
			pi = pm.getPackageInfo(SDKManager.packageName, 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public ResultCode initCharge(String name, double money, String game) {
		// Returns null when there is no reply. code, msg and data default to 0, "" and "" when
		// missing.
		ResultCode rc = null;
		try {
			JSONObject json = new JSONObject();
			json.put("username", name);
			json.put("money", money);
			json.put("gameid", game);

			InputStream in = doRequest("http://sdktest.vendor.example/iniPay.php",
					json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				rc = new ResultCode();
				rc.code = backValue.isNull("code") ? 0 : backValue.getInt("code");
				rc.msg = backValue.isNull("msg") ? "" : backValue.getString("msg");
				rc.data = backValue.isNull("data") ? "" : backValue.getString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	public ResultCode initSdk(String name, String game, String agent,
			String version) {
		// Same reply handling as initCharge, with a payload of user, game, agent and version.
		ResultCode rc = null;
		try {
			JSONObject json = new JSONObject();
			json.put("username", name);
			json.put("gameid", game);
			json.put("agent", agent);
			json.put("version", version);

			InputStream in = doRequest("http://sdktest.vendor.example/iniSdk.php", json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				rc = new ResultCode();

				rc.code = backValue.isNull("code") ? 0 : backValue.getInt("code");
				rc.msg = backValue.isNull("msg") ? "" : backValue.getString("msg");
				rc.data = backValue.isNull("data") ? "" : backValue.getString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

	/**
	 * 判断手机是否已经绑定平台账号
	 * 
	 * @param userId
	 * @param appId
	 */
	public Boolean isBindPhoneResult(String userId, String appId) {
		// Returns true only when the reply's "a" is true. Any missing reply or parse failure gives
		// false.
		Boolean canBindNum = false;

		JSONObject json = new JSONObject();
		try {
			json.put("a", userId);
			json.put("b", appId);
			InputStream in = doRequest("http://sdktest.vendor.example/sdkfloat/sdkcheckmobile.php", json.toString());
			String result = unzip(in);
			if (result != null && !TextUtils.isEmpty(result)) {
				JSONObject result_json = new JSONObject(result);
				canBindNum = result_json.getBoolean("a");
				if (canBindNum) {
					// Stores the bound number in a static SDKService field so other code can read
					// it. This happens only when "a" is true.
					SDKService.boundMobile = result_json.getString("b");
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return canBindNum;
	}

	public ResultCode login(String jsonStr) {
		// Returns null when there is no reply. If "a" is missing, getString throws and a non-null
		// but unfilled ResultCode is returned.
		ResultCode code = null;
		InputStream in = doRequest("http://sdktest.vendor.example/loginEXT.php", jsonStr);
		try {
			String result = unzip(in);
			if (result != null) {
				code = new ResultCode();
				JSONObject detail = new JSONObject(result);
				// The value "-5" in "a" skips parseDetail. It shows a toast and sets code -5, so
				// the caller sees only that code.
				if("-5".equals(detail.getString("a"))) {
					Util.showToast(mContext, "渠道号配错了亲");
					code.code = -5;
				} else {
					code.parseDetail(detail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	// 退出登录
	public ResultCode loginOut(String jsonStr) {
		// Always returns a non-null ResultCode, filled by parseCode only when a reply parses.
		InputStream in = doRequest("http://sdktest.vendor.example/logout.php", jsonStr);
		ResultCode code = new ResultCode();
		try {
			String result = unzip(in);
			if (result != null) {
				JSONObject detail = new JSONObject(result);
				code.parseCode(detail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	// 口令卡充值
	public ResultCode mobileCardCharge(String p, String m, String k, String h,
			String n, int a, String b, String c, String d, String f, String e,
			String g, String l, String fcallbackurl,String q, String o, String j) {
		// The parameters are not in key order. Each argument is stored under the key with its own
		// name, so the first argument p goes to "p" and the sixth, int a, goes to "a".
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("a", a);
			json.put("b", b);
			json.put("c", c);
			json.put("d", d);
			json.put("e", e);
			json.put("f", f);
			json.put("g", g);
			json.put("h", h);
			json.put("j", j);
			json.put("k", k);
			json.put("l", l);
			json.put("m", m);
			json.put("n", n);
			json.put("o", o);
			json.put("p", p);
			json.put("fcallbackurl", fcallbackurl);
			json.put("q", q);

			InputStream in = doRequest("http://sdktest.vendor.example/cypay/nobankcard/nobankcard.php",
					json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				ret.parseReceipt(backValue);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return ret;
	}

	/**
	 * 通知服务器发起短信验证码
	 * 
	 * @param userId
	 * @param mobile
	 * @param mobilecode
	 * @param type
	 */
	public Boolean notifyServerSendSMS(String userId, String mobile,
			String mobilecode, String type) {
		Boolean canBingNum = false;
		// A null or empty mobile returns false without sending any request.
		if (TextUtils.isEmpty(mobile)) {
			Log.d(TAG, "username: " + userId + "trim: " + mobile);
			return canBingNum;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("a", userId);
			json.put("b", mobile);
			json.put("c", mobilecode);
			json.put("d", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Shares its endpoint with requestServerVerification. Only "a", the user id, differs.
		InputStream in = doRequest("http://sdktest.vendor.example/sdkfloat/sdksms.php", json.toString());
		String result = unzip(in);
		if (result != null && !TextUtils.isEmpty(result)) {
			try {
				JSONObject result_json = new JSONObject(result);
				canBingNum = result_json.getBoolean("a");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return canBingNum;
	}

	// 一码通支付（老）
	public ResultCode onEcoCharge(String money, String ordertime,
			String productid, String productname, int server, String order,
			String username, String payname, String gameid, String notifyurl,
			String orderfrom, String usertoken, String agenttoken) {
		// The reply is read with parseIs3Str, not unzip, and parsed with parseResponse. It returns
		// null when the text is null or not valid JSON.
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("a", server);
			json.put("b", money);
			json.put("c", orderfrom);
			json.put("d", ordertime);
			json.put("e", payname);
			json.put("f", productid);
			json.put("g", productname);
			json.put("h", agenttoken);
			json.put("j", username);
			json.put("n", notifyurl);
			InputStream in = doRequest("http://sdktest.vendor.example/ypaycard/index.php", json.toString());

			String result = parseIs3Str(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				ret.parseResponse(backValue);
			} else {
				ret = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public String onEcoNotify(JSONObject json1) {
		// Posts the caller's JSON as given. It returns the decode2 text, or null when no stream or
		// no text comes back.
		String result = null;
		try {
			result = parseIs3Str(doRequest("http://sdktest.vendor.example/payeco/Return_url.php",
					json1.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 银联充值
	public ResultCode onkeyCharge(String c, String e, String g, String h,
			double b, String k, String j, String f, String a,String fcallbackurl,
			String n, String d, String m, String l, int o, double p) {
		// The result is always non-null. Callers tell outcomes apart by code: 1 for success, -1
		// for a bad or missing reply, and the default code with a message when there is no stream.
		String result = null;
		ResultCode ret = new ResultCode();
		try {
			JSONObject json = new JSONObject();
			json.put("a", a);
			json.put("b", b);
			json.put("c", c);
			json.put("d", d);
			json.put("e", e);
			json.put("f", f);
			json.put("g", g);
			json.put("h", h);
			json.put("j", j);
			json.put("k", k);
			json.put("l", l);
			json.put("m", m);
			json.put("fcallbackurl", fcallbackurl);
			json.put("n", n);
			json.put("o", o);
			json.put("p", p);
			// Uses doRequesttwo, so this payload is posted as plain bytes without encoding or
			// gzip.
			InputStream in = doRequesttwo("http://sdktest.vendor.example/unionpay/appconsume.php",
					json.toString());

			if (in == null) {
				ret.msg = "没有此服务器网址";
			} else {
				result = parseIs2Str(in);
				try {
					// Keeps the text from the first "{" to the last "}". For example,
					// xx{"TN":"7"}yy becomes {"TN":"7"}. With no "{" or no "}" the substring
					// throws, and the reply is treated as garbled.
					result = result.substring(result.indexOf("{"),
							result.lastIndexOf("}") + 1);
				} catch (Exception e2) {
					ret.code = -1;
					ret.msg = "服务端返回了乱码";
					result = null;
				}

				if (result != null) {
					JSONObject jsonObject = new JSONObject(result);
					// The TN value is kept only in the static Constants.TN, for other code to read
					// after this returns. A missing TN throws, which the outer catch reports as
					// code -1.
					Constants.TN = jsonObject.getString("TN");
					ret.code = 1;
				}
			}

		} catch (JSONException e1) {
			ret.code = -1;
			ret.msg = "支付异常，请联系客服";
			e1.printStackTrace();
		}
		return ret;
	}

	// 银联充值
	public ResultCode onkeyCharge2(String c, String e, String g, String h, int b,
			String k, String j, String f, String a, String fcallbackurl,String n,String d,
			String m,String l) {
		// Posts a plain body through doRequestThree. It returns a ResultCode with only a message
		// when there is no stream, null when no braces are found, and code 1 with Constants.TN set
		// on success.
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("a", a);
			json.put("b", b);
			json.put("c", c);
			json.put("d", d);
			json.put("e", e);
			json.put("f", f);
			json.put("g", g);
			json.put("h", h);
			json.put("j", j);
			json.put("k", k);
			json.put("l", l);
			json.put("m", m);
			json.put("fcallbackurl", fcallbackurl);
			json.put("n", n);

			InputStream in = doRequestThree(
					"http://sdktest.vendor.example/ypaycard/index.php",
					json.toString());

			if (in == null) {
				ret = new ResultCode();
				ret.msg = "没有次服务器网址";
				return ret;
			}

			String result = parseIs2Str(in);
			try {
				result = result.substring(result.indexOf("{"),
						result.lastIndexOf("}") + 1);
			} catch (Exception e2) {
				result = null;
			}

			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				Constants.TN = backValue.getString("TN");
				Log.i("hello", "Constants.TN: " + Constants.TN);
				ret.code = 1;
			} else {
				ret = null;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return ret;
	}

	// 银联充值
	public ResultCode onkeyCharge3(String c, String e, String g, String h, int b,
			String k, String j, String m) {
		// Like onkeyCharge, but the payload goes through doRequest, so it is encoded and gzipped.
		// The reply is still read raw and trimmed to its outer braces.
		ResultCode ret = new ResultCode();
		try {
			JSONObject json = new JSONObject();

			json.put("b", b);
			json.put("c", c);
			json.put("e", e);
			json.put("g", g);
			json.put("h", h);
			json.put("j", j);
			json.put("k", k);
			json.put("m", m);
			InputStream in = doRequest("http://sdktest.vendor.example/unionpay/union_buy_coin.php",
					json.toString());

			if (in == null) {
				ret.msg = "没有此服务器网址";
			} else {
				String result = parseIs2Str(in);
				try {
					result = result.substring(result.indexOf("{"),
							result.lastIndexOf("}") + 1);
				} catch (Exception e2) {
					ret.code = -1;
					ret.msg = "服务端返回了乱码";
					result = null;
				}

				if (result != null) {
					JSONObject jsonObject = new JSONObject(result);
					Constants.TN = jsonObject.getString("TN");
					ret.code = 1;
				}
			}

		} catch (JSONException e1) {
			ret.code = -1;
			ret.msg = "支付异常，请联系客服";
			e1.printStackTrace();
		}
		return ret;
	}

	/**
	 * Reads the whole stream into a default-charset string without closing it. The stream must not
	 * be null, because in.read would throw NullPointerException, which is not caught here.
	 */
	public String parseIs2Str(InputStream in) {
		String result = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[1024];
			int len = 0;
			while ((len = in.read(b)) != -1) {
				outStream.write(b, 0, len);
			}
			result = new String(outStream.toByteArray());
		} catch (ClientProtocolException e) {
			Logger.msg("网络连接异常");
			e.printStackTrace();
		} catch (IOException e) {
			Logger.msg("网络连接异常");
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					Logger.msg("网络连接异常");
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Returns null on any failure, including a null stream, whose NullPointerException is caught
	 * below.
	 */
	public String parseIs3Str(InputStream in) {
		String result = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[1024];
			int len = 0;
			while ((len = in.read(b)) != -1) {
				outStream.write(b, 0, len);
			}
			String data = new String(outStream.toByteArray());
			String content = "";
			if (data != null) {
				// 去掉所有空白字符
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(data);
				content = m.replaceAll("");
			}

			Logger.msg("service response data:" + content);
			result = Encrypt.decode2(content);
		} catch (IOException e) {
			Logger.msg("IOException：数据获取异常");
			e.printStackTrace();
		} catch (NullPointerException e) {
			Logger.msg("NullPointerException：数据获取异常");
			e.printStackTrace();
		} catch (Exception e) {
			Logger.msg("Exception：数据获取异常");
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					Logger.msg("finally IOException：数据获取异常");
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 查询代金券
	 *
	 * @param amount
	 * @param userid
	 * @param gameid
	 * @param agent
	 */
	public HashMap refreshVoucher(double amount, String userid, String gameid,
			String agent) {
		// Returns null when there is no reply. A JSONException partway through returns the map
		// with only the keys added so far.
		HashMap usableAndNotMap = null;
		try {
			JSONObject json = new JSONObject();
			json.put("amount", amount);
			json.put("username", userid);
			json.put("gameid", gameid);
			json.put("agent", agent);

			InputStream in = doRequest("http://sdktest.vendor.example/sdkfloat/voucherpay30.php",
					json.toString());
			String result = unzip(in);
			if (result != null) {
				usableAndNotMap = new HashMap();
				JSONObject jsonArry = new JSONObject(result);
				// 可用代金券list
				JSONArray usableJsonArray = jsonArry.optJSONArray("a");
				JSONObject jsonObj = null;
				// 不可用代金券list
				JSONArray notusableJsonArray = jsonArry.optJSONArray("b");
				JSONObject jsonObj2 = null;
				VoucherInfo vi = null;
				ArrayList voucherUsableList = null;
				ArrayList voucherNotUsableList = null;
				// 添加可用代金券
				if (usableJsonArray != null) {
					voucherUsableList = new ArrayList();
					for (int i = 0; i < usableJsonArray.length(); i++) {
						jsonObj = usableJsonArray.getJSONObject(i);
						vi = new VoucherInfo();
						vi.parseVoucher(jsonObj);
						voucherUsableList.add(vi);
						vi = null;
					}
				}
				// The usable and not-usable lists are stored under fixed text keys, which callers
				// must use exactly.
				usableAndNotMap.put("可用", voucherUsableList);
				// 添加不可用代金券
				if (notusableJsonArray != null) {
					voucherNotUsableList = new ArrayList();
					for (int j = 0; j < notusableJsonArray.length(); j++) {
						jsonObj2 = notusableJsonArray.getJSONObject(j);
						vi = new VoucherInfo();
						vi.parseVoucher(jsonObj2);
						voucherNotUsableList.add(vi);
						vi = null;
					}
				}
				usableAndNotMap.put("不可用", voucherNotUsableList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return usableAndNotMap;
	}

	/*
	 * 注册接口调用
	 */
	public ResultCode register(String jsonStr) {
		// Always returns a non-null ResultCode, filled by parseOrder only when the reply parses.
		InputStream in = null;
		in = doRequest("http://sdktest.vendor.example/registerEXT.php", jsonStr);
		ResultCode code = new ResultCode();

		try {
			String result = unzip(in);
			if (result != null) {
				JSONObject originBack = new JSONObject(result);
				code.parseOrder(originBack);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return code;
	}

	public Boolean requestServerVerification(String mobile, String mobilecode,
			String type) {
		// Sends an empty "a" and does not check mobile before the request. It returns the reply's
		// boolean "a", or false.
		Boolean canBingNum = false;
		JSONObject json = new JSONObject();
		try {
			json.put("a", "");
			json.put("b", mobile);
			json.put("c", mobilecode);
			json.put("d", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		InputStream in = doRequest("http://sdktest.vendor.example/sdkfloat/sdksms.php", json.toString());
		String result = unzip(in);
		if (result != null && !TextUtils.isEmpty(result)) {
			try {
				JSONObject result_json = new JSONObject(result);
				canBingNum = result_json.getBoolean("a");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return canBingNum;
	}

	/**
	 * 保存新密码
	 *
	 * @param userId
	 * @param userPWD
	 */
	public String saveNewPWD(String userId, String userPWD) {
		// Returns the decoded reply text, or null. The caller parses it.
		JSONObject json = new JSONObject();
		try {
			json.put("a", userId);
			json.put("b", userPWD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		InputStream in = null;
		Log.i("tester", "saveNewPWD json: userId=" + userId);

		in = doRequest("http://sdktest.vendor.example/sdkfloat/sdkforgetpwdEXT.php", json.toString());

		String str = unzip(in);
		Log.i("tester", "saveNewPWD str: " + str);
		return str;
	}

	/**
	 * 根据imei查询登录用户信息
	 *
	 * @param imei
	 * @param appId
	 */
	public String searchLoginUserinfoByImel(String imei, String appId) {
		// Returns the decoded reply text for the caller to parse, or null when there is no reply.
		InputStream in = null;
		String resultStr = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("a", imei);
			obj.put("b", appId);

			in = doRequest("http://sdktest.vendor.example/searchUserBuImeil.php", obj.toString());
			resultStr = unzip(in);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	/**
	 * 按用户名分页查询充值记录
	 *
	 * @param gameid
	 * @param token
	 * @param username
	 * @param index
	 */
	public String searchOrderByUsername(String gameid, String token,
			String username, int index) {
		// d is the page index. Keys c and b are put out of alphabetical order, but a JSON object
		// has no key order, so the payload is the same.
		InputStream in = null;
		String resultStr = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("a", gameid);
			obj.put("c", token);
			obj.put("b", username);
			obj.put("d", index);

			in = doRequest("http://sdktest.vendor.example/payRecords_page.php", obj.toString());
			resultStr = unzip(in);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	/**
	 * 根据订单号判断是否充值是否完成
	 *
	 * @param jsonStr
	 */
	public String searchOrderid(String jsonStr, String url) {
		// Both arguments are sent as payload fields "a" and "b". The request always goes to the
		// fixed endpoint, not to url.
		InputStream in = null;
		String result = null;
		try {
			JSONObject json = new JSONObject();
			json.put("a", jsonStr);
			json.put("b", url);
			in = doRequest("http://sdktest.vendor.example/ypay/nobankcard/search_orderid.php", json.toString());
			result = unzip(in);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 向服务器发送代金卷状态
	 */
	public void sendStatus(String username, int voucherid) {
		// The reply is not read. The method only logs if building the JSON fails.
		JSONObject json = new JSONObject();
		try {
			json.put("voucherId", voucherid);
			json.put("username", username);
			doRequest("http://sdktest.vendor.example/sdkfloat/voucherstatus25.php", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 忘记密码
	 *
	 * @param mobile
	 */
	public String serverSendSMS(String mobile) {
		// Returns the decoded reply text, or null.
		InputStream in = null;
		String resultStr = null;
		JSONObject json = new JSONObject();
		try {
			json.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		in = doRequest("http://sdktest.vendor.example/sdkfloat/sdkfindpwd.php", json.toString());
		resultStr = unzip(in);
		return resultStr;
	}

	/**
	 * 测试请求
	 */
	public void test() {
		// Posts a fixed string through doRequest and logs the raw reply text read by parseIs2Str.
		String jsonStr = "ssss//!~@ssssssss12312淡定";
		InputStream inputStream = doRequest(
				"http://192.168.0.159/web/test7.php", jsonStr);
		String encodeStr = parseIs2Str(inputStream);
		Encrypt.decode(encodeStr);
		Logger.msg("service test:" + encodeStr);

	}

	/**
	 * 代金券支付
	 *
	 * @param roleid
	 * @param goods_note
	 * @param goodsname
	 * @param appid
	 * @param imeil
	 * @param agent
	 * @param gameid
	 * @param amount
	 * @param serverid
	 * @param username
	 * @param paytype
	 * @param attach
	 * @param orderid
	 * @param userip
	 * @param transtime
	 * @param voucherid
	 * @param voucherje
	 */
	public ResultCode voucherpay(String roleid, String goods_note,
			String goodsname, String appid, String imeil, String agent,
			String gameid, double amount, String serverid, String username,
			String paytype, String attach, String orderid, String userip,
			String transtime, int voucherid, double voucherje) {
		// Returns null unless the reply parses. parseStatus fills the result.
		ResultCode ret = null;
		try {
			JSONObject json = new JSONObject();
			json.put("roleid", roleid);
			json.put("goods_note", goods_note);
			json.put("goods_name", goodsname);
			json.put("appid", appid);
			json.put("imeil", imeil);
			json.put("agent", agent);
			json.put("gameid", gameid);
			json.put("amount", amount);
			json.put("serverid", serverid);
			json.put("username", username);
			json.put("paytype", paytype);
			json.put("attach", attach);
			json.put("orderid", orderid);
			json.put("userip", userip);
			json.put("transtime", transtime);
			json.put("voucherid", voucherid);
			json.put("voucherje", voucherje);
			InputStream in = doRequest("http://sdktest.vendor.example/vcpay/vcpay.php",
					json.toString());

			String result = unzip(in);
			if (result != null) {
				JSONObject backValue = new JSONObject(result);
				ret = new ResultCode();
				ret.parseStatus(backValue);
			} else {
				ret = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public ResultCode wxpayserver(String paytype, double amount,
			String username, String roleid, String serverid, String gameid,
			String orderid, String imeil, String appid, String agent,
			String goods_name, String goods_note, String attach,String url, int voucherId,
			double voucherje) {
		// Always returns a non-null ResultCode. The endpoint is whatever url the caller passes.
		ResultCode rc = new ResultCode();

		// The time is read once, so transtime and agent_bill_time describe the same instant. For
		// example, 12345678 ms gives a transtime of 12345 seconds.
		Long time = (System.currentTimeMillis());
		try {
			JSONObject json = new JSONObject();
			json.put("paytype", paytype);
			json.put("amount", amount);
			json.put("username", username);
			json.put("roleid", roleid);
			json.put("serverid", serverid);
			json.put("gameid", gameid);
			json.put("orderid", orderid);
			json.put("imeil", imeil);
			json.put("appid", appid);
			json.put("agent", agent);
			json.put("goods_name", goods_name);
			json.put("goods_note", goods_note);
			// The goods count is always sent as 1, whatever the order holds.
			json.put("goods_num", 1);
			json.put("attach", attach);
			json.put("voucherid", voucherId);
			json.put("voucherje", voucherje);
			json.put("userip", Util.getLocalIpAddress());
			json.put("transtime", time / 1000);
			json.put("agent_bill_time", Util.formatTime(time, "yyyyMMddHHmmss"));

			InputStream in = doRequest(url, json.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				rc.parseStatus(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rc;
	}

}
