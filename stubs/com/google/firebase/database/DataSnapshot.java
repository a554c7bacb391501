// Stand-in for the Firebase Realtime Database snapshot: a key and its value (String, Boolean,
// Long, Double or a map of children in key order). Objects are stored as maps of their fields.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	/** The raw value, or null. */
	public Object getValue() {
		return value;
	}

	public <T> T getValue(Class<T> type) {
		return fromTree(value, type);
	}

	public String getKey() {
		return key;
	}

	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<DataSnapshot>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
			}
		}
		return children;
	}

	public long getChildrenCount() {
		return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
	}

	/** Turns a written value into tree form: objects become maps of their non-null fields. */
	static Object toTree(Object value) {
		if (value == null || value instanceof String || value instanceof Boolean) return value;
		if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
		if (value instanceof Number) return ((Number) value).longValue();
		Map<String, Object> map = new TreeMap<String, Object>();
		try {
			// Takes every instance field declared by the value's own class, private ones included,
			// and none from superclasses, unlike Firebase, which maps public fields and getters,
			// inherited ones too.
			for (Field field : value.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
				field.setAccessible(true);
				Object child = toTree(field.get(value));
				if (child != null) map.put(field.getName(), child);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return map.isEmpty() ? null : map;
	}

	/** Reads a tree value back as type: numbers to the field's type, maps field by name. */
	@SuppressWarnings("unchecked")
	static <T> T fromTree(Object value, Class<T> type) {
		if (value == null) return null;
		if (value instanceof Number) {
			Number number = (Number) value;
			if (type == int.class || type == Integer.class) return (T) Integer.valueOf(number.intValue());
			if (type == long.class || type == Long.class) return (T) Long.valueOf(number.longValue());
			if (type == double.class || type == Double.class) return (T) Double.valueOf(number.doubleValue());
		}
		if (!(value instanceof Map) || type.isInstance(value)) return (T) value;
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T object = constructor.newInstance();
			for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
				try {
					// Fields are set directly rather than through setters, and only fields the
					// class itself declares are found, unlike Firebase, which also uses setters
					// and inherited properties.
					Field field = type.getDeclaredField((String) child.getKey());
					field.setAccessible(true);
					field.set(object, fromTree(child.getValue(), field.getType()));
				} catch (NoSuchFieldException e) {
					// A stored field the class lacks is skipped.
				}
			}
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
