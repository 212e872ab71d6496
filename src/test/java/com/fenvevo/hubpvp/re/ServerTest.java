package com.fenvevo.hubpvp.re;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Runs the built plug-in in the stand-in server, with its data folder in a temporary folder. */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;

	/** Starts the server; each setting ("Cooldown: 0") replaces its key's line in the shipped config.yml. */
	protected void start(String... settings) throws Exception {
		// With no settings, no config.yml is written, so the plug-in copies the shipped one on
		// enable.
		if (settings.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
			for (String setting : settings) {
				// The key is the text before the first colon. The first line that starts with that
				// key after any spaces is replaced, and its indentation is kept.
				config = config.replaceFirst("(?m)^( *)" + setting.split(":")[0] + ":.*$", "$1" + setting);
			}
			Path dataFolder = Files.createDirectories(dataFile("").toPath());
			Files.write(dataFolder.resolve("config.yml"), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new StandInServer(getClass().getClassLoader(), folder.getRoot());
	}

	/** Runs the input lines and returns what the server printed. */
	protected String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The server prints to System.out, which is captured here and restored even when a line
		// throws.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			System.setOut(console);
		}
		return output.toString("UTF-8");
	}

	protected File dataFile(String name) {
		return new File(folder.getRoot(), "plugins/HubPvPre/" + name);
	}

	protected Player player(String name) {
		return Bukkit.getPlayerExact(name);
	}
}
