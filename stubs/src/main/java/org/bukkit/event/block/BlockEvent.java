// Stand-in for the server API: an event at a block, which handlers may cancel.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public abstract class BlockEvent {
	private final Block block;
	private boolean cancelled;

	protected BlockEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	/**
	 * Every block event can be cancelled here; in Bukkit only those implementing Cancellable.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
