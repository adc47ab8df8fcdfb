// Stand-in for the server API: a block is broken.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {
	/**
	 * No breaking player here; Bukkit's constructor also takes a Player.
	 */
	public BlockBreakEvent(Block block) {
		super(block);
	}
}
