package com.ixvonex.merchant.refresh;

/**
 * Description: 刷新处理器接口，用于描述刷新过程
 */
public interface RefreshHandler {

    /**
     * 刷新完成回调
     */
    void onRefreshComplete();

    /**
     * 刷新了数据回调
     */
    void onRefreshData();
}
