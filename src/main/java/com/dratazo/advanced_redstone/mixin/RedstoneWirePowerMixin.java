/*
 * Overrides the power queries and sneaking use of class_2457 blocks, using RedstoneOmniState as
 * per-position storage of an on/off toggle. When the toggle is on, both the weak and the strong
 * power query return the level stored in the block state for any direction; when it is off, the
 * original direction-based logic runs. A sneaking use by a player with the permission checked at
 * field_7476 flips the toggle on the server, reports the new state and sends updates so neighbours
 * read the new output. Whenever method_66388 runs for a position, the stored toggle there is
 * cleared first.
 */
package com.dratazo.advanced_redstone.mixin;

import com.dratazo.advanced_redstone.networking.RedstoneOmniState;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2457;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2457.class)
public abstract class RedstoneWirePowerMixin {
    /**
     * The state property whose value is returned as the emitted power while the toggle is on.
     */
    @Shadow
    @Final
    public static class_2758 field_11432;

    @Shadow
    private boolean field_11438;

    @Inject(method = "method_9524(Lnet/minecraft/class_2680;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)I", at = @At("HEAD"), cancellable = true)
    private void advancedRedstone$emitWeakPowerAllDirections(
            class_2680 state,
            class_1922 world,
            class_2338 pos,
            class_2350 direction,
            CallbackInfoReturnable<Integer> cir
    ) {
        // When the shadowed flag is false, both power queries answer 0 before any toggle lookup,
        // whatever the toggle says.
        if (!field_11438) {
            cir.setReturnValue(0);
            return;
        }

        // Returning without setting a value lets the original method compute the direction-based
        // power.
        if (!RedstoneOmniState.isOmniEnabled(world, pos)) {
            return;
        }

        // The direction argument is ignored here, so a level of 9 in the state gives 9 to every
        // side.
        cir.setReturnValue(state.method_11654(field_11432));
    }

    @Inject(method = "method_9603(Lnet/minecraft/class_2680;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)I", at = @At("HEAD"), cancellable = true)
    private void advancedRedstone$emitStrongPowerAllDirections(
            class_2680 state,
            class_1922 world,
            class_2338 pos,
            class_2350 direction,
            CallbackInfoReturnable<Integer> cir
    ) {
        if (!field_11438) {
            cir.setReturnValue(0);
            return;
        }

        if (!RedstoneOmniState.isOmniEnabled(world, pos)) {
            return;
        }

        // The strong query uses the same rule as the weak one, so with the toggle on the two
        // results are always equal.
        cir.setReturnValue(state.method_11654(field_11432));
    }

    @Inject(method = "method_55766(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("HEAD"), cancellable = true)
    private void advancedRedstone$toggleOmniModeOnSneakUse(
            class_2680 state,
            class_1937 world,
            class_2338 pos,
            class_1657 player,
            class_3965 hit,
            CallbackInfoReturnable<class_1269> cir
    ) {
        // Use without sneaking, or by a player who may not modify the world, falls through to the
        // original behaviour.
        if (!player.method_5715() || !player.method_31549().field_7476) {
            return;
        }

        // The client side reports success without touching the toggle, which skips the original
        // use action there; the toggle changes only on the server.
        if (world.method_8608()) {
            cir.setReturnValue(class_1269.field_5812);
            return;
        }

        if (world instanceof class_3218 serverWorld) {
            // toggleAt returns the state after flipping, which picks the message key.
            boolean enabled = RedstoneOmniState.toggleAt(serverWorld, pos);
            player.method_7353(
                    class_2561.method_43471(
                            enabled
                                    ? "message.advanced_redstone.omni_power_enabled"
                                    : "message.advanced_redstone.omni_power_disabled"
                    ),
                    true
            );

            // Updates are sent at the position itself and at each of the six neighbours so they
            // query the changed power right away; without them, neighbours would keep their old
            // input until some other update reached them.
            world.method_8452(pos, state.method_26204(), null);
            for (class_2350 dir : class_2350.values()) {
                world.method_8452(pos.method_10093(dir), state.method_26204(), null);
            }

            cir.setReturnValue(class_1269.field_5812);
            return;
        }

        // A world that is neither client-side nor a class_3218 still reports success and skips the
        // original action.
        cir.setReturnValue(class_1269.field_5812);
    }

    @Inject(method = "method_66388(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Z)V", at = @At("HEAD"))
    private void advancedRedstone$cleanupStoredToggle(
            class_2680 state,
            class_3218 world,
            class_2338 pos,
            boolean moved,
            CallbackInfo ci
    ) {
        // Runs on every call, whether the moved flag is true or false.
        RedstoneOmniState.clearAt(world, pos);
    }
}
