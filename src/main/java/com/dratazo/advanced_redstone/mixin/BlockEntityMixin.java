/*
 * Patches block entity creation from saved data, at the head of the creating method, so that saved
 * data for a block the mod counts as a filter hopper and tagged with the vanilla hopper id is
 * retagged with the mod's filter hopper id before the block entity is built.
 */
package com.dratazo.advanced_redstone.mixin;

import com.dratazo.advanced_redstone.registry.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2586.class)
public abstract class BlockEntityMixin {
    // Filter hoppers saved with the vanilla hopper block entity id are loaded as filter hoppers instead.
    @Inject(
            method = "method_11005(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2487;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_2586;",
            at = @At("HEAD")
    )
    private static void advancedRedstone$remapLegacyFilterHopperNbt(
            class_2338 pos,
            class_2680 state,
            class_2487 nbt,
            class_7225.class_7874 registries,
            CallbackInfoReturnable<class_2586> cir
    ) {
        // Only block states that ModBlocks reports as filter hopper blocks are touched, so saved
        // data for any other block, including ordinary hoppers, keeps its id.
        if (!ModBlocks.isFilterHopperBlock(state.method_26204())) {
            return;
        }

        String id = nbt.method_68564("id", "");
        if ("minecraft:hopper".equals(id)) {
            // Because the injection runs at the head, the rest of the method reads this rewritten
            // id.
            nbt.method_10582("id", "advanced_redstone:filter_hopper");
        }
    }
}
