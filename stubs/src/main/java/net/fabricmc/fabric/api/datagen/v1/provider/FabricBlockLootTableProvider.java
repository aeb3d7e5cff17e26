// Stand-in for Fabric API's FabricBlockLootTableProvider: plain code written from the mod's calls.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7923;

public abstract class FabricBlockLootTableProvider implements class_2405 {
	protected final FabricDataOutput output;
	private final CompletableFuture<class_7225.class_7874> registries;
	private final Map<class_2960, JsonObject> tables = new LinkedHashMap<>();

	protected FabricBlockLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
		this.output = output;
		this.registries = registries;
	}

	/** generate: add the block loot tables. */
	public abstract void method_10379();

	/** addDrop: the block drops itself (one item, if it survives the explosion). */
	public void method_46025(class_2248 block) {
		class_2960 blockId = class_7923.field_41175.method_10221(block);
		class_2960 tableId = class_2960.method_60655(blockId.getNamespace(), "blocks/" + blockId.method_12832());
		JsonObject entry = new JsonObject();
		entry.addProperty("type", "minecraft:item");
		entry.addProperty("name", class_7923.field_41178.method_10221(block.method_8389()).toString());
		JsonArray entries = new JsonArray();
		entries.add(entry);
		JsonObject condition = new JsonObject();
		condition.addProperty("condition", "minecraft:survives_explosion");
		JsonArray conditions = new JsonArray();
		conditions.add(condition);
		JsonObject pool = new JsonObject();
		pool.addProperty("bonus_rolls", 0.0);
		pool.add("conditions", conditions);
		pool.add("entries", entries);
		pool.addProperty("rolls", 1.0);
		JsonArray pools = new JsonArray();
		pools.add(pool);
		JsonObject table = new JsonObject();
		table.addProperty("type", "minecraft:block");
		table.add("pools", pools);
		table.addProperty("random_sequence", tableId.toString());
		tables.put(tableId, table);
	}

	@Override
	public CompletableFuture<?> method_10319(class_7403 writer) {
		return registries.thenCompose(lookup -> {
			tables.clear();
			method_10379();
			class_7784.class_7489 resolver = output.method_45973(class_7784.class_7490.DATA_PACK, "loot_table");
			List<CompletableFuture<?>> writes = new ArrayList<>();
			tables.forEach((id, table) -> writes.add(class_2405.method_10320(writer, table, resolver.method_44107(id))));
			return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
		});
	}

	@Override
	public String method_10321() {
		return "Block Loot Tables";
	}
}
