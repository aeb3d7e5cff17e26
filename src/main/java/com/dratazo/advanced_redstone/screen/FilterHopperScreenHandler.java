/*
 * Builds a menu whose slots are, in index order, five filter slots, five hopper slots, 27 player
 * inventory slots and 9 hotbar slots, and moves stacks between these ranges. When the backing
 * inventory is a FilterHopperBlockEntity, the filter slots read and write that block entity's
 * filter stacks through FilterInventory. Only the first maxFilterSlots filter slots are active,
 * and FilterSlot asks the handler about this on every check. The cap comes from the block entity,
 * or else from the block at pos through ModBlocks.getFilterCapacity, and is clamped to 1..5.
 */
package com.dratazo.advanced_redstone.screen;

import com.dratazo.advanced_redstone.block.entity.FilterHopperBlockEntity;
import com.dratazo.advanced_redstone.registry.ModBlocks;
import com.dratazo.advanced_redstone.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class FilterHopperScreenHandler extends class_1703 {

    private static final int FILTER_SLOT_COUNT = 5;
    private static final int MAIN_SLOT_COUNT = 5;
    private static final int CONTAINER_SLOT_COUNT = FILTER_SLOT_COUNT + MAIN_SLOT_COUNT;

    /**
     * These indices follow the order in which the constructor adds slots: filters 0-4, hopper 5-9,
     * player inventory 10-36, hotbar 37-45, with each END exclusive. If the add order changes,
     * these constants must change with it.
     */
    private static final int FILTER_SLOT_START = 0;
    private static final int HOPPER_SLOT_START = FILTER_SLOT_COUNT;
    private static final int HOPPER_SLOT_END = HOPPER_SLOT_START + MAIN_SLOT_COUNT;
    private static final int PLAYER_INVENTORY_START = CONTAINER_SLOT_COUNT;
    private static final int PLAYER_INVENTORY_END = PLAYER_INVENTORY_START + 27;
    private static final int HOTBAR_START = PLAYER_INVENTORY_END;
    private static final int HOTBAR_END = HOTBAR_START + 9;

    private final class_1263 inventory;
    private final class_1263 filterInventory;
    private final class_2338 pos;
    /**
     * Count of leading filter slots that are active, kept between 1 and 5 by the clamp in the
     * constructor.
     */
    private final int maxFilterSlots;

    /**
     * Used when only the position is known: the hopper contents go in a fresh five-slot
     * class_1277, and the filter cap is looked up from the world block at pos.
     */
    public FilterHopperScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        this(syncId, playerInventory, pos, new class_1277(MAIN_SLOT_COUNT), resolveFilterSlotCount(playerInventory, pos));
    }

    /**
     * A FilterHopperBlockEntity supplies its own filter cap; any other inventory falls back to the
     * world lookup.
     */
    public FilterHopperScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos, class_1263 inventory) {
        this(syncId, playerInventory, pos, inventory, resolveFilterSlotCount(playerInventory, pos, inventory));
    }

    /**
     * The cap helpers are static because they run in the this(...) argument list, before this
     * object exists.
     */
    private FilterHopperScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos, class_1263 inventory, int maxFilterSlots) {
        super(ModScreenHandlers.FILTER_HOPPER, syncId);
        method_17359(inventory, MAIN_SLOT_COUNT);
        this.inventory = inventory;
        this.pos = pos;
        // The clamp turns a resolved capacity of 0 into 1 and 9 into 5; isFilterSlotActive and the
        // filter range in method_7601 both rely on this bound.
        this.maxFilterSlots = Math.max(1, Math.min(FILTER_SLOT_COUNT, maxFilterSlots));
        this.filterInventory = createFilterInventory(inventory);
        // This call is paired with the method_5432 call on the same inventory in method_7595.
        inventory.method_5435(playerInventory.field_7546);

        // The filter row sits at y 20 and the hopper row at y 44, both starting at x 44 with 18
        // units between slots, so slot 4 is at x 116.
        for (int i = 0; i < FILTER_SLOT_COUNT; i++) {
            this.method_7621(new FilterSlot(this, this.filterInventory, i, 44 + i * 18, 20));
        }

        for (int i = 0; i < MAIN_SLOT_COUNT; i++) {
            this.method_7621(new class_1735(inventory, i, 44 + i * 18, 44));
        }

        // Index col + row * 9 + 9 skips the first nine player slots, which the hotbar loop adds as
        // 0-8. For example, row 2, col 8 is player index 35 at y 120.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public class_2338 getPos() {
        return this.pos;
    }

    public int getMaxFilterSlots() {
        return this.maxFilterSlots;
    }

    /**
     * Accepts indices 0 to maxFilterSlots - 1; with a cap of 3, slots 3 and 4 report false, and so
     * does any negative index.
     */
    public boolean isFilterSlotActive(int slotIndex) {
        return slotIndex >= 0 && slotIndex < this.maxFilterSlots;
    }

    /**
     * Container slots (index below 10) go to the player range 10-45. Player slots try the hopper
     * range 5-9 first, then only the active filter slots. Returns the empty stack when the slot is
     * empty or when the method_7616 call for the chosen range returns false; otherwise returns the
     * copy taken before the move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);

        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 stackInSlot = slot.method_7677();
        // The copy is made before stackInSlot is handed to the method_7616 calls below, so the
        // returned value shows what the slot held at the start.
        class_1799 result = stackInSlot.method_7972();

        if (slotIndex < CONTAINER_SLOT_COUNT) {
            if (!this.method_7616(stackInSlot, PLAYER_INVENTORY_START, HOTBAR_END, true)) {
                return class_1799.field_8037;
            }
        } else {
            // The filter range ends at FILTER_SLOT_START + maxFilterSlots, so with a cap of 2 only
            // indices 0 and 1 are tried, and only after the hopper call returns false.
            if (!this.method_7616(stackInSlot, HOPPER_SLOT_START, HOPPER_SLOT_END, false)
                    && !this.method_7616(stackInSlot, FILTER_SLOT_START, FILTER_SLOT_START + this.maxFilterSlots, false)) {
                return class_1799.field_8037;
            }
        }

        // The emptiness check reads the same stack object that was passed to method_7616.
        if (stackInSlot.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        return result;
    }

    /**
     * Runs the superclass step first, then calls method_5432 on the hopper inventory for the same
     * player.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }

    /**
     * Both conditions must hold: the inventory accepts the player, and method_5649 for the block
     * centre (each coordinate plus 0.5) is at most 64.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player)
                && player.method_5649(this.pos.method_10263() + 0.5, this.pos.method_10264() + 0.5, this.pos.method_10260() + 0.5) <= 64;
    }

    /**
     * Prefers the cap stored on a FilterHopperBlockEntity; any other inventory type uses the world
     * lookup.
     */
    private static int resolveFilterSlotCount(class_1661 playerInventory, class_2338 pos, class_1263 inventory) {
        if (inventory instanceof FilterHopperBlockEntity blockEntity) {
            return blockEntity.getMaxFilterSlots();
        }

        return resolveFilterSlotCount(playerInventory, pos);
    }

    /**
     * With no world, returns 1, which is the smallest cap the constructor allows. Otherwise the
     * block found at pos is mapped through ModBlocks.getFilterCapacity.
     */
    private static int resolveFilterSlotCount(class_1661 playerInventory, class_2338 pos) {
        class_1937 world = playerInventory.field_7546.method_73183();
        if (world == null) {
            return 1;
        }

        return ModBlocks.getFilterCapacity(world.method_8320(pos).method_26204());
    }

    /**
     * Any inventory other than a FilterHopperBlockEntity gets a separate new five-slot inventory
     * for its filters, one that is not linked to the hopper inventory.
     */
    private static class_1263 createFilterInventory(class_1263 inventory) {
        if (inventory instanceof FilterHopperBlockEntity blockEntity) {
            return new FilterInventory(blockEntity);
        }

        return new class_1277(FILTER_SLOT_COUNT);
    }

    /**
     * The method_7680, method_7674 and method_7682 checks all return false for slots past the
     * handler's cap.
     */
    private static class FilterSlot extends class_1735 {

        private final FilterHopperScreenHandler handler;

        public FilterSlot(FilterHopperScreenHandler handler, class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
            this.handler = handler;
        }

        /**
         * The active check comes first, so for an inactive slot the superclass check is never
         * reached.
         */
        @Override
        public boolean method_7680(class_1799 stack) {
            return this.handler.isFilterSlotActive(this.method_34266())
                    && super.method_7680(stack);
        }

        @Override
        public boolean method_7674(class_1657 player) {
            return this.handler.isFilterSlotActive(this.method_34266())
                    && super.method_7674(player);
        }

        @Override
        public int method_7675() {
            return 1; // Each filter slot holds a single item
        }

        @Override
        public boolean method_7682() {
            return this.handler.isFilterSlotActive(this.method_34266());
        }
    }

    /**
     * Holds no stacks of its own and exposes five slots; each read and write goes to the block
     * entity's getFilterStack and setFilterStack.
     */
    private static class FilterInventory implements class_1263 {
        private final FilterHopperBlockEntity blockEntity;

        private FilterInventory(FilterHopperBlockEntity blockEntity) {
            this.blockEntity = blockEntity;
        }

        @Override
        public int method_5439() {
            return FILTER_SLOT_COUNT;
        }

        /**
         * Reports empty only when all five filter stacks are empty, returning false at the first
         * non-empty one.
         */
        @Override
        public boolean method_5442() {
            for (int i = 0; i < FILTER_SLOT_COUNT; i++) {
                if (!this.blockEntity.getFilterStack(i).method_7960()) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return this.blockEntity.getFilterStack(slot);
        }

        /**
         * An out-of-range slot, an empty stack or a non-positive amount each return the empty
         * stack and leave the block entity unchanged.
         */
        @Override
        public class_1799 method_5434(int slot, int amount) {
            if (slot < 0 || slot >= FILTER_SLOT_COUNT) {
                return class_1799.field_8037;
            }

            class_1799 current = this.blockEntity.getFilterStack(slot);
            if (current.method_7960() || amount <= 0) {
                return class_1799.field_8037;
            }

            // method_46651 is asked for at most the current count; for example, amount 5 on a
            // stack of 1 asks for 1. If removed's count reaches the current count, the slot is set
            // to the empty stack. Otherwise a copy of current goes through method_7934 with
            // removed's count and is stored.
            class_1799 removed = current.method_46651(Math.min(amount, current.method_7947()));
            if (removed.method_7947() >= current.method_7947()) {
                this.blockEntity.setFilterStack(slot, class_1799.field_8037);
            } else {
                class_1799 remainder = current.method_7972();
                remainder.method_7934(removed.method_7947());
                this.blockEntity.setFilterStack(slot, remainder);
            }

            return removed;
        }

        /**
         * The method_7972 result is taken before the slot is cleared, and that result is what is
         * returned.
         */
        @Override
        public class_1799 method_5441(int slot) {
            if (slot < 0 || slot >= FILTER_SLOT_COUNT) {
                return class_1799.field_8037;
            }

            class_1799 current = this.blockEntity.getFilterStack(slot).method_7972();
            this.blockEntity.setFilterStack(slot, class_1799.field_8037);

            return current;
        }

        /**
         * Writes outside 0-4 are dropped without any effect.
         */
        @Override
        public void method_5447(int slot, class_1799 stack) {
            if (slot < 0 || slot >= FILTER_SLOT_COUNT) {
                return;
            }

            this.blockEntity.setFilterStack(slot, stack);
        }

        /**
         * method_5431 and method_5443 both delegate to the block entity method of the same name.
         */
        @Override
        public void method_5431() {
            this.blockEntity.method_5431();
        }

        @Override
        public boolean method_5443(class_1657 player) {
            return this.blockEntity.method_5443(player);
        }

        /**
         * Clears all five filter stacks, including those beyond the handler's active cap.
         */
        @Override
        public void method_5448() {
            for (int i = 0; i < FILTER_SLOT_COUNT; i++) {
                this.blockEntity.setFilterStack(i, class_1799.field_8037);
            }
        }
    }
}
