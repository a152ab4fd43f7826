package com.sollaria.module_base.base_util;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Sorts a list in place by one of its elements' fields, read by name; the field's values must be
 * Comparable, and nulls go last.
 */
public class ListUtils {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void sort(List<T> list, boolean asc, String fieldName) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, (a, b) -> {
            Comparable va = (Comparable) value(a, fieldName);
            Comparable vb = (Comparable) value(b, fieldName);
            if (va == null || vb == null) {
                return va == vb ? 0 : (va == null ? 1 : -1);
            }
            return asc ? va.compareTo(vb) : vb.compareTo(va);
        });
    }

    private static Object value(Object item, String fieldName) {
        for (Class<?> cls = item.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(item.getClass().getName() + " has no field " + fieldName);
    }
}
