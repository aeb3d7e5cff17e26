/*
 * Declares block loot entries for data generation by passing each of the mod's ten blocks, one
 * after another, to method_46025 inherited from Fabric's block loot table base class.
 */
package com.dratazo.advanced_redstone.datagen.provider;

import com.dratazo.advanced_redstone.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootTableProvider;
import net.minecraft.class_7225;

public class ModBlockLootTableProvider extends FabricBlockLootTableProvider {
	public ModBlockLootTableProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
		super(dataOutput, registryLookup);
	}

	/**
	 * This list holds the same ten blocks as the asset provider's name array, and a block added
	 * there needs its own line here too.
	 */
	@Override
	public void method_10379() {
		method_46025(ModBlocks.PULSE_RELAY);
		method_46025(ModBlocks.QUANTUM_TRANSMITTER);
		method_46025(ModBlocks.QUANTUM_RECEIVER);
		method_46025(ModBlocks.REDSTONE_TIMER);
		method_46025(ModBlocks.PROXIMITY_DETECTOR);
		method_46025(ModBlocks.FILTER_HOPPER);
		method_46025(ModBlocks.FILTER_HOPPER_2);
		method_46025(ModBlocks.FILTER_HOPPER_3);
		method_46025(ModBlocks.FILTER_HOPPER_4);
		method_46025(ModBlocks.FILTER_HOPPER_5);
	}
}
