package com.belvenor.oladanceearphone.util;

import com.sollaria.module_base.base_util.ListUtils;

import java.util.List;

/**
 * The same sort as module_base's ListUtils, under the name the app's scan code uses.
 */
public class CompareUtils {

    /**
     * Sorts in place by the named field of the elements, ascending when asc is true.
     */
    public static <T> void sort(List<T> list, boolean asc, String field) {
        ListUtils.sort(list, asc, field);
    }
}
