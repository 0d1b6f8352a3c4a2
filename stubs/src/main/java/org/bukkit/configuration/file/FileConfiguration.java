// Bukkit API stand-in: a plug-in's config.yml, read with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Object root;

    /** Reads the file; a missing one gives an empty configuration. */
    public FileConfiguration(File file) {
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                // Bad YAML throws here, where Bukkit's loader logs it.
                root = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The value at a dotted path such as "a.b", or the default where it is missing or no boolean. */
    public boolean getBoolean(String path, boolean defaultValue) {
        Object value = root;
        for (String part : path.split("\\."))
            value = value instanceof Map<?, ?> map ? map.get(part) : null;
        return value instanceof Boolean b ? b : defaultValue;
    }
}
