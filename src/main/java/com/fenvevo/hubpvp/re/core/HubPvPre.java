/*
 * Main plugin class; the rest of the code reaches it through its public manager and configuration
 * fields. onEnable loads config.yml and the four YAML files first, then builds the item creator,
 * the managers, the listeners, the command executor and the API facade, all of which read those
 * files or the mode. onDisable takes every player out of PvP mode and empties the mode manager's
 * maps, so a disable followed by an enable starts from empty state.
 */
package com.fenvevo.hubpvp.re.core;

import com.fenvevo.hubpvp.re.api.RhppAPI;
import com.fenvevo.hubpvp.re.commands.HpCommand;
import com.fenvevo.hubpvp.re.listener.DeathListener;
import com.fenvevo.hubpvp.re.listener.FightListener;
import com.fenvevo.hubpvp.re.listener.FirstJoinListener;
import com.fenvevo.hubpvp.re.listener.InventoryListener;
import com.fenvevo.hubpvp.re.listener.ModeToggleListener;
import com.fenvevo.hubpvp.re.listener.QuitListener;
import com.fenvevo.hubpvp.re.listener.RespawnListener;
import com.fenvevo.hubpvp.re.managers.ModeManager;
import com.fenvevo.hubpvp.re.managers.PenaltyManager;
import com.fenvevo.hubpvp.re.managers.StatsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HubPvPre extends JavaPlugin{
	public ModeManager mm;
	public StatsManager sm;
	public PenaltyManager pm;
	public CustomConfiguration message,items,data,penalty;
	public ItemCreator createdItems;
	private String prefix;
	
	String mode;
	public FightListener fl;
	
	@Override
	public void onEnable() {
		
		// Must run first, because it sets mode and the configuration fields that ItemCreator,
		// ModeManager and the prefix below read.
		loadFiles();
		this.createdItems = new ItemCreator(this, mode);
		this.mm = new ModeManager(this, mode);
		this.sm = new StatsManager(this);
		this.pm = new PenaltyManager(this);
		this.prefix = ChatColor.translateAlternateColorCodes('&', message.getConfig().getString("prefix"));
		// Kept in a field so that getFightListener returns the registered instance, whose
		// lastDamagers map PlaceHolderHook reads.
		this.fl = new FightListener(this);
		
		Bukkit.getPluginManager().registerEvents(new FirstJoinListener(this, mode), this);
		Bukkit.getPluginManager().registerEvents(new ModeToggleListener(this, mode), this);
		Bukkit.getPluginManager().registerEvents(new QuitListener(this), this);
		Bukkit.getPluginManager().registerEvents(new DeathListener(this), this);
		Bukkit.getPluginManager().registerEvents(new RespawnListener(this, mode), this);
		Bukkit.getPluginManager().registerEvents(fl, this);
		Bukkit.getPluginManager().registerEvents(new InventoryListener(this), this);
		this.getCommand("HubPvP").setExecutor(new HpCommand(this));
		
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			new PlaceHolderHook(this).register();
		}else {
			System.out.println(ChatColor.RED+"PlaceholderAPI isn't found! Some function may not work.");
		}
		RhppAPI.create(this);
		if(RhppAPI.getInstance()!=null) {
			System.out.println(ChatColor.RED+"API has worked!");
		}
		
	}
	
	@Override
	public void onDisable() {
		// Loops over a copy, so the iteration is unaffected if removePlayer changes toggled.
		for(Player player:new ArrayList<>(mm.toggled)) {
			mm.removePlayer(player);
		}
		mm.toggled.clear();
		mm.cd.clear();
		mm.invs.clear();
	}
	
	public void loadFiles() {
		getConfig().options().copyDefaults();
		saveDefaultConfig();
		reloadConfig();
		// Upper-casing lets the Mode value in config.yml be written in any case and still equal
		// constants such as LOBBY.
		mode = getConfig().getString("Mode").toUpperCase();
		try {
			this.message = new CustomConfiguration(this, "messages.yml");
			this.items = new CustomConfiguration(this, "items.yml");
			this.data = new CustomConfiguration(this, "data.yml");
			this.penalty = new CustomConfiguration(this, "penalty.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public CustomConfiguration getMessages() {
		return message;
	}
	public CustomConfiguration getItems() {
		return items;
	}
	public CustomConfiguration getData() {
		return data;
	}
	public CustomConfiguration getPenalty() {
		return penalty;
	}
	
	public String setMessage(String string, Player player) {
		// Colour codes are translated before placeholders are filled, so text returned by a
		// placeholder is not colour-translated; for example, "&7Kills: %hpp_kill%" for a player
		// with 3 kills becomes the prefix followed by "§7Kills: 3".
		string = this.prefix+PlaceholderAPI.setPlaceholders(player, ChatColor.translateAlternateColorCodes('&',string));
		return string;
	}
	
	public FightListener getFightListener() {
		return this.fl;
	}
	
	public ItemStack ItemStackBuilder(int id, String name, List<String> lores, List<String> enchants, boolean hide) {
		List<String> cLores = new ArrayList<>();
		for(String lore:lores) {
			cLores.add(ChatColor.translateAlternateColorCodes('&',lore));
		}
		ItemStack item = new ItemStack(Material.getMaterial(id));
		item.addItemFlags(ItemFlag.HIDE_ENCHANTS,ItemFlag.HIDE_ATTRIBUTES);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		meta.setLore(cLores);
		for(String e : enchants) {
			// Each entry has the form NAME:LEVEL; for example, "DAMAGE_ALL:5" gives that
			// enchantment at level 5, and the true argument allows levels above the normal
			// maximum.
			String[] EnchantLevel = e.split(":");
			meta.addEnchant(Enchantment.getByName(EnchantLevel[0]), Integer.parseInt(EnchantLevel[1]), true);
		}
		item.setItemMeta(meta);
		return item;
	}
}
