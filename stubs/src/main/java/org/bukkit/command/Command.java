// Stand-in for Bukkit's Command: the command handed to a command executor.
package org.bukkit.command;

public abstract class Command {
}
