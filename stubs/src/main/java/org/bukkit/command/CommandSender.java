// Stand-in for the server API: who runs a command.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	boolean isOp();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
