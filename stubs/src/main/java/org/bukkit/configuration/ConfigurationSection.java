// Stand-in for Bukkit's ConfigurationSection: the reads the plug-in makes on a section of a settings file.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	int getInt(String path);

	String getString(String path);

	boolean getBoolean(String path);

	List<String> getStringList(String path);
}
