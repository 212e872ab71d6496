// Stand-in for Bukkit's Event, holding the cancelled state of the cancellable events.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Any event can be cancelled here; in Bukkit only Cancellable events can.
	 */
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
