/*
 * Handles account sign-up: it requests an SMS code for a mobile number, registers with that code,
 * and submits real-name identity photos by passing them to AccountApi.
 */
package com.ixvonex.merchant.api;

import android.graphics.Bitmap;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.StringUtil;

import org.json.JSONObject;

public class UserApi
{

	public static JSONObject sendSignupSms(String mobile)//获取验证码
	{
		ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportSignupSms);
		apiParams.putBodyParam("m", mobile);
		return HttpUtil.sendRequest(apiParams);
	}

	public static JSONObject signup(String mobile, String password, String verifyCode)//注册
	{
		ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportSignup);
		apiParams.putBodyParam("u", mobile);
		// As in login, the password is sent as its StringUtil.md5 result, and the an and av values
		// are the same as those ClientApi sends.
		apiParams.putBodyParam("p", StringUtil.md5(password));
		apiParams.putBodyParam("an", "kky/shop");
		apiParams.putBodyParam("av", "1.0.8");
		apiParams.putBodyParam("c", verifyCode);
		return HttpUtil.sendRequest(apiParams);
	}

	public static JSONObject submitRealName(String realName, Bitmap idCardPhotoWithSelf, Bitmap idCardPhotoFrontSide) {
		// Only the name and the two photos are given; the other four AccountApi arguments are
		// passed as null.
		return AccountApi.submitRealName(realName, null, null, null, null, idCardPhotoWithSelf, idCardPhotoFrontSide);
	}
}
