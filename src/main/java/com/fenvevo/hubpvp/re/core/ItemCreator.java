/*
 * Builds the PvP toggler item and the fight kit once, when the object is constructed, and later
 * places them into player inventories. The toggler comes from config.yml and is made only in LOBBY
 * mode with Toggler.Enabled set. Armour and slot items come from the Armor and Items sections of
 * items.yml, only when Fight-Items-enabled is true. Every item is built through
 * HubPvPre.ItemStackBuilder, and nothing is reread until a new instance is made.
 */
package com.fenvevo.hubpvp.re.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemCreator {
	private HubPvPre hp;
	private final String mode;
	private FileConfiguration config;
	private CustomConfiguration items;
	private ItemStack toggler;
	private ItemStack[] armors;
	/**
	 * Maps each built item to its inventory slot; entries that build equal stacks share one key,
	 * so only the last entry's slot is kept.
	 */
	private HashMap<ItemStack,Integer> InvContent;
	
	public ItemCreator(HubPvPre hp, String mode) {
		this.hp = hp;
		this.mode = mode;
		this.items = hp.getItems();
		this.InvContent = new HashMap<>();
		this.config = hp.getConfig();
		
		// Otherwise toggler stays null, and setToggler clears the configured slot instead of
		// filling it.
		if(mode.equals("LOBBY") && config.getBoolean("Toggler.Enabled")) {
			toggler = createToggler();
			System.out.println(ChatColor.GREEN+"Toggler Item was created!");
		}
		if(config.getBoolean("Fight-Items-enabled")) {
			createItems();
			System.out.println(ChatColor.GREEN+"Fight Items were created!");
		}
		
		
	}
	
	public ItemStack getToggler() {
		return toggler;
	}
	
	@SuppressWarnings("deprecation")
	public void setItems(Player player) {
		player.getInventory().setArmorContents(armors);
		List<ItemStack> itemCopy = new ArrayList<ItemStack>(InvContent.keySet());
		// Slots not named in the map keep whatever the player already has in them.
		for(ItemStack item:itemCopy) {
			player.getInventory().setItem(InvContent.get(item), item);
		}	
	}
	
	public void setToggler(Player player) {
		player.getInventory().setItem(config.getInt("Toggler.Slot"), toggler);
	}
	
	@SuppressWarnings("deprecation")
	public ItemStack createToggler() {
		int id = config.getInt("Toggler.Item");
		String name = config.getString("Toggler.Name");
		List<String> lores = config.getStringList("Toggler.Lores");
		List<String> enchants = config.getStringList("Toggler.Enchantments");
		boolean hide  = config.getBoolean("Toggler.HideFlags");
		return hp.ItemStackBuilder(id, name, lores, enchants, hide);
	}
	
	@SuppressWarnings("deprecation")
	public void createItems() {
		// Indexes follow the order setArmorContents expects: boots 0, leggings 1, chestplate 2,
		// helmet 3.
		this.armors = new ItemStack[4];
		if(items.getConfig().getConfigurationSection("Armor")!=null) {
			for(String ItemName:items.getConfig().getConfigurationSection("Armor").getKeys(false)) {
				int id = items.getConfig().getConfigurationSection("Armor").getInt(ItemName+".Item");
				String name = items.getConfig().getConfigurationSection("Armor").getString(ItemName+".Name");
				List<String> lores = items.getConfig().getConfigurationSection("Armor").getStringList(ItemName+".Lores");
				List<String> enchants = items.getConfig().getConfigurationSection("Armor").getStringList(ItemName+".Enchantments");
				boolean hide = items.getConfig().getConfigurationSection("Armor").getBoolean(ItemName+".HideFlags");
				// Each Armor entry needs a Slot string. It is upper-cased, so "Chestplate" goes to
				// armors[2], and an unrecognised value leaves that item out of the array.
				switch(items.getConfig().getConfigurationSection("Armor").getString(ItemName+".Slot").toUpperCase()) {
				case "BOOTS":
					armors[0] = hp.ItemStackBuilder(id, name, lores, enchants, hide);
					break;
				case "LEGGINGS":
					armors[1] = hp.ItemStackBuilder(id, name, lores, enchants, hide);
					break;
				case "CHESTPLATE":
					armors[2] = hp.ItemStackBuilder(id, name, lores, enchants, hide);
					break;
				case "HELMET":
					armors[3] = hp.ItemStackBuilder(id, name, lores, enchants, hide);
					break;
				}
			}
		}
		// A fresh map keeps a repeated call from holding items built earlier.
		InvContent = new HashMap<>();
		if(items.getConfig().getConfigurationSection("Items")!=null) {
			for(String ItemName:items.getConfig().getConfigurationSection("Items").getKeys(false)) {
				int id = items.getConfig().getConfigurationSection("Items").getInt(ItemName+".Item");
				String name = items.getConfig().getConfigurationSection("Items").getString(ItemName+".Name");
				List<String> lores = items.getConfig().getConfigurationSection("Items").getStringList(ItemName+".Lores");
				List<String> enchants = items.getConfig().getConfigurationSection("Items").getStringList(ItemName+".Enchantments");
				boolean hide = items.getConfig().getConfigurationSection("Items").getBoolean(ItemName+".HideFlags");
				// The item is the key and its slot the value; the slot reads as 0 when Slot is
				// absent.
				InvContent.put(hp.ItemStackBuilder(id, name, lores, enchants, hide), items.getConfig().getConfigurationSection("Items").getInt(ItemName+".Slot"));
			}
		}
	}

}
