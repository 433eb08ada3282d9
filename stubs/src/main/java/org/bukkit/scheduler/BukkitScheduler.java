// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private long ticks;

	public void scheduleSyncRepeatingTask(Object plugin, Runnable task, long delay, long period) {
		long[] next = {ticks + delay};
		tasks.add(() -> {
			// Zero delay never fires here, unlike Bukkit.
			if (ticks == next[0]) {
				next[0] += period;
				task.run();
			}
		});
	}

	public void tick() {
		ticks++;
		tasks.forEach(Runnable::run);
	}
}
