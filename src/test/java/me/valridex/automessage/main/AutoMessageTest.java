/*
 * Runs the AutoMessage plugin against the stub server and checks its console output. Each test
 * starts with Messages.yml deleted and System.out redirected to a UTF-8 buffer, which the stub
 * broadcastMessage also prints to. printedAfter advances the shared scheduler, then returns and
 * clears that buffer.
 */
package me.valridex.automessage.main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AutoMessageTest {
	private final File messagesFile = new File("plugins/AutoMessage/Messages.yml");
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private final PrintStream standardOut = System.out;
	/**
	 * Built before any plugin, so that getServer, which reads Bukkit.server, hands the plugin this
	 * scheduler.
	 */
	private final Server server = new Server();

	@Before
	public void captureConsole() throws Exception {
		messagesFile.delete();
		System.setOut(new PrintStream(console, true, "UTF-8"));
	}

	@After
	public void restoreConsole() {
		System.setOut(standardOut);
	}

	private String printedAfter(int ticks) throws Exception {
		while (ticks-- > 0) {
			server.getScheduler().tick();
		}
		String printed = console.toString("UTF-8");
		console.reset();
		return printed;
	}

	@Test
	public void firstStartWritesDefaultsAndBroadcastsTheCycle() throws Exception {
		new AutoMessage().onEnable();
		String cycle = "";
		for (int i = 1; i <= 5; i++) {
			cycle += YamlConfiguration.loadConfiguration(messagesFile).getString("AutoMessages." + i, "").replace('&', '\u00a7') + "\n";
		}
		// Only the start notice may appear in ticks 1 to 1199, then message 1 at tick 1200. After
		// skipping ahead to tick 10000, the next 10000 ticks must print all five messages in
		// order.
		assertEquals("[AutoMessage] STARTED!\n", printedAfter(1199));
		assertEquals(cycle.split("\n")[0] + "\n", printedAfter(1));
		printedAfter(8800);
		assertEquals(cycle, printedAfter(10000));
	}

	@Test
	public void existingFileIsKeptAndItsMessagesBroadcast() throws Exception {
		messagesFile.getParentFile().mkdirs();
		byte[] edited = "AutoMessages: {1: '&aOne & two', 2: b, 3: c, 4: d}\n".getBytes();
		Files.write(messagesFile.toPath(), edited);
		new AutoMessage().onEnable();
		// The ampersand before a space is converted too, and the absent fifth key yields an empty
		// line.
		assertEquals("[AutoMessage] STARTED!\n\u00a7aOne \u00a7 two\nb\nc\nd\n\n", printedAfter(10000));
		assertArrayEquals(edited, Files.readAllBytes(messagesFile.toPath()));
	}

	@Test
	public void disableReportsStoppedAlone() throws Exception {
		new AutoMessage().onDisable();
		assertEquals("[AutoMessage] STOPPED!\n", printedAfter(0));
	}
}
