/*
 * Deep-compares two objects by reflection. domainEquals walks every non-static field up the class
 * chain and hands each value pair to valueEquals. valueEquals treats null and empty text as equal,
 * compares collections and arrays element by element, and recurses back into domainEquals for
 * other non-platform objects.
 */
package com.cysato.taimengbao.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;

/**
 * 比较两个实体的内容是否相同（逐个字段比较，用于判断页面上的信息是否被修改过）
 */
public class DomainEquals {

    /**
     * 两个对象的所有字段（含父类字段）都相同时返回 true；
     * 字符串 null 与 "" 视为相同，嵌套的实体和集合逐层比较
     */
    public static boolean domainEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        // Objects of different runtime classes never match, even when one is a subclass of the
        // other.
        if (a == null || b == null || a.getClass() != b.getClass()) {
            return false;
        }
        for (Class<?> clazz = a.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // skipped.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    if (!valueEquals(field.get(a), field.get(b))) {
                        return false;
                    }
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean valueEquals(Object va, Object vb) {
        // null, "" and an empty StringBuilder all count as equal to one another.
        if (isEmpty(va) && isEmpty(vb)) {
            return true;
        }
        if (va == null || vb == null) {
            return false;
        }
        if (va.equals(vb)) {
            return true;
        }
        // Collections match by size and iteration order, so two lists holding the same elements in
        // a different order differ.
        if (va instanceof Collection && vb instanceof Collection) {
            Collection<?> ca = (Collection<?>) va;
            Collection<?> cb = (Collection<?>) vb;
            if (ca.size() != cb.size()) {
                return false;
            }
            Iterator<?> ia = ca.iterator();
            Iterator<?> ib = cb.iterator();
            while (ia.hasNext()) {
                if (!valueEquals(ia.next(), ib.next())) {
                    return false;
                }
            }
            return true;
        }
        if (va.getClass().isArray() && vb.getClass().isArray()) {
            int length = Array.getLength(va);
            if (length != Array.getLength(vb)) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (!valueEquals(Array.get(va, i), Array.get(vb, i))) {
                    return false;
                }
            }
            return true;
        }
        // 系统类（字符串、数字、日期等）只按 equals 比较，自己的实体逐字段比较
        String className = va.getClass().getName();
        // Platform types and enums that reach this point have already failed equals, so they
        // differ. Any other type is compared field by field.
        if (className.startsWith("java.") || className.startsWith("android.") || va instanceof Enum) {
            return false;
        }
        return domainEquals(va, vb);
    }

    private static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }
}
