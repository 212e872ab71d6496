// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs a number of ticks later.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		((StandInServer) Bukkit.getServer()).runTaskLater(this, delay);
		return this;
	}
}
