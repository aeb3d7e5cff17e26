// Stand-in for Fabric API's FabricRecipeProvider: plain code written from the mod's calls.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2446;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraft.class_8790;

public abstract class FabricRecipeProvider implements class_2405 {
	protected final FabricDataOutput output;
	private final CompletableFuture<class_7225.class_7874> registries;

	public FabricRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
		this.output = output;
		this.registries = registries;
	}

	/** getRecipeGenerator */
	protected abstract class_2446 method_62766(class_7225.class_7874 registryLookup, class_8790 exporter);

	@Override
	public CompletableFuture<?> method_10319(net.minecraft.class_7403 writer) {
		return registries.thenCompose(lookup -> {
			List<CompletableFuture<?>> writes = new ArrayList<>();
			Set<Object> ids = new HashSet<>();
			class_7784.class_7489 recipes = output.method_45973(class_7784.class_7490.DATA_PACK, "recipe");
			class_7784.class_7489 advancements = output.method_45973(class_7784.class_7490.DATA_PACK, "advancement");
			class_8790 exporter = (id, recipe, advancementId, advancement) -> {
				if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
				writes.add(class_2405.method_10320(writer, recipe, recipes.method_44107(id)));
				// This stub writes the advancement even when it is null; Minecraft's recipe
				// provider skips that write.
				writes.add(class_2405.method_10320(writer, advancement, advancements.method_44107(advancementId)));
			};
			method_62766(lookup, exporter).method_10419();
			return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
		});
	}
}
