// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server() {
		// Each new Server replaces Bukkit.server, unlike Bukkit, whose setServer refuses a second.
		Bukkit.server = this;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		String main = new Yaml().<Map<?, ?>>load(loader.findResource("plugin.yml").openStream()).get("main").toString();
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).newInstance();
		plugin.onEnable();
		Runtime.getRuntime().addShutdownHook(new Thread(plugin::onDisable));
		while (true) {
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}
}
