// Replacement of PlaceholderAPI's PlaceholderExpansion: an expansion answers the placeholders of its identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	/**
	 * Abstract here; PlaceholderAPI's version returns null by default.
	 */
	public abstract String onPlaceholderRequest(Player player, String params);

	public boolean persist() {
		return false;
	}

	public boolean canRegister() {
		return true;
	}

	public boolean register() {
		return canRegister() && PlaceholderAPI.registerExpansion(this);
	}
}
