/*
 * Runs data generation once into a shared temporary directory and checks the written JSON:
 * blockstates, models, item definitions, recipes, recipe advancements, loot tables and the English
 * language file. json() reads any generated file relative to that directory, so every test relies
 * on generate() having run first. The last test builds its own generator with a provider that adds
 * one key twice, and expects the run to fail without writing the language file.
 */
package com.dratazo.advanced_redstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.CompletionException;
import java.util.stream.Collectors;

import com.dratazo.advanced_redstone.datagen.provider.ModEnglishLangProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2248;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest extends HostTest {
	/**
	 * Static so the BeforeAll method can write into it before any test reads the generated files.
	 */
	@TempDir
	static Path out;

	@BeforeAll
	static void generate() {
		Main.datagen(out);
	}

	static JsonObject json(String path) throws Exception {
		// Parses one generated file as a JSON object; a missing file makes Files.readString throw
		// and fails the calling test.
		return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
	}

	@Test
	void datagenWritesEachKindOfFileAndTheBuildsLanguageIsUsed() throws Exception {
		String a = "assets/advanced_redstone/", d = "data/advanced_redstone/";
		// The variant key lists properties alphabetically, the same order the blockstate test
		// below builds by sorting.
		assertEquals("advanced_redstone:block/pulse_relay_on",
				json(a + "blockstates/pulse_relay.json").getAsJsonObject("variants").getAsJsonObject("facing=east,powered=true,pulse=3").get("model").getAsString());
		assertEquals("advanced_redstone:block/redstone_timer_on", json(a + "models/block/redstone_timer_on.json").getAsJsonObject("textures").get("main").getAsString());
		assertEquals("advanced_redstone:block/quantum_receiver", json(a + "models/item/quantum_receiver.json").get("parent").getAsString());
		assertEquals("advanced_redstone:item/filter_hopper_5", json(a + "items/filter_hopper_5.json").getAsJsonObject("model").get("model").getAsString());
		JsonObject recipe = json(d + "recipe/pulse_relay.json");
		assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
		// Compared as serialized JSON, so the row order and every character of the shaped pattern
		// must match.
		assertEquals("[\"IRI\",\"RQR\",\"IRI\"]", recipe.get("pattern").toString());
		assertEquals("minecraft:repeater", recipe.getAsJsonObject("key").get("Q").getAsString());
		assertEquals("advanced_redstone:pulse_relay", recipe.getAsJsonObject("result").get("id").getAsString());
		assertTrue(json(d + "advancement/recipes/redstone/pulse_relay.json").getAsJsonObject("criteria").has("has_redstone"));
		JsonObject lang = json(a + "lang/en_us.json");
		assertEquals("Timer", lang.get("block.advanced_redstone.redstone_timer").getAsString());
		// The count pins the whole language file: any added or removed translation key changes it.
		assertEquals(55, lang.size());

		// The running game must show the same translations the generator wrote: the timer screen
		// titled Timer and the detector's sneak-use mode message.
		String shown = run("place 0 64 0 advanced_redstone:redstone_timer", "use 0 64 0", "screen", "close",
				"place 2 64 0 advanced_redstone:proximity_detector", "use 2 64 0 sneak");
		assertTrue(shown.contains("Screen: Timer") && shown.contains("Interval: 2 s") && shown.contains("[message] Mode: Hostile Mobs"), shown);
	}

	@Test
	void blockstateVariantsCoverEveryStateAndLootDropsEachBlock() throws Exception {
		String[] names = {"pulse_relay", "quantum_transmitter", "quantum_receiver", "redstone_timer", "proximity_detector",
				"filter_hopper", "filter_hopper_2", "filter_hopper_3", "filter_hopper_4", "filter_hopper_5"};
		for (int i = 0; i < names.length; i++) {
			class_2248 block = class_7923.field_41175.get(AdvancedRedstoneExpansionMod.id(names[i]));
			// Each block state becomes a key such as facing=east,powered=true,pulse=3: name=value
			// pairs, sorted and comma-joined, so set equality means no state lacks a variant and
			// no variant lacks a state.
			Set<String> states = block.getStateManager().getStates().stream().map(state -> state.getEntries().entrySet().stream()
					.map(e -> e.getKey().getName() + "=" + e.getKey().nameOf(e.getValue())).sorted().collect(Collectors.joining(",")))
					.collect(Collectors.toSet());
			Set<String> variants = json("assets/advanced_redstone/blockstates/" + names[i] + ".json").getAsJsonObject("variants").keySet();
			assertEquals(states, variants, names[i]);
			// The first entry of the first loot pool must drop the block's own id.
			assertEquals("advanced_redstone:" + names[i], json("data/advanced_redstone/loot_table/blocks/" + names[i] + ".json").getAsJsonArray("pools")
					.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString(), names[i]);
		}
	}

	@Test
	void hopperRecipesChainEachTierToThePreviousOne() throws Exception {
		// Each tier's recipe takes the previous tier as H in the middle row, starting from the
		// vanilla hopper; filter_hopper_3, for example, needs advanced_redstone:filter_hopper_2
		// and unlocks on has_filter_hopper_2.
		String previous = "minecraft:hopper";
		for (String tier : new String[] {"filter_hopper", "filter_hopper_2", "filter_hopper_3", "filter_hopper_4", "filter_hopper_5"}) {
			JsonObject recipe = json("data/advanced_redstone/recipe/" + tier + ".json");
			assertEquals("IHI", recipe.getAsJsonArray("pattern").get(1).getAsString(), tier);
			assertEquals(previous, recipe.getAsJsonObject("key").get("H").getAsString(), tier);
			assertTrue(json("data/advanced_redstone/advancement/recipes/redstone/" + tier + ".json").getAsJsonObject("criteria")
					.has("has_" + previous.substring(previous.indexOf(':') + 1)), tier);
			previous = "advanced_redstone:" + tier;
		}
	}

	@Test
	void languageKeyAddedTwiceIsRefused(@TempDir Path dir) {
		FabricDataGenerator generator = new FabricDataGenerator(dir, "advanced_redstone");
		// The anonymous provider first adds every normal translation, then repeats the timer key
		// with a different value.
		generator.createPack().addProvider((output, registries) -> new ModEnglishLangProvider(output, registries) {
			@Override
			public void generateTranslations(class_7225.class_7874 lookup, TranslationBuilder builder) {
				super.generateTranslations(lookup, builder);
				builder.add("block.advanced_redstone.redstone_timer", "Clock");
			}
		});
		// The generator run reports the duplicate through a CompletionException whose cause names
		// the key, and the language file must not be written.
		CompletionException e = assertThrows(CompletionException.class, generator::run);
		assertTrue(e.getCause().getMessage().contains("block.advanced_redstone.redstone_timer"), e.toString());
		assertTrue(Files.notExists(dir.resolve("assets/advanced_redstone/lang/en_us.json")));
	}
}
