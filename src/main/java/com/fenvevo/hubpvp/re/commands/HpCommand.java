/*
 * Handles the plugin's command for player senders only. The first argument selects reload, stats
 * or toggle, and any other argument, or none, shows the help text. Permission node names come from
 * config.yml and reply texts from messages.yml, and each reply goes through setMessage for prefix,
 * colour and placeholders.
 */
package com.fenvevo.hubpvp.re.commands;

import com.fenvevo.hubpvp.re.core.CustomConfiguration;
import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HpCommand implements CommandExecutor{
	
	private HubPvPre hp;
	private CustomConfiguration messages,data;
	private FileConfiguration config;
	
	public HpCommand(HubPvPre hp) {
		this.hp=hp;
		this.config=hp.getConfig();
		this.messages=hp.getMessages();
		this.data=hp.getData();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(args.length>=1) {
				String sub = args[0];
				if(sub.equalsIgnoreCase("reload")) {
					if(player.hasPermission(config.getString("Permission.Reload"))) {
						// Disabling and then enabling runs onDisable, which takes every toggled
						// player out of the mode, and then onEnable, which rereads all files and
						// rebuilds the managers and listeners.
						Bukkit.getPluginManager().disablePlugin(hp);
						Bukkit.getPluginManager().enablePlugin(hp);
						// hp.getMessages() returns the configuration loaded by the re-enable,
						// while the messages field still refers to the one read when this executor
						// was built.
						player.sendMessage(hp.setMessage(hp.getMessages().getConfig().getString("reload"), player));
					}else {
						player.sendMessage(hp.setMessage(messages.getConfig().getString("Invalid-perm"), player));
					}
				}else if(sub.equalsIgnoreCase("stats")) {
					if(player.hasPermission(config.getString("Permission.StatsView"))) {
						// If no player name is given, args[1] throws, and the catch sends the
						// invalid-argument message.
						try {
							displayStats(args[1], player);
						}catch(ArrayIndexOutOfBoundsException e) {
							player.sendMessage(hp.setMessage(messages.getConfig().getString("invalid-argument"), player));
						}
					}else {
						player.sendMessage(hp.setMessage(messages.getConfig().getString("Invalid-perm"), player));
					}
				}else if(sub.equalsIgnoreCase("toggle")) {
					// Toggle is passed to ModeManager without a permission check.
					hp.mm.modeChange(player);
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"\n&b&m---------------&e&lHubPvP+&b&m---------------\n"
							+ "&8Author: PluginDev\n"
							+ "&7/hp toggle - toggle or untoggle pvp mode\n"
							+ "&7/hp stats <player> - check one's pvp statistics\n"
							+ "&7/hp reload - reload HubPvP+\n\n"
							+ "&b&m---------------------------------------"));
				}
			}else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"\n&b&m---------------&e&lHubPvP+&b&m---------------\n"
						+ "&8Author: PluginDev\n"
						+ "&7/hp toggle - toggle or untoggle pvp mode\n"
						+ "&7/hp stats <player> - check one's pvp statistics\n"
						+ "&7/hp reload - reload HubPvP+\n\n"
						+ "&b&m---------------------------------------"));
			}
		}
		// Returning false makes Bukkit also send the command's usage text from plugin.yml.
		return false;
	}
	
	private void displayStats(String arg, Player player) {
		if(player.hasPermission(config.getString("Permission.StatsView"))) {
			// The name must match an online player, and getPlayerExact then looks that player up.
			if(Bukkit.getOfflinePlayer(arg).isOnline()) {
				Player target = Bukkit.getPlayerExact(arg);
				// The target, not the sender, is passed to setMessage, so placeholders in the
				// stats lines resolve to the target's numbers, and the prefix is placed before the
				// whole message.
				player.sendMessage(hp.setMessage(ChatColor.DARK_AQUA+"Statistics of "+target.getName()+"\n"
						+ messages.getConfig().getString("stats-kill")+"\n"
						+ messages.getConfig().getString("stats-death"), target));
			}else {
				player.sendMessage(hp.setMessage(messages.getConfig().getString("target-not-online"), player));
			}
		} 
	}

}
