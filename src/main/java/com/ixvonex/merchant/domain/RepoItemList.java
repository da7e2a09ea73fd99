package com.ixvonex.merchant.domain;

import java.util.List;

/**
 * The shared catalogue of one category. Gson fills items with an ArrayList, so it can be changed.
 */
public class RepoItemList {
    public List<RepoItem> items;

    public List<RepoItem> getItems() {
        return items;
    }
}
