/*
 * Builds a string by reflection from the runtime class's simple name and every instance field
 * declared from that class up through its superclasses, stopping at Object, as name=value pairs.
 */
package com.soldenia.patient.utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 实体的 toString：类名加各字段名和值，例如 AddNum[Id=3, Status=1]
 */
public class ToStringUtil {

    public static String getString(Serializable object) {
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append('[');
        boolean first = true;
        // Subclass first, so its own fields come before inherited ones.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields and synthetic ones such as an inner class's outer-instance
                // reference are skipped.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // setAccessible lets private fields be read; if reading still fails, '?' is
                // written.
                field.setAccessible(true);
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(field.getName()).append('=');
                try {
                    // A null value appears as "null".
                    builder.append(field.get(object));
                } catch (IllegalAccessException e) {
                    builder.append('?');
                }
            }
        }
        return builder.append(']').toString();
    }
}
