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

	public static JSONObject requestPasswordReset(String mobile)//获取验证码
	{
		ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportSignupSms);
		apiParams.putBodyParam("m", mobile);
		return HttpUtil.sendRequest(apiParams);
	}

	public static JSONObject login(String mobile, String password, String pushId)//登录
	{
		ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportSignup);
		apiParams.putBodyParam("u", mobile);
		apiParams.putBodyParam("p", StringUtil.md5(password));
		apiParams.putBodyParam("an", "kky/shop");
		apiParams.putBodyParam("av", "1.0.8");
		apiParams.putBodyParam("c", pushId);
		return HttpUtil.sendRequest(apiParams);
	}

	public static JSONObject uploadShopImages(String sid, Bitmap storefrontImage, Bitmap inCloseImage) {
		return AccountApi.submitRealName(sid, null, null, null, null, storefrontImage, inCloseImage);
	}
}
