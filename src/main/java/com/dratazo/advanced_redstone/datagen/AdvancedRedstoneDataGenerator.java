/*
 * Data generator entrypoint that builds a single pack and registers four providers on it, covering
 * models, recipes, block loot tables and English language entries.
 */
package com.dratazo.advanced_redstone.datagen;

import com.dratazo.advanced_redstone.datagen.provider.ModAssetModelProvider;
import com.dratazo.advanced_redstone.datagen.provider.ModBlockLootTableProvider;
import com.dratazo.advanced_redstone.datagen.provider.ModEnglishLangProvider;
import com.dratazo.advanced_redstone.datagen.provider.ModRecipeProvider;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class AdvancedRedstoneDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        // All providers go into this one pack, so their output is written together. Each is
        // registered by constructor reference and built by the pack.
        FabricDataGenerator.Pack pack = generator.createPack();
        pack.addProvider(ModAssetModelProvider::new);
        pack.addProvider(ModRecipeProvider::new);
        pack.addProvider(ModBlockLootTableProvider::new);
        pack.addProvider(ModEnglishLangProvider::new);
    }
}
