// Stand-in for the server API: a piston, the event's block, moves a row of blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public abstract class BlockPistonEvent extends BlockEvent {
	private final List<Block> blocks;

	protected BlockPistonEvent(Block piston, List<Block> blocks) {
		super(piston);
		this.blocks = blocks;
	}

	/**
	 * Bukkit declares getBlocks on each subclass, not here.
	 */
	public List<Block> getBlocks() {
		return blocks;
	}
}
