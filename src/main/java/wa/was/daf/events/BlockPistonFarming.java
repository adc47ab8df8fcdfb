package wa.was.daf.events;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

/**
 * Tracks whether a piston event is in progress so block breaks inside it can be cancelled, using
 * one shared set of flags.
 */
public class BlockPistonFarming implements Listener {

	// This will be true if a BlockPistonExtendEvent or BlockPistonRetractEvent
	// is fired and it should cancel any BlockBreakEvents that may occur in it.
	private boolean pistonExtendEvent = false;
	private boolean pistonRetractEvent = false;

	/**
	 * Holds the protected block found by the last piston event, compared against a broken block's
	 * location on retract.
	 */
	private Block pistonBlockTarget;

	private FileConfiguration config;
	
	/**
	 * Creates the listener using the given plugin configuration
	 * 
	 * @param config the configuration holding the protected blocks and piston settings
	 */
	public BlockPistonFarming(FileConfiguration config) {
		this.config = config;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPistonExtend(BlockPistonExtendEvent e) {
		if (e.isCancelled()) return;

		pistonExtendEvent = true;

		Block piston = e.getBlock();

		for (Block block : e.getBlocks()) {
			// Entries that name no material give null and never equal a block type.
			for (String protString : config.getStringList("protected-blocks")) {
				Material protectedMat = Material.getMaterial(protString.toUpperCase());

				if (block.getType().equals(protectedMat)) {
					pistonBlockTarget = block;
					// When break-piston is set, the piston drops as an item and is cleared to air,
					// then the push itself is still cancelled.
					if (config.getBoolean("break-piston")) {
						piston.breakNaturally();
						piston.setType(Material.AIR);

					}
					e.setCancelled(true); // cancel the piston extend event.
				}
			}
		}

		// We reset the boolean here assuming our BlockBreakEvent listener
		// cancelled it.
		pistonExtendEvent = false;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPistonRetract(BlockPistonRetractEvent e) {
		if (e.isCancelled())
			return;
		pistonRetractEvent = true;

		Block piston = e.getBlock();

		for (Block block : e.getBlocks()) {
			for (String protString : config.getStringList("protected-blocks")) {
				Material protectedMat = Material.getMaterial(protString.toUpperCase());

				if (block.getType().equals(protectedMat)) {
					pistonBlockTarget = block;
					if (config.getBoolean("break-piston")) {
						piston.breakNaturally();
						piston.setType(Material.AIR);

					}
					e.setCancelled(true); // cancel the piston retract event.
				}
			}
		}

		pistonRetractEvent = false;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent e) {
		if (e.isCancelled())
			return;

		Block block = e.getBlock();

		// During extension every break is cancelled, while during retraction only a break at the
		// recorded protected block is cancelled.
		if (pistonExtendEvent || (pistonRetractEvent && pistonBlockTarget != null
				&& pistonBlockTarget.getLocation().equals(block.getLocation()))) {
			e.setCancelled(true);
			// Only one flag is cleared per cancelled break, and the target is dropped so a later
			// break is not matched to it.
			if (pistonExtendEvent)
				pistonExtendEvent = false;
			else if (pistonRetractEvent)
				pistonRetractEvent = false;
			pistonBlockTarget = null;
		}
	}
}
