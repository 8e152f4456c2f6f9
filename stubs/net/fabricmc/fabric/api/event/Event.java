// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: listeners behind one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/** combine turns the live listener list into the invoker that calls them all. */
	public Event(Function<List<T>, T> combine) {
		this.invoker = combine.apply(listeners);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
