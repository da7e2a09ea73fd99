package com.ixvonex.merchant.domain;

import java.util.List;

/**
 * The campuses (belong areas) near a location.
 */
public class CampusList {
    public List<AreaItem> areas;

    public List<AreaItem> getAreas() {
        return areas;
    }
}
