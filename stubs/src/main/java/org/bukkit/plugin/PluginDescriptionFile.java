// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public final class PluginDescriptionFile {
	private final FileConfiguration yaml;

	public PluginDescriptionFile(InputStream stream) {
		this.yaml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public List<String> getAuthors() {
		// Reads only author; Bukkit also reads authors and gives an empty list when neither is
		// set.
		return Collections.singletonList(yaml.getString("author"));
	}

	public ConfigurationSection getCommands() {
		return yaml.getConfigurationSection("commands");
	}
}
