// Stand-in for the Bukkit server API: YAML settings by dotted path, falling back to defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> defaults;
    private Map<String, Object> values = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(InputStream defaults) {
        this.defaults = defaults == null ? new LinkedHashMap<>() : new Yaml().load(defaults);
    }

    /**
     * A missing file leaves the values as they are, while Bukkit's YamlConfiguration.load(File)
     * throws FileNotFoundException.
     */
    public void load(File file) {
        if(file.exists()) {
            try(Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                Map<String, Object> loaded = new Yaml().load(reader);
                values = loaded == null ? new LinkedHashMap<>() : loaded;
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // With copyDefaults, saving writes each default that the file lacks as well.
    public void save(File file) {
        if(copyDefaults) {
            copy(defaults, "");
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void copy(Map<?, ?> section, String prefix) {
        for(Map.Entry<?, ?> entry : section.entrySet()) {
            String path = prefix + entry.getKey();
            if(entry.getValue() instanceof Map<?, ?> inner) {
                copy(inner, path + ".");
            } else if(find(values, path) == null) {
                set(path, entry.getValue());
            }
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    private static Object find(Object section, String path) {
        for(String key : path.split("\\.")) {
            if(!(section instanceof Map<?, ?> map)) {
                return null;
            }
            section = map.get(key);
        }
        return section;
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof Map;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean flag && flag;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = values;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }
}
