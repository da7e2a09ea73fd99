/*
 * Catalogue calls for a shop's item categories and items, addressed by sid, cid and iid. Each
 * method builds an ApiParams with a method constant and an ApiUrls address. List calls read JSON
 * text with HttpUtil.requestData and map it with JsonUtils. Add, rename, update, sort and delete
 * calls return sendRequest's JSONObject. List arguments are sent as one JSON text parameter, and
 * photos are JPEG-compressed before upload.
 */
package com.ixvonex.merchant.api;

import android.graphics.Bitmap;

import com.b.a.c.b.c_2.a_2;
import com.ixvonex.merchant.domain.GoodsCategoryList;
import com.ixvonex.merchant.domain.GoodsItemList;
import com.ixvonex.merchant.domain.RepoItemList;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * The methods are instance methods, but the class has no fields, so any instance gives the same
 * results.
 */
public class GoodsApi {

    /******
     * 商品目录
     ******/

    /**
     * 获取商品目录列表
     */
    public GoodsCategoryList listCategories(String sid) {
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.itemCategoryList);
        param.putBodyParam("sid", sid);
        String json = HttpUtil.requestData(param);
        return JsonUtils.fromJson(json, GoodsCategoryList.class);
    }

    /**
     * 添加商品目录
     */
    public JSONObject addCategory(String sid, String name) {
        ApiParams param = new ApiParams(a_2.POST, ApiUrls.itemCategory);
        param.putBodyParam("sid", sid);
        param.putBodyParam("name", name);
        return HttpUtil.sendRequest(param);
    }

    /**
     * 重命名目录
     */
    public JSONObject renameCategory(String sid, String cid, String name) {
        // Add, rename and delete all use itemCategory; POST, PUT and DELETE choose the action.
        ApiParams param = new ApiParams(a_2.PUT, ApiUrls.itemCategory);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        param.putBodyParam("name", name);
        return HttpUtil.sendRequest(param);
    }

    /**
     * 商品目录排序
     */
    public JSONObject sortCategories(String sid, List<String> categories) {
        ApiParams param = new ApiParams(a_2.POST, ApiUrls.itemCategorySort);
        param.putBodyParam("sid", sid);
        // The whole list goes as one JSON text in a single body parameter, in the caller's list
        // order.
        param.putBodyParam("categories", JsonUtils.toJson(categories));
        return HttpUtil.sendRequest(param);
    }

    /**
     * 删除商品目录
     */
    public JSONObject deleteCategory(String sid, String cid) {
        ApiParams param = new ApiParams(a_2.DELETE, ApiUrls.itemCategory);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        return HttpUtil.sendRequest(param);
    }

    /*******
     * 商品
     *******/

    /**
     * 获取商品列表
     */
    public GoodsItemList listItems(String sid, String cid) {
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.itemList);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        // Mapped to GoodsItemList; the sid and cid are sent as body parameters even though this is
        // a GET.
        String json = HttpUtil.requestData(param);
        return JsonUtils.fromJson(json, GoodsItemList.class);
    }

    /**
     * 获取商品详情
     */
    public JSONObject getItem(String sid, String cid, String iid) {
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.item);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        param.putBodyParam("iid", iid);
        return HttpUtil.sendRequest(param);
    }

    /**
     * 添加商品
     */
    public JSONObject addItem(String sid, String cid, List<String> ids, String name, Integer price, String stock, String description, Bitmap photoBit) {
        // photoBit may be null, in which case no pic file part is added.
        ApiParams param = new ApiParams(a_2.POST, ApiUrls.item);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        param.putBodyParam("ids", JsonUtils.toJson(ids));
        param.putBodyParam("name", name);
        param.putNumberParam("price", price);
        param.putBodyParam("stock", stock);
        param.putBodyParam("description", description);
        if (photoBit != null) {

            //上传商品照片，压缩照片
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // One pass at quality 70 with no size check, unlike updateItem, which loops until the
            // image is about 500 KB or less.
            photoBit.compress(Bitmap.CompressFormat.JPEG, 70, baos);

            ByteArrayInputStream photoBitBA = new ByteArrayInputStream(baos.toByteArray());
            param.putFile("pic", photoBitBA);
        }
        return HttpUtil.sendRequest(param);
    }


    /**
     * 更新商品
     */
    public JSONObject updateItem(String sid, String cid, String iid, String name, Integer price, String stock, String description, Bitmap photoBit) {
        // The same item URL serves getItem (GET), addItem (POST), updateItem (PUT) and deleteItem
        // (DELETE).
        ApiParams param = new ApiParams(a_2.PUT, ApiUrls.item);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        param.putBodyParam("iid", iid);
        param.putBodyParam("name", name);
        param.putNumberParam("price", price);
        param.putBodyParam("stock", stock);
        param.putBodyParam("description", description);
        if (photoBit != null) {

            //上传商品照片，压缩照片
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Starts at quality 100, then tries 90, 80, and so on until the size in whole KB is at
            // most 500 or quality 0 has been tried, the same as in AccountApi.submitRealName.
            photoBit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 90;
            while (baos.toByteArray().length / 1024 > 500 && options >= 0) //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            {
                baos.reset();//重置baos即清空baos
                photoBit.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 10;//每次都减少10
            }
            // When even quality 0 leaves the image above 500 whole KB, that last result is still
            // uploaded.
            ByteArrayInputStream photoBitBA = new ByteArrayInputStream(baos.toByteArray());
            param.putFile("pic", photoBitBA);
        }

        return HttpUtil.sendRequest(param);
    }

    /**
     * 删除商品
     */
    public JSONObject deleteItem(String sid, String cid, String iid) {
        ApiParams param = new ApiParams(a_2.DELETE, ApiUrls.item);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        param.putBodyParam("iid", iid);
        return HttpUtil.sendRequest(param);
    }

    /**
     * 商品排序
     */
    public JSONObject sortItems(String sid, String cid, List<String> items) {
        ApiParams param = new ApiParams(a_2.POST, ApiUrls.itemSort);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        // The order is sent as JSON text, the same way sortCategories sends its list.
        param.putBodyParam("items", JsonUtils.toJson(items));
        return HttpUtil.sendRequest(param);
    }

    public RepoItemList listRepoItems(String sid, String cid) {
        // The same shape as listItems, but it reads repo.item.list and maps the result to
        // RepoItemList.
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.repoItemList);
        param.putBodyParam("sid", sid);
        param.putBodyParam("cid", cid);
        String json = HttpUtil.requestData(param);
        return JsonUtils.fromJson(json, RepoItemList.class);
    }
}
