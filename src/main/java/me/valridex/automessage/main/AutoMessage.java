/*
 * Stores five broadcast messages in a YAML file and announces them to the server on a repeating
 * timer. The file is loaded when the plugin object is built. On enable, defaults are written if
 * the file is absent, then each message is read once with & turned into the section-sign colour
 * prefix. A scheduled sync task lowers the shared static countdown and broadcasts whichever
 * message matches its step.
 */
package me.valridex.automessage.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoMessage extends JavaPlugin {
	/**
	 * The relative path resolves against the server process's working directory.
	 */
	private File messagesFile = new File("plugins/AutoMessage", "Messages.yml");
	/**
	 * Loaded at construction, so a missing file gives an empty configuration that onEnable then
	 * fills.
	 */
	private FileConfiguration messagesConfig = YamlConfiguration.loadConfiguration(this.messagesFile);
	public static int countdown = 250;

	public void onEnable() {
		System.out.println("[AutoMessage] STARTED!");
		if (!this.messagesFile.exists()) {
			this.messagesConfig.set("AutoMessages.1", "&4&lALERT &8- &fJoin our teamspeak server &6/ts");
			this.messagesConfig.set("AutoMessages.2", "&4&lALERT &8- &fVisit our shop &bshop.test.com");
			this.messagesConfig.set("AutoMessages.3", "&4&lALERT &8- &fVisit our forums &eforum.test.com");
			this.messagesConfig.set("AutoMessages.4", "&4&lALERT &8- &fBuy premium! &b/premium");
			this.messagesConfig.set("AutoMessages.5", "&4&lALERT &8- &fWelcome to our server!");
			try {
				this.messagesConfig.save(this.messagesFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Read only once here, so edits to the file apply after the next enable, and a missing key
		// broadcasts an empty line.
		final String Message1 = messagesConfig.getString("AutoMessages.1", "").replace("&", "\u00a7");
		final String Message2 = messagesConfig.getString("AutoMessages.2", "").replace("&", "\u00a7");
		final String Message3 = messagesConfig.getString("AutoMessages.3", "").replace("&", "\u00a7");
		final String Message4 = messagesConfig.getString("AutoMessages.4", "").replace("&", "\u00a7");
		final String Message5 = messagesConfig.getString("AutoMessages.5", "").replace("&", "\u00a7");
		// Every 40 ticks the countdown drops by one; messages go out at fixed steps and it restarts at 0
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public final void run() {
				// The decrement comes before the test, so the first run gives 249. Message 1 goes
				// out on run 30, 1200 ticks in, and messages 2 to 4 follow every 30 runs.
				if (--countdown == 220) {
					Bukkit.broadcastMessage(Message1);
				}
				if (countdown == 190) {
					Bukkit.broadcastMessage(Message2);
				}
				if (countdown == 160) {
					Bukkit.broadcastMessage(Message3);
				}
				if (countdown == 130) {
					Bukkit.broadcastMessage(Message4);
				}
				if (countdown == 0) {
					Bukkit.broadcastMessage(Message5);
					// Resetting after message 5 repeats the cycle every 250 runs, which is 10000
					// ticks.
					countdown = 250;
				}
			}
		}, 40L, 40L);
	}

	public void onDisable() {
		System.out.println("[AutoMessage] STOPPED!");
	}

	/**
	 * Writes the same defaults as onEnable, and only when the file is absent.
	 */
	private void writeDefaultMessages() {
		if (!this.messagesFile.exists()) {
			messagesConfig.set("AutoMessages.1", "&4&lALERT &8- &fJoin our teamspeak server &6/ts");
			messagesConfig.set("AutoMessages.2", "&4&lALERT &8- &fVisit our shop &bshop.test.com");
			messagesConfig.set("AutoMessages.3", "&4&lALERT &8- &fVisit our forums &eforum.test.com");
			messagesConfig.set("AutoMessages.4", "&4&lALERT &8- &fBuy premium! &b/premium");
			messagesConfig.set("AutoMessages.5", "&4&lALERT &8- &fWelcome to our server!");
			try {
				messagesConfig.save(this.messagesFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
