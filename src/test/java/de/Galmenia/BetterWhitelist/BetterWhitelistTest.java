package de.Galmenia.BetterWhitelist;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BetterWhitelistTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects what senders are told, since sendMessage prints to standard output.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	JavaPlugin plugin;
	Path config;

	@Before
	public void start() throws Exception
	{
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Each test loads a fresh server over its own temporary folder, so config and players
		// never carry over.
		plugin = Console.load(folder.getRoot());
		config = folder.getRoot().toPath().resolve("BetterWhitelist/config.yml");
	}

	String run(CommandSender sender, String... args) throws Exception
	{
		// Cleared first so the result holds only this command's output.
		out.reset();
		plugin.getCommand("whitelist").execute(sender, "whitelist", args);
		return out.toString("UTF-8");
	}

	String run(String... args) throws Exception
	{
		// Runs as a sender that holds every permission.
		return run(permission -> true, args);
	}

	String yaml() throws Exception
	{
		return Files.readString(config);
	}

	@Test
	public void startWritesDefaultsAndKeepsSettings() throws Exception
	{
		assertEquals("whitelist:\n  active: false\n  message: §cYou are not whitelisted on this server!\n", yaml());
		run("enable");
		// Loading again over the same folder must keep the saved true rather than reset it to the
		// default.
		Console.load(folder.getRoot());
		assertTrue(yaml().contains("active: true"));
	}

	@Test
	public void status() throws Exception
	{
		// (?s) lets .* cross the line breaks between the status lines.
		assertTrue(run().matches("(?s).*currently §cdisabled.*§f§cYou are not whitelisted.*to change, use.*"));
	}

	@Test
	public void msg() throws Exception
	{
		assertTrue(run("msg", "&4Go", "away").endsWith("§4Go away\n"));
		assertTrue(yaml().contains("message: '&4Go away'"));
		assertTrue(run("msg").contains("No message"));
	}

	@Test
	public void enableAndDisable() throws Exception
	{
		assertTrue(run("enable").contains("now §aenabled"));
		assertTrue(yaml().contains("active: true"));
		assertTrue(run("disable").contains("now §cdisabled"));
		assertTrue(yaml().contains("active: false"));
	}

	@Test
	public void addAndList() throws Exception
	{
		assertTrue(run("add", "Steve").contains("Added §fSteve"));
		run("add", "Alex");
		// Players are stored by their UUID, not by name.
		assertTrue(yaml().contains("  - " + Bukkit.getOfflinePlayer("Alex").getUniqueId()));
		assertTrue(run("add", "Steve").contains("Steve §cis already whitelisted"));
		assertTrue(run("add").contains("No player"));
		assertTrue(run("list").endsWith("§fSteve Alex\n"));
	}

	@Test
	public void remove() throws Exception
	{
		run("add", "Alex");
		assertTrue(run("remove", "Alex").contains("Removed §fAlex"));
		assertTrue(run("remove", "Alex").contains("Alex §cisn't whitelisted"));
	}

	@Test
	public void reloadTakesHandEdits() throws Exception
	{
		Files.writeString(config, "whitelist:\n  active: true\n  message: Hi\n");
		run("reload");
		assertTrue(run().matches("(?s).*currently §aenabled.*§fHi.*"));
	}

	@Test
	public void permissionGateAndTypos() throws Exception
	{
		// Bob is not an op, so he lacks the permission.
		assertTrue(run(Bukkit.getOfflinePlayer("Bob"), "add", "Bob").contains("You are not allowed to do this!"));
		assertTrue(run("foo").contains("Mistyped?"));
	}

	@Test
	public void loginGate() throws Exception
	{
		// With the whitelist off, anyone may join.
		assertEquals("Carl joined", Console.login("Carl"));
		run("enable");
		run("add", "Steve");
		run("msg", "&cGo", "away");
		assertEquals("Steve joined", Console.login("Steve"));
		assertEquals("Bob kicked: §cGo away", Console.login("Bob"));
		// Ops join even when not on the list.
		Bukkit.getOfflinePlayer("Bob").setOp(true);
		assertEquals("Bob joined", Console.login("Bob"));
	}
}
