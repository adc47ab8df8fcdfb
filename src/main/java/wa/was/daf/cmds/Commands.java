/*
 * Handles the dpf command, letting operators or holders of dpf.mod reload the plugin
 * configuration, list the protected-blocks entries, or add and remove material names in that list.
 * Add and remove edit the list read from the plugin configuration, write it back under the same
 * key and save it to disk, so the piston listener sees the new list on its next lookup.
 */
package wa.was.daf.cmds;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import wa.was.daf.DisablePistonFarming;

public class Commands implements CommandExecutor {
    /**
     * Static, so each new Commands instance replaces the plugin used by every instance.
     */
    private static JavaPlugin plugin;

    public Commands(final JavaPlugin plug) {
        plugin = plug;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Because && binds tighter than ||, a sender holding dpf.mod passes this check whatever
        // the command name, while the op route also needs the name to be dpf.
        if (cmd.getName().equalsIgnoreCase("dpf") && sender.isOp() || sender.hasPermission("dpf.mod")) {
            if (args.length >= 1) {
                switch (args[0]) {
                    case "reload" -> {
                        // Configuration reload is left to the main plugin class; this command only
                        // reports that it ran.
                        DisablePistonFarming.reloadConfiguration();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Disable Piston Farming configuration reloaded."));
                    }
                    case "list" -> {
                        final List<String> blocks = plugin.getConfig().getStringList("protected-blocks");
                        var response = new StringBuilder();
                        response.append("&2Protected Blocks (&r").append(blocks.size()).append("&2)&r: ");
                        // cur counts entries so the grey comma separator goes between names but
                        // not after the last one, e.g. [STONE, DIRT] gives "STONE&7,&r DIRT".
                        var cur = 1;
                        for (String block : blocks) {
                            response.append(block);
                            if (cur != blocks.size()) response.append("&7,&r ");
                            cur++;
                        }
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', response.toString()));
                    }
                    case "add" -> {
                        // The name is validated by looking it up upper-cased, so "stone" is
                        // accepted as STONE.
                        if (args.length > 1 && args[1] != null && Material.getMaterial(args[1].toUpperCase()) != null) {
                            final List<String> blocks = plugin.getConfig().getStringList("protected-blocks");

                            // Both the upper-cased and the typed form are checked so an entry
                            // stored in either case counts as a duplicate; new entries are always
                            // stored upper-cased.
                            if (!blocks.contains(args[1].toUpperCase()) && !blocks.contains(args[1])) {
                                blocks.add(args[1].toUpperCase());
                                plugin.getConfig().set("protected-blocks", blocks);
                                plugin.saveConfig();
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Added &r" + args[1].toUpperCase() + "&2 to protected block list."));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Block already in protected list!"));
                                return true;
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cInvalid or null block type!"));
                            // Returning false makes Bukkit also send the command's usage text.
                            return false;
                        }
                    }
                    case "remove" -> {
                        if (args.length > 1 && args[1] != null && Material.getMaterial(args[1].toUpperCase()) != null) {
                            final List<String> blocks = plugin.getConfig().getStringList("protected-blocks");

                            if (blocks.contains(args[1].toUpperCase()) || blocks.contains(args[1])) {
                                // The upper-cased entry is preferred; List.remove drops only its
                                // first occurrence, so duplicate entries need repeated removes.
                                if (blocks.contains(args[1].toUpperCase())) {
                                    blocks.remove(args[1].toUpperCase());
                                } else if (blocks.contains(args[1])) {
                                    blocks.remove(args[1]);
                                }
                                plugin.getConfig().set("protected-blocks", blocks);
                                plugin.saveConfig();
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Removed &r" + args[1].toUpperCase() + "&2 from the protected block list."));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThe block &r" + args[1].toUpperCase() + "&c doesn't exist in the protected blocks list!"));
                                return true;
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cInvalid or null block type!"));
                            return false;
                        }
                    }
                    // An unknown subcommand is silently ignored and still reports success.
                    default -> {
                    }
                }
                return true;
            } else {
                // No subcommand given, so the usage text is shown.
                return false;
            }
        } else {
            // Denied senders get this message and true, so no usage text follows.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou do not have permission to use this command."));
        }
        return true;
    }

}
