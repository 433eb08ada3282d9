// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				// An empty file throws here; Bukkit gives an empty configuration.
				new Yaml().<Map<?, ?>>load(reader).forEach((key, value) -> config.set("" + key, value));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
