/*
 * Registers the mod's own creative item group under id "main" in class_7923.field_44687. It is
 * built with FabricItemGroup.builder from a lazily created QUANTUM_TRANSMITTER stack, a text from
 * the key itemGroup.advanced_redstone.main, and an entries callback. The group reads ModBlocks
 * fields, so loading this class loads the blocks first.
 */
package com.dratazo.advanced_redstone.registry;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModItemGroups {
    public static final class_1761 ADVANCED_REDSTONE = class_2378.method_10230(
            class_7923.field_44687,
            AdvancedRedstoneExpansionMod.id("main"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModBlocks.QUANTUM_TRANSMITTER))
                    .method_47321(class_2561.method_43471("itemGroup.advanced_redstone.main"))
                    .method_47317((context, entries) -> {
                        // Lists the same ten blocks in the same order as ModBlocks.register. A new
                        // block has to be added in both places to appear in both groups.
                        entries.method_45421(ModBlocks.PULSE_RELAY);
                        entries.method_45421(ModBlocks.QUANTUM_TRANSMITTER);
                        entries.method_45421(ModBlocks.QUANTUM_RECEIVER);
                        entries.method_45421(ModBlocks.REDSTONE_TIMER);
                        entries.method_45421(ModBlocks.PROXIMITY_DETECTOR);
                        entries.method_45421(ModBlocks.FILTER_HOPPER);
                        entries.method_45421(ModBlocks.FILTER_HOPPER_2);
                        entries.method_45421(ModBlocks.FILTER_HOPPER_3);
                        entries.method_45421(ModBlocks.FILTER_HOPPER_4);
                        entries.method_45421(ModBlocks.FILTER_HOPPER_5);
                    })
                    .method_47324()
    );

    private ModItemGroups() {
    }

    /**
     * Empty; calling it forces class initialization, which performs the registration above once.
     */
    public static void register() {
    }
}
