/*
 * Enables the plug-in: keeps the instance for the static reload, writes config.yml if it is
 * absent, binds dpf to Commands and registers a BlockPistonFarming listener that holds the loaded
 * configuration.
 */
package wa.was.daf;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import wa.was.daf.cmds.Commands;
import wa.was.daf.events.BlockPistonFarming;

public class DisablePistonFarming extends JavaPlugin {
	private static DisablePistonFarming plugin;

	@Override
	public void onEnable() {
		plugin = this;
		saveDefaultConfig();
		getCommand("dpf").setExecutor(new Commands(this));
		getServer().getPluginManager().registerEvents(new BlockPistonFarming(getConfig()), this);
	}

	/**
	 * Reads config.yml again into the one configuration that the command and the listener share.
	 */
	public static void reloadConfiguration() {
		try {
			plugin.getConfig().load(new File(plugin.getDataFolder(), "config.yml"));
		} catch (Exception e) {
			// A failed reload is only logged, so no exception reaches the caller.
			plugin.getLogger().warning("Could not reload config.yml: " + e.getMessage());
		}
	}
}
