// Stand-in for the server's console: loads the plug-in, then runs commands and piston events read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        Sender console = new Sender("CONSOLE", true, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> {
                    }
                    case "as" -> {
                        String[] who = words[1].split("\\+", 2);
                        Sender player = new Sender(who[0], false, who.length > 1 ? who[1] : null);
                        server.dispatchCommand(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                    }
                    case "extend", "retract" -> {
                        Block piston = new Block(Material.PISTON, new Location(0, 0, 0));
                        List<Block> row = new ArrayList<>();
                        for (int i = 1; i < words.length; i++) {
                            row.add(new Block(Material.valueOf(words[i].toUpperCase()), new Location(i, 0, 0)));
                        }
                        Event event = words[0].equals("extend") ? new BlockPistonExtendEvent(piston, row)
                                : new BlockPistonRetractEvent(piston, row);
                        server.getPluginManager().callEvent(event);
                        System.out.println(words[0] + " cancelled: " + event.isCancelled() + ", piston: " + piston.getType());
                    }
                    case "break" -> {
                        Event event = new BlockBreakEvent(new Block(Material.valueOf(words[1].toUpperCase()), new Location(0, 1, 0)));
                        server.getPluginManager().callEvent(event);
                        System.out.println("break cancelled: " + event.isCancelled());
                    }
                    default -> server.dispatchCommand(console, line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static class Sender implements CommandSender {
        public final List<String> messages = new ArrayList<>();
        private final String name;
        private final boolean op;
        private final String permission;

        public Sender(String name, boolean op, String permission) {
            this.name = name;
            this.op = op;
            this.permission = permission;
        }

        public String getName() {
            return name;
        }

        public boolean isOp() {
            return op;
        }

        public boolean hasPermission(String permission) {
            return op || permission.equals(this.permission);
        }

        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[" + name + "] " + message);
        }
    }
}
