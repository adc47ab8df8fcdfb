/*
 * Drives the plug-in end to end on the stub server. Each test gets a fresh temporary plugins
 * folder, so config.yml starts from the bundled defaults. run clears a sender's replies,
 * dispatches the command and joins the replies. cancelled fires a piston event for a row of blocks
 * and reports whether a handler cancelled it.
 */
package wa.was.daf;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.bukkit.Console.Sender;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPistonEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DisablePistonFarmingTest {
	/**
	 * The shipped defaults in order, joined by a grey comma (§7) and a reset (§r), as the list
	 * reply formats them.
	 */
	static final String DEFAULTS = "MELON§7,§r PUMPKIN§7,§r SUGAR_CANE§7,§r CACTUS";
	/**
	 * Must equal the usage in plugin.yml, which the stub server sends when the executor returns
	 * false.
	 */
	static final String USAGE = "/dpf <reload|list|add|remove> [block]";
	@TempDir
	Path plugins;
	Path config;
	final Server server = new Server();
	final Sender op = new Sender("op", true, null);
	final Block piston = new Block(PISTON, null);

	@BeforeEach
	void enable() throws Exception {
		server.load(plugins.toFile());
		config = plugins.resolve("DisablePistonFarming/config.yml");
	}

	String run(Sender sender, String command) {
		sender.messages().clear();
		server.dispatchCommand(sender, command);
		return String.join("\n", sender.messages());
	}

	boolean cancelled(boolean extend, Material... types) {
		var row = Stream.of(types).map(type -> new Block(type, null)).toList();
		BlockPistonEvent event = extend ? new BlockPistonExtendEvent(piston, row) : new BlockPistonRetractEvent(piston, row);
		server.callEvent(event);
		return event.isCancelled();
	}

	@Test
	void startWritesDefaultConfigAndListsItsBlocksWithSeparators() {
		assertEquals("§2Protected Blocks (§r4§2)§r: " + DEFAULTS, run(op, "dpf list"));
	}

	@Test
	void addListsAndSavesBlock() throws Exception {
		// The stub server strips the leading slash, and the name comes back upper-cased.
		assertTrue(run(op, "/dpf add stone").contains("Added §rSTONE"));
		assertTrue(run(op, "dpf list").endsWith("CACTUS§7,§r STONE"));
		assertTrue(Files.readString(config).contains("STONE"));
	}

	@Test
	void removeTakesWhatAddTook() throws Exception {
		run(op, "dpf add diamond");
		assertTrue(run(op, "dpf remove diamond").contains("Removed §rDIAMOND"));
		assertTrue(run(op, "dpf list").endsWith("4§2)§r: " + DEFAULTS));
		assertFalse(Files.readString(config).contains("DIAMOND"));
	}

	@Test
	void reloadReadsBlocksAddedToFileByHand() throws Exception {
		assertFalse(cancelled(true, STONE));
		// Overwrites the whole file, so the defaults are gone; the entry stays lower case in the
		// list yet still matches STONE.
		Files.writeString(config, "protected-blocks: [stone]");
		assertTrue(run(op, "dpf reload").contains("reloaded"));
		assertEquals("§2Protected Blocks (§r1§2)§r: stone", run(op, "dpf list"));
		assertTrue(cancelled(true, STONE));
	}

	@Test
	void onlyOperatorsAndHoldersOfDpfModAreServed() {
		assertTrue(run(new Sender("alex", false, null), "dpf list").contains("You do not have permission"));
		assertTrue(run(new Sender("alex", false, "dpf.mod"), "dpf list").endsWith(DEFAULTS));
	}

	@Test
	void pistonPushingProtectedBlockIsCancelledAndPistonStays() {
		// One protected block anywhere in the row cancels the move, and without break-piston the
		// piston keeps its type.
		assertTrue(cancelled(true, STONE, MELON));
		assertEquals(PISTON, piston.getType());
		assertFalse(cancelled(true, STONE, DIAMOND));
	}

	@Test
	void stickyPistonPullingProtectedBlockIsCancelled() {
		assertTrue(cancelled(false, CACTUS));
		assertFalse(cancelled(false, STONE));
	}

	@Test
	void breakPistonRemovesPistonThatMovedProtectedBlock() throws Exception {
		Files.writeString(config, "protected-blocks: [PUMPKIN]\nbreak-piston: true");
		run(op, "dpf reload");
		assertTrue(cancelled(true, PUMPKIN));
		assertEquals(AIR, piston.getType());
	}

	@Test
	void rejectedCommandsSayWhyOrShowUsage() {
		// Melon matches the stored MELON, so duplicates are found regardless of case.
		assertTrue(run(op, "dpf add Melon").contains("already in protected list"));
		// An unknown name gives its error and then the usage, so the executor returned false.
		assertEquals("§cInvalid or null block type!\n" + USAGE, run(op, "dpf add nosuch"));
		assertTrue(run(op, "dpf remove stone").contains("doesn't exist"));
		assertEquals(USAGE, run(op, "dpf"));
	}
}
