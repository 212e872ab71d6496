// Stand-in for Bukkit's Entity: anything in the world that can take part in a fight.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
}
