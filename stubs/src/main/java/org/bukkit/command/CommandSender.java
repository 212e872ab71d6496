// Stand-in for Bukkit's CommandSender: whatever can be sent a message.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
