// Stand-in for Fabric API's FabricDataGenerator: plain code written from the mod's calls.
package net.fabricmc.fabric.api.datagen.v1;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7403;

public class FabricDataGenerator {
	private final FabricDataOutput output;
	private final CompletableFuture<class_7225.class_7874> registries = CompletableFuture.completedFuture(new class_7225.class_7874());
	private final List<class_2405> providers = new ArrayList<>();

	/** Internal constructor: files go under outputDir (assets/..., data/...), lang files under modId. */
	public FabricDataGenerator(Path outputDir, String modId) {
		this.output = new FabricDataOutput(outputDir, modId);
	}

	/**
	 * Internal: for every mod's "fabric-datagen" entrypoint, a generator on outputDir for that mod is made,
	 * handed to the entrypoint and run. The mods' registration (main entrypoints) must have run before.
	 */
	public static void runAll(Path outputDir) {
		for (JsonObject mod : FabricLoaderImpl.mods()) {
			for (DataGeneratorEntrypoint entrypoint : FabricLoaderImpl.getEntrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class)) {
				FabricDataGenerator generator = new FabricDataGenerator(outputDir, mod.get("id").getAsString());
				entrypoint.onInitializeDataGenerator(generator);
				for (String provider : generator.run()) System.out.println("datagen: " + provider + " -> " + outputDir);
			}
		}
	}

	public Pack createPack() {
		return new Pack();
	}

	/** Internal: runs every added provider in order, each until all its writes are done; returns the provider names. */
	public List<String> run() {
		class_7403 writer = class_7403.files();
		List<String> names = new ArrayList<>();
		for (class_2405 provider : providers) {
			provider.method_10319(writer).join();
			names.add(provider.method_10321());
		}
		return names;
	}

	public final class Pack {
		public <T extends class_2405> T addProvider(Factory<T> factory) {
			T provider = factory.create(output);
			providers.add(provider);
			return provider;
		}

		public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
			return addProvider(out -> factory.create(out, registries));
		}

		@FunctionalInterface
		public interface Factory<T extends class_2405> {
			T create(FabricDataOutput output);
		}

		@FunctionalInterface
		public interface RegistryDependentFactory<T extends class_2405> {
			T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries);
		}
	}
}
