/*
 * Supplies US English display text for the mod's datagen output. The ten blocks are named through
 * their ModBlocks entries. All other keys (item group, item, chat message and screen label) are
 * passed as literal strings. Each entry pairs one key with one text, and some texts hold %s
 * placeholders that are filled in elsewhere when the text is shown. generateTranslations is the
 * single hook that writes every entry, and the order of the add calls does not change the output.
 */
package com.dratazo.advanced_redstone.datagen.provider;

import com.dratazo.advanced_redstone.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

/**
 * Extends the Fabric language provider, which supplies the TranslationBuilder that collects each
 * key and its text.
 */
public class ModEnglishLangProvider extends FabricLanguageProvider {
	/**
	 * The registry lookup future is only passed on to the superclass; no translation here reads
	 * registry contents.
	 */
	public ModEnglishLangProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
		super(dataOutput, registryLookup);
	}

	@Override
	public void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder) {
		// The block-based add overload takes the key from the block itself, so renaming a block's
		// id moves its entry without any edit here.
		translationBuilder.add(ModBlocks.PULSE_RELAY, "Pulse Relay");
		translationBuilder.add(ModBlocks.QUANTUM_TRANSMITTER, "Quantum Transmitter");
		translationBuilder.add(ModBlocks.QUANTUM_RECEIVER, "Quantum Receiver");
		translationBuilder.add(ModBlocks.REDSTONE_TIMER, "Timer");
		translationBuilder.add(ModBlocks.PROXIMITY_DETECTOR, "Proximity Detector");
		translationBuilder.add(ModBlocks.FILTER_HOPPER, "Filter Hopper");
		translationBuilder.add(ModBlocks.FILTER_HOPPER_2, "Filter Hopper II");
		translationBuilder.add(ModBlocks.FILTER_HOPPER_3, "Filter Hopper III");
		translationBuilder.add(ModBlocks.FILTER_HOPPER_4, "Filter Hopper IV");
		translationBuilder.add(ModBlocks.FILTER_HOPPER_5, "Filter Hopper V");

		// Literal keys from here on must match, character for character, the keys the rest of the
		// mod looks up. A typo gives no error here and only shows as a raw key in game.
		translationBuilder.add("itemGroup.advanced_redstone.main", "Redstone Devices");
		// These item keys repeat the block display names word for word, so a rename has to be made
		// in both places to stay consistent.
		translationBuilder.add("item.advanced_redstone.pulse_relay", "Pulse Relay");
		translationBuilder.add("item.advanced_redstone.quantum_transmitter", "Quantum Transmitter");
		translationBuilder.add("item.advanced_redstone.quantum_receiver", "Quantum Receiver");
		translationBuilder.add("item.advanced_redstone.redstone_timer", "Timer");
		translationBuilder.add("item.advanced_redstone.proximity_detector", "Proximity Detector");
		translationBuilder.add("item.advanced_redstone.filter_hopper", "Filter Hopper");
		translationBuilder.add("item.advanced_redstone.filter_hopper_2", "Filter Hopper II");
		translationBuilder.add("item.advanced_redstone.filter_hopper_3", "Filter Hopper III");
		translationBuilder.add("item.advanced_redstone.filter_hopper_4", "Filter Hopper IV");
		translationBuilder.add("item.advanced_redstone.filter_hopper_5", "Filter Hopper V");
		// Each %s is replaced by an argument supplied by whatever code shows the message. For
		// example, pulse_duration with 5 reads "Pulse Duration: 5 tick(s)".
		translationBuilder.add("message.advanced_redstone.pulse_duration", "Pulse Duration: %s tick(s)");
		translationBuilder.add("message.advanced_redstone.channel", "Channel: %s");
		translationBuilder.add("message.advanced_redstone.binding_armed", "Receiver binding armed for channel %s.");
		translationBuilder.add("message.advanced_redstone.bound_channel", "Receiver bound to channel %s.");
		translationBuilder.add("message.advanced_redstone.binding_missing", "No transmitter binding armed.");
		// The four mode texts take no argument, so each detection mode needs its own key.
		translationBuilder.add("message.advanced_redstone.mode_players", "Mode: Players");
		translationBuilder.add("message.advanced_redstone.mode_hostile", "Mode: Hostile Mobs");
		translationBuilder.add("message.advanced_redstone.mode_passive", "Mode: Passive Mobs");
		translationBuilder.add("message.advanced_redstone.mode_items", "Mode: Items");
		translationBuilder.add("message.advanced_redstone.omni_power_enabled", "Omni Wire Output: ON");
		translationBuilder.add("message.advanced_redstone.omni_power_disabled", "Omni Wire Output: OFF");
		// Screen labels, like messages, get their values through %s. For example,
		// screen.advanced_redstone.mode with "Players" gives "Detection Mode: Players".
		translationBuilder.add("screen.advanced_redstone.pulse_ticks", "Pulse Length: %s tick(s)");
		translationBuilder.add("screen.advanced_redstone.rising_edge_only", "Behavior: Rising-edge pulse output");
		translationBuilder.add("screen.advanced_redstone.channel_id", "Channel: %s");
		translationBuilder.add("screen.advanced_redstone.transmitted_signal", "Input Signal: %s");
		translationBuilder.add("screen.advanced_redstone.received_signal", "Received Signal: %s");
		translationBuilder.add("screen.advanced_redstone.mode", "Detection Mode: %s");
		translationBuilder.add("screen.advanced_redstone.detected_entities", "Detected Entities: %s");
		translationBuilder.add("screen.advanced_redstone.output_signal", "Output Signal: %s");
		translationBuilder.add("screen.advanced_redstone.filter_slot", "Filter Slot");
		translationBuilder.add("screen.advanced_redstone.filter_slots", "Filter Slots: %s");
		translationBuilder.add("screen.advanced_redstone.hopper_buffer", "Hopper Buffer");
		// filter_any takes no argument. filter_set fills one %s with a single allowed item, and
		// filter_set_multi fills it with a text listing several.
		translationBuilder.add("screen.advanced_redstone.filter_any", "Allowed Item: Any");
		translationBuilder.add("screen.advanced_redstone.filter_set", "Allowed Item: %s");
		translationBuilder.add("screen.advanced_redstone.filter_set_multi", "Allowed Items: %s");
		translationBuilder.add("screen.advanced_redstone.interval_seconds", "Interval: %s s");
		translationBuilder.add("screen.advanced_redstone.timer_active", "Status: Active Pulse");
		translationBuilder.add("screen.advanced_redstone.timer_idle", "Status: Waiting");
		translationBuilder.add("screen.advanced_redstone.timer_disabled", "Status: Disabled by Redstone");
		// Two placeholders are filled in argument order, so passing 15 then 40 reads "Tick
		// Progress: 15 / 40".
		translationBuilder.add("screen.advanced_redstone.tick_progress", "Tick Progress: %s / %s");
		translationBuilder.add("screen.advanced_redstone.tick_progress_disabled", "Tick Progress: Disabled");
		// The _disabled variants replace the numeric texts, so no value has to be supplied while
		// the timer is disabled.
		translationBuilder.add("screen.advanced_redstone.next_pulse_ticks", "Next Pulse In: %s ticks");
		translationBuilder.add("screen.advanced_redstone.next_pulse_disabled", "Next Pulse In: Disabled");
		translationBuilder.add("screen.advanced_redstone.ticks_short", "Ticks");
	}
}
