// Stand-in for the server API: a plug-in with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, the jar's config.yml is not added as defaults, so keys absent from the
		// file stay unset.
		if (config != null) return config;
		config = new FileConfiguration();
		try {
			if (configFile().exists()) config.load(configFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (configFile().exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}
}
