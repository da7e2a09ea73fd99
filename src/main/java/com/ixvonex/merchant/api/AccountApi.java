/*
 * Static calls to the merchant account endpoints. Each builds an ApiParams from a method constant
 * and an ApiUrls address, fills in body, number or file parameters, and sends it through HttpUtil.
 * sendRequest returns a JSONObject. requestData returns JSON text, which JsonUtils maps into
 * BillItemList or WithdrawItemList. The PUT calls to ApiUrls.account differ only in which fields
 * they send, and submitRealName also uploads two JPEG photos shrunk toward 500 KB.
 */
package com.ixvonex.merchant.api;

import android.graphics.Bitmap;

import com.b.a.c.b.c_2.a_2;
import com.ixvonex.merchant.domain.BillItemList;
import com.ixvonex.merchant.domain.WithdrawItemList;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class AccountApi {

    /**
     * 获取账号信息
     */
    public static JSONObject getAccount() {
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.account);
        return HttpUtil.sendRequest(param);
    }

    /**
     * Both bitmaps must be non-null, because compress is called on them directly; each photo is
     * sent as its own file part.
     */
    public static JSONObject submitRealName(String realName, String bankName, String bankCardNo, String bankOwner, String alipay, Bitmap idCardPhotoWithSelfBit, Bitmap idCardPhotoFrontSideBit) {

        //上传照片（身份证手持照）压缩照片
        ByteArrayOutputStream withSelfBaos = new ByteArrayOutputStream();
        idCardPhotoWithSelfBit.compress(Bitmap.CompressFormat.JPEG, 100, withSelfBaos);
        int options = 90;
        // The first pass uses quality 100, then retries use 90, 80, and so on until the size in
        // whole KB is at most 500, or quality 0 has been tried. Integer division lets up to 513,023
        // bytes through.
        while (withSelfBaos.toByteArray().length / 1024 > 500 && options >= 0) //循环判断如果压缩后图片是否大于500kb,大于继续压缩
        {
            withSelfBaos.reset();//重置baos即清空baos
            idCardPhotoWithSelfBit.compress(Bitmap.CompressFormat.JPEG, options, withSelfBaos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // When quality 0 still leaves more than 500 whole KB, the loop stops anyway and that last
        // result is uploaded unchanged.
        ByteArrayInputStream idCardPhotoWithSelfBitBA = new ByteArrayInputStream(withSelfBaos.toByteArray());

        //上传照片（身份证正面照）压缩照片
        ByteArrayOutputStream frontSideBaos = new ByteArrayOutputStream();
        idCardPhotoFrontSideBit.compress(Bitmap.CompressFormat.JPEG, 100, frontSideBaos);
        // The second photo starts over at quality 100, then 90, with the same stop rule as the
        // first.
        options = 90;
        while (frontSideBaos.toByteArray().length / 1024 > 500 && options >= 0) //循环判断如果压缩后图片是否大于500kb,大于继续压缩
        {
            frontSideBaos.reset();//重置baos即清空baos
            idCardPhotoFrontSideBit.compress(Bitmap.CompressFormat.JPEG, options, frontSideBaos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream idCardPhotoFrontSideBitBA = new ByteArrayInputStream(frontSideBaos.toByteArray());


        // This is the same account URL that getAccount reads, now called with PUT, so the server
        // tells the two actions apart by method.
        ApiParams param = new ApiParams(a_2.PUT, ApiUrls.account);
        param.putBodyParam("realname", realName);
        param.putBodyParam("bank_name", bankName);
        param.putBodyParam("bank_card_no", bankCardNo);
        param.putBodyParam("bank_owner", bankOwner);
        param.putBodyParam("alipay", alipay);
        param.putFile("id_card_photo_with_self", idCardPhotoWithSelfBitBA);
        param.putFile("id_card_photo_front_side", idCardPhotoFrontSideBitBA);
        return HttpUtil.sendRequest(param);
    }

    /**
     * 获取账单列表
     */
    public static BillItemList getBillList(int skip, int limit) {
        // skip and limit are sent as number parameters, not body strings.
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.accountBill);
        param.putNumberParam("skip", skip);
        param.putNumberParam("limit", limit);
        // requestData returns raw JSON text, which JsonUtils maps to BillItemList; getAccount
        // instead keeps the JSONObject from sendRequest.
        String json = HttpUtil.requestData(param);
        return JsonUtils.fromJson(json, BillItemList.class);
    }

    /**
     * skip passes through unchanged as an item offset, so getBillPage(20) sends skip=20, limit=10,
     * not page 20.
     */
    public static BillItemList getBillPage(int skip) {
        return getBillList(skip, 10);
    }

    public static BillItemList getDefaultBillList() {
        // The same as getBillList(0, 10).
        return getBillPage(0);
    }

    public static WithdrawItemList getWithdrawList(int skip, int limit) {
        // Mirrors getBillList but reads the withdraw URL, which requestWithdraw also posts to.
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.accountWithdraw);
        param.putNumberParam("skip", skip);
        param.putNumberParam("limit", limit);
        String json = HttpUtil.requestData(param);
        return JsonUtils.fromJson(json, WithdrawItemList.class);
    }

    public static WithdrawItemList getWithdrawPage(int skip) {
        return getWithdrawList(skip, 10);
    }

    public static WithdrawItemList getDefaultWithdrawList() {
        return getWithdrawPage(0);
    }

    /**
     * 申请提现
     *
     * @param method 方法
     */
    public static JSONObject requestWithdraw(String method, int money) {
        // A POST to the same withdraw URL that getWithdrawList reads with GET; money goes as a
        // whole-number parameter.
        ApiParams param = new ApiParams(a_2.POST, ApiUrls.accountWithdraw);
        param.putBodyParam("method", method);
        param.putNumberParam("money", money);
        return HttpUtil.sendRequest(param);
    }

    /**
     * 修改支付宝账号
     */
    public static JSONObject updateAlipayAccount(String alipayName, String alipayAccount) {
        // The account PUT carries only the two alipay fields here; alipay is the key
        // submitRealName also sets.
        ApiParams param = new ApiParams(a_2.PUT, ApiUrls.account);
        param.putBodyParam("alipay_name", alipayName);
        param.putBodyParam("alipay", alipayAccount);
        return HttpUtil.sendRequest(param);
    }


    /**
     * 修改银行卡
     */
    public static JSONObject updateBankAccount(String bankName, String bankAccount, String bankOwner, String bankProvince, String bankCity) {
        ApiParams param = new ApiParams(a_2.PUT, ApiUrls.account);
        param.putBodyParam("bank_name", bankName);
        // bankAccount is sent under bank_card_no, the key submitRealName uses for the card number.
        param.putBodyParam("bank_card_no", bankAccount);
        param.putBodyParam("bank_owner", bankOwner);
        param.putBodyParam("bank_province", bankProvince);
        param.putBodyParam("bank_city", bankCity);
        return HttpUtil.sendRequest(param);
    }
}
