/*
 * Produces the crafting recipes for the mod's ten blocks during data generation. The overriding
 * factory method returns an anonymous generator, and its method_10419 builds every recipe from one
 * shared item lookup. Each recipe is a three-row pattern whose letters are bound to items. It also
 * names a condition tied to one item, and the chain then ends with a call that emits it. The five
 * filter hopper recipes form a chain, each tier taking the previous tier as its centre ingredient.
 */
package com.dratazo.advanced_redstone.datagen.provider;

import com.dratazo.advanced_redstone.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2446;
import net.minecraft.class_2447;
import net.minecraft.class_7225;
import net.minecraft.class_7800;
import net.minecraft.class_7924;
import net.minecraft.class_8790;

/**
 * Extends the Fabric recipe provider, which calls method_62766 and reports itself under the name
 * from method_10321.
 */
public class ModRecipeProvider extends FabricRecipeProvider {
	/**
	 * The registries future is handed to the superclass, which resolves it and passes the result
	 * to method_62766 as registryLookup.
	 */
	public ModRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
		super(output, registriesFuture);
	}

	@Override
	protected class_2446 method_62766(class_7225.class_7874 registryLookup, class_8790 exporter) {
		return new class_2446(registryLookup, exporter) {
			@Override
			public void method_10419() {
				// Looked up once and reused by every method_10437 call below, so each recipe
				// resolves its items against the same registry view.
				class_7225.class_7226<class_1792> itemLookup = registryLookup.method_46762(class_7924.field_41197);

				// Each pattern string is one row, and each letter maps to the item bound by
				// method_10434. Every letter used in a row needs a binding. method_10429 names the
				// condition after the item passed to both method_32807 and method_10426. The chain
				// ends with method_10431(field_53721), and dropping that call leaves the builder
				// unused.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.PULSE_RELAY)
						.method_10439("IRI")
						.method_10439("RQR")
						.method_10439("IRI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('Q', class_1802.field_8619)
						.method_10429(method_32807(class_1802.field_8725), method_10426(class_1802.field_8725))
						.method_10431(field_53721);

				// The transmitter and receiver both place field_8634 in the corners, and both tie
				// their condition to that same item.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.QUANTUM_TRANSMITTER)
						.method_10439("EIE")
						.method_10439("RQR")
						.method_10439("EIE")
						.method_10434('E', class_1802.field_8634)
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('Q', class_1802.field_8155)
						.method_10429(method_32807(class_1802.field_8634), method_10426(class_1802.field_8634))
						.method_10431(field_53721);

				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.QUANTUM_RECEIVER)
						.method_10439("EIE")
						.method_10439("QCQ")
						.method_10439("ERE")
						.method_10434('E', class_1802.field_8634)
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('Q', class_1802.field_8155)
						.method_10434('C', class_1802.field_8857)
						.method_10429(method_32807(class_1802.field_8634), method_10426(class_1802.field_8634))
						.method_10431(field_53721);

				// The timer and the proximity detector share the pattern IRI / RCR / IQI and
				// differ only in the item bound to C, so C alone tells the two recipes apart.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.REDSTONE_TIMER)
						.method_10439("IRI")
						.method_10439("RCR")
						.method_10439("IQI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('C', class_1802.field_8557)
						.method_10434('Q', class_1802.field_8155)
						.method_10429(method_32807(class_1802.field_8557), method_10426(class_1802.field_8557))
						.method_10431(field_53721);

				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.PROXIMITY_DETECTOR)
						.method_10439("IRI")
						.method_10439("RCR")
						.method_10439("IQI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('C', class_1802.field_8857)
						.method_10434('Q', class_1802.field_8155)
						.method_10429(method_32807(class_1802.field_8857), method_10426(class_1802.field_8857))
						.method_10431(field_53721);

				// The base hopper puts field_8239 in the centre. Every higher tier swaps that H
				// slot for the tier just below it.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.FILTER_HOPPER)
						.method_10439("IRI")
						.method_10439("IHI")
						.method_10439("IQI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('H', class_1802.field_8239)
						.method_10434('Q', class_1802.field_8155)
						.method_10429(method_32807(class_1802.field_8239), method_10426(class_1802.field_8239))
						.method_10431(field_53721);

				// Tier II needs a crafted FILTER_HOPPER as H, and its condition is tied to holding
				// that hopper. Tiers are therefore unlocked one after another.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.FILTER_HOPPER_2)
						.method_10439("IRI")
						.method_10439("IHI")
						.method_10439("IQI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('H', ModBlocks.FILTER_HOPPER)
						.method_10434('Q', class_1802.field_8155)
						.method_10429(method_32807(ModBlocks.FILTER_HOPPER), method_10426(ModBlocks.FILTER_HOPPER))
						.method_10431(field_53721);

				// From tier III on, the bottom row binds C to field_8857 instead of Q to
				// field_8155. H again takes the previous tier.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.FILTER_HOPPER_3)
						.method_10439("IRI")
						.method_10439("IHI")
						.method_10439("ICI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('H', ModBlocks.FILTER_HOPPER_2)
						.method_10434('C', class_1802.field_8857)
						.method_10429(method_32807(ModBlocks.FILTER_HOPPER_2), method_10426(ModBlocks.FILTER_HOPPER_2))
						.method_10431(field_53721);

				// Same layout as tier III, one step up: H and the condition both use
				// FILTER_HOPPER_3.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.FILTER_HOPPER_4)
						.method_10439("IRI")
						.method_10439("IHI")
						.method_10439("ICI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('H', ModBlocks.FILTER_HOPPER_3)
						.method_10434('C', class_1802.field_8857)
						.method_10429(method_32807(ModBlocks.FILTER_HOPPER_3), method_10426(ModBlocks.FILTER_HOPPER_3))
						.method_10431(field_53721);

				// Last link of the chain. Making a tier V hopper from nothing takes all four lower
				// tiers, each crafted in turn.
				class_2447.method_10437(itemLookup, class_7800.field_40636, ModBlocks.FILTER_HOPPER_5)
						.method_10439("IRI")
						.method_10439("IHI")
						.method_10439("ICI")
						.method_10434('I', class_1802.field_8620)
						.method_10434('R', class_1802.field_8725)
						.method_10434('H', ModBlocks.FILTER_HOPPER_4)
						.method_10434('C', class_1802.field_8857)
						.method_10429(method_32807(ModBlocks.FILTER_HOPPER_4), method_10426(ModBlocks.FILTER_HOPPER_4))
						.method_10431(field_53721);
			}
		};
	}

	/**
	 * Fixed label that identifies this provider among the data generators.
	 */
	@Override
	public String method_10321() {
		return "Advanced Redstone Recipe Provider";
	}
}
