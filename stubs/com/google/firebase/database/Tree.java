/*
 * Maps objects to and from the stored tree by reflection over bean getters and setters.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the Firebase Realtime Database stand-in: turns objects into the stored tree (beans by
 * their getters, maps, lists, numbers as Long or Double, strings, booleans) and back (beans
 * through their setters).
 */
final class Tree {
    private Tree() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toTree(item));
            }
            return list.isEmpty() ? null : list;
        }
        TreeMap<String, Object> bean = new TreeMap<>();
        // This stub reads getters only and ignores annotations such as @Exclude and @PropertyName,
        // unlike Firebase, which also maps public fields and honours those annotations.
        for (Method getter : value.getClass().getMethods()) {
            String property = property(getter, "get", "is");
            if (property == null || getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class
                    || Modifier.isStatic(getter.getModifiers())) {
                continue;
            }
            try {
                Object child = toTree(getter.invoke(value));
                if (child != null) {
                    bean.put(property, child);
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot read " + getter.getName(), e);
            }
        }
        return bean;
    }

    /** The bean property a getX / isX / setX method stands for, or null. */
    private static String property(Method method, String... prefixes) {
        for (String prefix : prefixes) {
            String name = method.getName();
            if (name.startsWith(prefix) && name.length() > prefix.length()) {
                String rest = name.substring(prefix.length());
                boolean acronym = rest.length() > 1 && Character.isUpperCase(rest.charAt(1));
                return acronym ? rest : Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object tree, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : (Class<?>) type;
        if (tree == null) {
            return null;
        }
        if (raw == Object.class) {
            return (T) tree;
        }
        if (raw == String.class) {
            // Any stored value becomes its text here, unlike Firebase, which throws a
            // DatabaseException when a number or boolean is read into a String.
            return (T) String.valueOf(tree);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return (T) (tree instanceof Boolean ? tree : Boolean.valueOf(String.valueOf(tree)));
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number number = tree instanceof Number ? (Number) tree : Double.valueOf(String.valueOf(tree));
            if (raw == int.class || raw == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (raw == long.class || raw == Long.class) return (T) Long.valueOf(number.longValue());
            if (raw == float.class || raw == Float.class) return (T) Float.valueOf(number.floatValue());
            return (T) Double.valueOf(number.doubleValue());
        }
        Type[] arguments = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()
                : new Type[]{Object.class, Object.class};
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = raw.isInterface() ? new HashMap<>() : (Map<String, Object>) instance(raw);
            for (Map.Entry<String, Object> entry : children(tree).entrySet()) {
                map.put(entry.getKey(), fromTree(entry.getValue(), arguments[1]));
            }
            return (T) map;
        }
        if (List.class.isAssignableFrom(raw)) {
            List<Object> list = raw.isInterface() ? new ArrayList<>() : (List<Object>) instance(raw);
            for (Object item : children(tree).values()) {
                list.add(fromTree(item, arguments[0]));
            }
            return (T) list;
        }
        if (!(tree instanceof Map)) {
            throw new DatabaseException("Can't convert " + tree + " to " + raw.getName());
        }
        Object bean = instance(raw);
        for (Method setter : raw.getMethods()) {
            String property = property(setter, "set");
            // Keys that have no matching one-argument setter are dropped without notice, unlike
            // Firebase, which logs a warning for each one.
            Object child = property == null || setter.getParameterCount() != 1 ? null : ((Map<?, ?>) tree).get(property);
            if (child != null) {
                try {
                    setter.invoke(bean, (Object) fromTree(child, setter.getGenericParameterTypes()[0]));
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Cannot set " + property + " of " + raw.getName(), e);
                }
            }
        }
        return (T) bean;
    }

    /** The children of a node by key: a map's entries in key order, a list's items by index. */
    static Map<String, Object> children(Object tree) {
        Map<String, Object> children = new java.util.LinkedHashMap<>();
        if (tree instanceof Map) {
            children.putAll((Map<String, Object>) tree);
        } else if (tree instanceof List) {
            List<?> list = (List<?>) tree;
            for (int i = 0; i < list.size(); i++) {
                children.put(String.valueOf(i), list.get(i));
            }
        }
        return children;
    }

    private static Object instance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " needs a no-argument constructor", e);
        }
    }
}
