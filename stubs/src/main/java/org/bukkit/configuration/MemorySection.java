// Stand-in for the Spigot 1.12.2 API (stubs/). Keys keep the order they were read in.
package org.bukkit.configuration;

import java.util.*;

/**
 * There is no set, createSection or defaults, unlike Bukkit's MemorySection, so values come in
 * only through fill.
 */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection() {
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection) {
                for (String key : ((MemorySection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + key);
                }
            }
        }
        return keys;
    }

    public boolean contains(String path) { return get(path) != null; }

    /** The value at the dotted path ("" is this section), null when absent. */
    public Object get(String path) {
        Object value = this;
        for (String key : path.isEmpty() ? new String[0] : path.split("\\.", -1)) {
            value = value instanceof MemorySection ? ((MemorySection) value).map.get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        for (Object o : value instanceof List ? (List<?>) value : list) {
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    protected void fill(Map<?, ?> values) {
        map.clear();
        for (Map.Entry<?, ?> e : values.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map) {
                MemorySection child = new MemorySection();
                child.fill((Map<?, ?>) value);
                value = child;
            }
            // A YAML key that contains a dot is stored here as one key, so no dotted path reaches
            // it; Bukkit splits such keys into nested sections.
            map.put(String.valueOf(e.getKey()), value);
        }
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = e.getValue();
            out.put(e.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
        }
        return out;
    }
}
