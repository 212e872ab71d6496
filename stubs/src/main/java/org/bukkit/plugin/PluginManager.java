// Stand-in for Bukkit's PluginManager: listeners and the enabled state of plug-ins.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	boolean isPluginEnabled(String name);

	void disablePlugin(Plugin plugin);

	void enablePlugin(Plugin plugin);
}
