// Stand-in for Bukkit's FileConfigurationOptions: whether defaults are copied, which nothing here sets.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}
}
