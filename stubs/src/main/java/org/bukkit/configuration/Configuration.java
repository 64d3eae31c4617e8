// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Values under dotted paths over nested maps; a missing value is read from the defaults.
public class Configuration {

	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private Configuration defaults;

	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if(value == null && defaults != null)
			return defaults.get(path);
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value of the wrong type gives false or 0 here and in the getters below; Bukkit returns the
	 * default's value instead.
	 */
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		// Any element is kept, null as "null"; Bukkit keeps only strings and primitive wrappers.
		if(value instanceof List)
			for(Object element : (List<?>) value)
				list.add(String.valueOf(element));
		return list;
	}

	// A null value removes the path.
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if(!(child instanceof Map)) {
				if(value == null)
					return;
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if(value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}
}
