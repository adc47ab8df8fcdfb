// Stand-in for the server's console: loads the plug-in, then runs the commands and events read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			try {
				if (!line.isBlank()) run(server, line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	static void run(Server server, String[] words) {
		if (words[0].equals("as")) {
			String[] who = words[1].split("\\+", 2);
			server.dispatchCommand(new Sender(who[0], false, who.length > 1 ? who[1] : null), String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			return;
		}
		if (!words[0].matches("extend|retract|break")) {
			server.dispatchCommand(new Sender("CONSOLE", true, null), String.join(" ", words));
			return;
		}
		Block piston = new Block(Material.PISTON, new Location(0, 0, 0));
		List<Block> row = new ArrayList<>();
		for (int i = 1; i < words.length; i++) {
			row.add(new Block(Material.valueOf(words[i].toUpperCase()), new Location(i, 0, 0)));
		}
		BlockEvent event = switch (words[0]) {
			case "extend" -> new BlockPistonExtendEvent(piston, row);
			case "retract" -> new BlockPistonRetractEvent(piston, row);
			default -> new BlockBreakEvent(row.get(0));
		};
		server.callEvent(event);
		System.out.println(words[0] + " cancelled: " + event.isCancelled() + (event instanceof BlockBreakEvent ? "" : ", piston: " + piston.getType()));
	}

	public record Sender(String name, boolean op, String permission, List<String> messages) implements CommandSender {
		public Sender(String name, boolean op, String permission) {
			this(name, op, permission, new ArrayList<>());
		}

		public String getName() {
			return name;
		}

		public boolean isOp() {
			return op;
		}

		/**
		 * Holds one permission name, matched exactly; Bukkit's senders hold many, with child
		 * permissions and plugin.yml defaults.
		 */
		public boolean hasPermission(String permission) {
			return op || permission.equals(this.permission);
		}

		public void sendMessage(String message) {
			messages.add(message);
			System.out.println("[" + name + "] " + message);
		}
	}
}
