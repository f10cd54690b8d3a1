// Stand-in for Minecraft 1.21.1's net.minecraft.server.packs.resources.PreparableReloadListener, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
	// host call: listener.reload(CompletableFuture::completedFuture, manager, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join()
	CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller preparationsProfiler, ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor);

	default String getName() {
		return getClass().getSimpleName();
	}

	interface PreparationBarrier {
		<T> CompletableFuture<T> wait(T value);
	}
}
