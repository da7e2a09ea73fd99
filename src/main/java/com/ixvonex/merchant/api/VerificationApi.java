/*
 * Resets a password in two steps. sendVerificationCode requests an SMS code for the mobile number,
 * then resetPassword sends that number, the code and the new password.
 */
package com.ixvonex.merchant.api;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.StringUtil;

import org.json.JSONObject;

public class VerificationApi {

    public static JSONObject sendVerificationCode(String mobile)
    {
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportResetPasswordSms);
        apiParams.putBodyParam("m", mobile);
        return HttpUtil.sendRequest(apiParams);
    }

    public static JSONObject resetPassword(String mobile, String password, String code)
    {
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportResetPassword);
        apiParams.putBodyParam("m", mobile);
        // The new password is hashed with StringUtil.md5, just as in signup and login.
        apiParams.putBodyParam("p", StringUtil.md5(password));
        apiParams.putBodyParam("c", code);
        return HttpUtil.sendRequest(apiParams);
    }

}
