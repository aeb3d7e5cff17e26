/*
 * Hopper variant whose block entity is a FilterHopperBlockEntity. Using it on the server opens
 * that entity's menu. Ticking goes through FilterHopperBlockEntity.serverTick on the server only.
 * When the block is removed, the entity's filter stacks are dropped before the base hopper's
 * removal handling runs.
 */
package com.dratazo.advanced_redstone.block;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2377;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class FilterHopperBlock extends class_2377 implements class_2343 {
    /**
     * Codec built from this class's constructor but typed as the base hopper codec, so
     * method_53969 can return it.
     */
    public static final MapCodec<class_2377> CODEC = method_54094(FilterHopperBlock::new);

    public FilterHopperBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<class_2377> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client returns the same result without acting; the menu is opened only on the
        // server.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        class_2586 blockEntity = world.method_8321(pos);
        // The menu opens only when the entity is a filter hopper and the player is a server
        // player; otherwise the use passes through.
        if (blockEntity instanceof FilterHopperBlockEntity filterHopper && player instanceof class_3222 serverPlayer) {
            serverPlayer.method_17355(filterHopper);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FilterHopperBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker on the client, so serverTick never runs there.
        if (world.method_8608()) {
            return null;
        }

        // method_31618 returns the ticker only when the requested type is
        // ModBlockEntities.FILTER_HOPPER; any other type gets none.
        return method_31618(type, ModBlockEntities.FILTER_HOPPER, (tickWorld, tickPos, tickState, tickEntity) ->
                FilterHopperBlockEntity.serverTick(tickWorld, tickPos, tickState, tickEntity));
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Filter stacks are dropped while the entity is still looked up at pos, before the super
        // call does the base hopper's removal work.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof FilterHopperBlockEntity filterHopper) {
            filterHopper.dropFilterStacks(world, pos);
        }

        super.method_66388(state, world, pos, moved);
    }
}
