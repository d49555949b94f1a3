/*
 * Stand-in for the Firebase Realtime Database's DataSnapshot (not served here): a copy of one
 * node of the in-memory tree.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    /** The value as a bean, built through its no-argument constructor and its setters. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return (T) value;
        }
        try {
            T bean = type.newInstance();
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                Object property = name.startsWith("set") && setter.getParameterTypes().length == 1
                        ? ((Map) value).get(Character.toLowerCase(name.charAt(3)) + name.substring(4)) : null;
                if (property != null) {
                    setter.invoke(bean, setter.getParameterTypes()[0] == String.class ? property.toString() : property);
                }
            }
            return bean;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("can't read " + value + " as " + type.getName(), e);
        }
    }
}
