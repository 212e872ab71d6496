/*
 * Wraps one YAML file in the plugin's data folder. On construction it copies the bundled resource
 * of that name if the file is absent, then loads it. saveConfig writes the in-memory configuration
 * back to the same file.
 */
package com.fenvevo.hubpvp.re.core;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomConfiguration{
	
	private File file;
	private FileConfiguration config;
	
	public CustomConfiguration(HubPvPre hp,String filename) throws IOException {
		
		file = new File(hp.getDataFolder(),filename);
		if(!file.exists()) {
			hp.saveResource(file.getName(), false);
			System.out.println(ChatColor.YELLOW+filename+" was successfully created!");
		}
		config = YamlConfiguration.loadConfiguration(file);
		System.out.println(ChatColor.GREEN+"Loaded "+filename);
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public void saveConfig() throws IOException {
		config.save(file);
	}

}
