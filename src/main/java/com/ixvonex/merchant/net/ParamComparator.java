/*
 * Orders parameter entries by key so the signature input always has the same order.
 */
package com.ixvonex.merchant.net;

import java.util.Comparator;
import java.util.Map;

class ParamComparator implements Comparator {
    final ApiParams owner;

    ParamComparator(ApiParams params) {
        owner = params;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByKey((Map.Entry<String, String>)o1, (Map.Entry<String, String>)o2);
    }

    public int compareByKey(Map.Entry<String, String> e1, Map.Entry<String, String> e2) {
        // Keys compare by UTF-16 code: "_s" (95) sorts before "a" (97).
        return e1.getKey().compareTo(e2.getKey());
    }
}
