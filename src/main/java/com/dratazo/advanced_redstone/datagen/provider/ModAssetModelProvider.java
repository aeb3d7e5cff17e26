/*
 * Generates the client asset JSON for the mod's ten blocks during data generation. For each name
 * it builds an unpowered block model and an "_on" block model from hand-listed cuboids, an item
 * model that inherits the unpowered block model, and an item definition that points at that item
 * model. Blockstate files then map every combination of a block's properties to one of those
 * models plus a rotation. Each JSON tree goes to write, which resolves a file path under the mod
 * namespace and returns a future, and method_10319 folds all of these into one future. The name
 * array and the blockstate calls must list the same blocks, because blockstates refer to the
 * models by these names.
 */
package com.dratazo.advanced_redstone.datagen.provider;

import com.dratazo.advanced_redstone.AdvancedRedstoneExpansionMod;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

public class ModAssetModelProvider implements class_2405 {
	/**
	 * Used as the namespace of every written resource location and of every texture and model
	 * reference inside the JSON, so all references point back into this mod's own assets.
	 */
	private static final String MOD_ID = AdvancedRedstoneExpansionMod.MOD_ID;

	private final FabricDataOutput output;

	public ModAssetModelProvider(FabricDataOutput output) {
		this.output = output;
	}

	@Override
	public CompletableFuture<?> method_10319(class_7403 writer) {
		// Each write starts as soon as it is created; the futures are only collected so that the
		// returned future finishes after all of them.
		List<CompletableFuture<?>> futures = new ArrayList<>();
		// One resolver per output directory, all built with the same kind field_39368; write
		// combines each with a name to get the target file.
		class_7784.class_7489 blockstates = output.method_45973(class_7784.class_7490.field_39368, "blockstates");
		class_7784.class_7489 blockModels = output.method_45973(class_7784.class_7490.field_39368, "models/block");
		class_7784.class_7489 itemModels = output.method_45973(class_7784.class_7490.field_39368, "models/item");
		class_7784.class_7489 itemDefinitions = output.method_45973(class_7784.class_7490.field_39368, "items");

		// Each name yields four files: the base block model, the "_on" block model, the item model
		// and the item definition, so 40 files for these ten names. A new block needs an entry
		// here, a geometry case in blockModel and its own blockstate line below.
		String[] models = {
			"pulse_relay",
			"quantum_transmitter",
			"quantum_receiver",
			"redstone_timer",
			"proximity_detector",
			"filter_hopper",
			"filter_hopper_2",
			"filter_hopper_3",
			"filter_hopper_4",
			"filter_hopper_5"
		};

		for (String model : models) {
			futures.add(write(writer, blockModels, model, blockModel(model, false)));
			// The "_on" model reuses the same geometry and only swaps the texture to the name plus
			// "_on", so every listed block needs both textures.
			futures.add(write(writer, blockModels, model + "_on", blockModel(model, true)));
			futures.add(write(writer, itemModels, model, itemModel(model)));
			futures.add(write(writer, itemDefinitions, model, itemDefinition(model)));
		}

		// Each block gets the generator that matches its property set; in every generated key the
		// property names appear in alphabetical order, such as "channel=…,facing=…,signal=…".
		futures.add(write(writer, blockstates, "pulse_relay", pulseRelayBlockstate()));
		futures.add(write(writer, blockstates, "quantum_transmitter", channelSignalBlockstate("quantum_transmitter")));
		futures.add(write(writer, blockstates, "quantum_receiver", channelSignalBlockstate("quantum_receiver")));
		futures.add(write(writer, blockstates, "redstone_timer", timerBlockstate()));
		futures.add(write(writer, blockstates, "proximity_detector", modeSignalBlockstate()));
		futures.add(write(writer, blockstates, "filter_hopper", filterHopperBlockstate("filter_hopper")));
		futures.add(write(writer, blockstates, "filter_hopper_2", filterHopperBlockstate("filter_hopper_2")));
		futures.add(write(writer, blockstates, "filter_hopper_3", filterHopperBlockstate("filter_hopper_3")));
		futures.add(write(writer, blockstates, "filter_hopper_4", filterHopperBlockstate("filter_hopper_4")));
		futures.add(write(writer, blockstates, "filter_hopper_5", filterHopperBlockstate("filter_hopper_5")));

		// CompletableFuture.allOf completes exceptionally if any single write fails, so one failed
		// file fails the whole provider run.
		return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
	}

	@Override
	public String method_10321() {
		return "Advanced Redstone Blockstate and Model Provider";
	}

	/**
	 * The texture becomes MOD_ID + ":block/" + path, plus "_on" when on is true; for example,
	 * redstone_timer with on=true gives MOD_ID:block/redstone_timer_on. Coordinates are in
	 * block-model units from 0 to 16 on each axis. All ten names passed in by method_10319 have a
	 * case, so the full-cube default is used only for some other name.
	 */
	private static JsonObject blockModel(String path, boolean on) {
		String texture = MOD_ID + ":block/" + path + (on ? "_on" : "");
		return switch (path) {
			case "pulse_relay" -> modelWithElements(
				texture,
				new Cuboid(2, 0, 2, 5, 2, 5),
				new Cuboid(11, 0, 2, 14, 2, 5),
				new Cuboid(2, 0, 11, 5, 2, 14),
				new Cuboid(11, 0, 11, 14, 2, 14),
				new Cuboid(2, 2, 2, 14, 4, 4),
				new Cuboid(2, 2, 12, 14, 4, 14),
				new Cuboid(2, 2, 4, 4, 4, 12),
				new Cuboid(12, 2, 4, 14, 4, 12),
				new Cuboid(5, 4, 5, 11, 8, 11),
				new Cuboid(6, 8, 6, 10, 12, 10),
				new Cuboid(4, 12, 7, 12, 14, 9),
				new Cuboid(7, 12, 4, 9, 14, 12)
			);
			case "quantum_transmitter" -> modelWithElements(
				texture,
				new Cuboid(2, 0, 2, 14, 2, 14),
				new Cuboid(3, 2, 3, 13, 4, 13),
				new Cuboid(7, 4, 7, 9, 13, 9),
				new Cuboid(6, 13, 6, 10, 15, 10),
				new Cuboid(4, 15, 7, 12, 16, 9),
				new Cuboid(7, 15, 4, 9, 16, 12),
				new Cuboid(7, 12, 2, 9, 13, 4),
				new Cuboid(7, 12, 12, 9, 13, 14),
				new Cuboid(2, 1, 7, 4, 3, 9),
				new Cuboid(12, 1, 7, 14, 3, 9)
			);
			case "quantum_receiver" -> modelWithElements(
				texture,
				new Cuboid(2, 0, 2, 14, 2, 14),
				new Cuboid(3, 2, 3, 13, 4, 13),
				new Cuboid(3, 4, 3, 13, 5, 13),
				new Cuboid(4, 5, 4, 12, 6, 12),
				new Cuboid(5, 6, 5, 11, 7, 11),
				new Cuboid(7, 7, 7, 9, 11, 9),
				new Cuboid(6, 11, 6, 10, 12, 10),
				new Cuboid(7, 12, 7, 9, 14, 9),
				new Cuboid(6, 14, 6, 10, 15, 10)
			);
			case "redstone_timer" -> modelWithElements(
				texture,
				new Cuboid(2, 0, 2, 14, 2, 14),
				new Cuboid(3, 2, 3, 13, 4, 13),
				new Cuboid(3, 4, 3, 13, 11, 13),
				new Cuboid(5, 6, 2, 11, 10, 3),
				new Cuboid(7, 7, 1, 9, 9, 2),
				new Cuboid(6, 11, 6, 10, 13, 10),
				new Cuboid(7, 13, 7, 9, 16, 9)
			);
			case "proximity_detector" -> modelWithElements(
				texture,
				new Cuboid(2, 0, 2, 5, 2, 5),
				new Cuboid(11, 0, 2, 14, 2, 5),
				new Cuboid(2, 0, 11, 5, 2, 14),
				new Cuboid(11, 0, 11, 14, 2, 14),
				new Cuboid(2, 2, 2, 14, 4, 4),
				new Cuboid(2, 2, 12, 14, 4, 14),
				new Cuboid(2, 2, 4, 4, 4, 12),
				new Cuboid(12, 2, 4, 14, 4, 12),
				new Cuboid(3, 4, 3, 13, 9, 13),
				new Cuboid(5, 9, 5, 11, 12, 11),
				new Cuboid(7, 12, 7, 9, 16, 9)
			);
			// The five filter hopper names share one geometry and differ only by texture; the last
			// cuboid is half a unit thick (10 to 10.5), which is why Cuboid holds floats.
			case "filter_hopper", "filter_hopper_2", "filter_hopper_3", "filter_hopper_4", "filter_hopper_5" -> modelWithElements(
				texture,
				new Cuboid(2, 4, 2, 14, 10, 14),
				new Cuboid(4, 10, 4, 12, 14, 12),
				new Cuboid(6, 0, 6, 10, 4, 10),
				new Cuboid(2, 10, 2, 14, 11, 4),
				new Cuboid(2, 10, 12, 14, 11, 14),
				new Cuboid(2, 10, 4, 4, 11, 12),
				new Cuboid(12, 10, 4, 14, 11, 12),
				new Cuboid(5, 10, 5, 11, 10.5F, 11)
			);
			default -> modelWithElements(texture, new Cuboid(0, 0, 0, 16, 16, 16));
		};
	}

	/**
	 * Sets the parent to minecraft:block/block, turns ambient occlusion off and points both the
	 * "main" and "particle" texture variables at the same texture. Each cuboid becomes one element
	 * in the order given.
	 */
	private static JsonObject modelWithElements(String texture, Cuboid... cuboids) {
		JsonObject root = new JsonObject();
		root.addProperty("parent", "minecraft:block/block");
		root.addProperty("ambientocclusion", false);

		JsonObject textures = new JsonObject();
		textures.addProperty("main", texture);
		textures.addProperty("particle", texture);
		root.add("textures", textures);

		JsonArray elements = new JsonArray();
		for (Cuboid cuboid : cuboids) {
			elements.add(cuboidElement(cuboid));
		}
		root.add("elements", elements);
		return root;
	}

	/**
	 * All six faces reference "#main", so every element of a model shows the single texture set in
	 * modelWithElements.
	 */
	private static JsonObject cuboidElement(Cuboid cuboid) {
		JsonObject element = new JsonObject();
		element.add("from", vec(cuboid.x1, cuboid.y1, cuboid.z1));
		element.add("to", vec(cuboid.x2, cuboid.y2, cuboid.z2));

		JsonObject faces = new JsonObject();
		for (String face : new String[] { "north", "south", "east", "west", "up", "down" }) {
			JsonObject faceObject = new JsonObject();
			faceObject.addProperty("texture", "#main");
			faces.add(face, faceObject);
		}
		element.add("faces", faces);
		return element;
	}

	/**
	 * Gson stores these as numbers, so whole values are written as 2.0 and fractional ones such as
	 * 10.5 keep their fraction.
	 */
	private static JsonArray vec(float x, float y, float z) {
		JsonArray array = new JsonArray();
		array.add(x);
		array.add(y);
		array.add(z);
		return array;
	}

	/**
	 * The parent is the unpowered block model, so the item always shows the unlit look together
	 * with the shared display transforms.
	 */
	private static JsonObject itemModel(String path) {
		JsonObject root = new JsonObject();
		root.addProperty("parent", MOD_ID + ":block/" + path);
		root.add("display", itemDisplay());
		return root;
	}

	/**
	 * Completes the chain used for items: item definition → MOD_ID:item/<path> item model →
	 * MOD_ID:block/<path> block model.
	 */
	private static JsonObject itemDefinition(String path) {
		JsonObject root = new JsonObject();
		JsonObject model = new JsonObject();
		model.addProperty("type", "minecraft:model");
		model.addProperty("model", MOD_ID + ":item/" + path);
		root.add("model", model);
		return root;
	}

	/**
	 * Rotation is in degrees, then translation, then scale, per display context; each left-hand
	 * yaw mirrors its right-hand one (45 against 315). Every item gets the same set.
	 */
	private static JsonObject itemDisplay() {
		JsonObject display = new JsonObject();
		display.add("gui", transform(new float[] { 30, 225, 0 }, new float[] { 0, 0, 0 }, new float[] { 0.82f, 0.82f, 0.82f }));
		display.add("ground", transform(new float[] { 0, 0, 0 }, new float[] { 0, 3, 0 }, new float[] { 0.5f, 0.5f, 0.5f }));
		display.add("fixed", transform(new float[] { 0, 180, 0 }, new float[] { 0, 0, 0 }, new float[] { 0.75f, 0.75f, 0.75f }));
		display.add("thirdperson_righthand", transform(new float[] { 75, 45, 0 }, new float[] { 0, 2.5f, 0 }, new float[] { 0.375f, 0.375f, 0.375f }));
		display.add("thirdperson_lefthand", transform(new float[] { 75, 315, 0 }, new float[] { 0, 2.5f, 0 }, new float[] { 0.375f, 0.375f, 0.375f }));
		display.add("firstperson_righthand", transform(new float[] { 0, 45, 0 }, new float[] { 0, 0, 0 }, new float[] { 0.4f, 0.4f, 0.4f }));
		display.add("firstperson_lefthand", transform(new float[] { 0, 315, 0 }, new float[] { 0, 0, 0 }, new float[] { 0.4f, 0.4f, 0.4f }));
		return display;
	}

	/**
	 * Each array must have at least three entries; only indices 0 to 2 are read, and a shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	private static JsonObject transform(float[] rotation, float[] translation, float[] scale) {
		JsonObject transform = new JsonObject();
		transform.add("rotation", vec(rotation[0], rotation[1], rotation[2]));
		transform.add("translation", vec(translation[0], translation[1], translation[2]));
		transform.add("scale", vec(scale[0], scale[1], scale[2]));
		return transform;
	}

	private static JsonObject pulseRelayBlockstate() {
		JsonObject variants = new JsonObject();
		// Covers 4 facings × 2 powered values × pulse 1 to 4, which gives 32 variants.
		putFacingPoweredVariants(variants, "pulse_relay", 1, 4);

		JsonObject root = new JsonObject();
		root.add("variants", variants);
		return root;
	}

	/**
	 * Writes 4 facings × 2 powered × 2 disabled × intervals 1 to 10, which gives 160 variants.
	 * Only powered picks the model, and facing picks the y rotation. For example,
	 * "disabled=false,facing=east,interval=3,powered=true" maps to redstone_timer_on with y 90.
	 */
	private static JsonObject timerBlockstate() {
		JsonObject variants = new JsonObject();
		String[] facings = new String[] { "north", "east", "south", "west" };
		// This array runs in parallel with facings by index: north→0, east→90, south→180,
		// west→270.
		int[] ys = new int[] { 0, 90, 180, 270 };
		for (int i = 0; i < facings.length; i++) {
			for (boolean powered : new boolean[] { false, true }) {
				for (boolean disabled : new boolean[] { false, true }) {
					for (int interval = 1; interval <= 10; interval++) {
						String key = "disabled=" + disabled + ",facing=" + facings[i] + ",interval=" + interval + ",powered=" + powered;
						JsonObject variant = new JsonObject();
						variant.addProperty("model", MOD_ID + ":block/" + (powered ? "redstone_timer_on" : "redstone_timer"));
						variant.addProperty("y", ys[i]);
						variants.add(key, variant);
					}
				}
			}
		}

		JsonObject root = new JsonObject();
		root.add("variants", variants);
		return root;
	}

	/**
	 * The property name "pulse" is fixed in the key whatever path is passed, and both bounds are
	 * inclusive. If minValue exceeds maxValue, nothing is added. Keys already in variants are
	 * replaced by Gson's add.
	 */
	private static void putFacingPoweredVariants(JsonObject variants, String path, int minValue, int maxValue) {
		String[] facings = new String[] { "north", "east", "south", "west" };
		int[] ys = new int[] { 0, 90, 180, 270 };
		for (int i = 0; i < facings.length; i++) {
			for (boolean on : new boolean[] { false, true }) {
				for (int value = minValue; value <= maxValue; value++) {
					String key = "facing=" + facings[i] + ",powered=" + on + ",pulse=" + value;
					JsonObject variant = new JsonObject();
					variant.addProperty("model", MOD_ID + ":block/" + (on ? path + "_on" : path));
					variant.addProperty("y", ys[i]);
					variants.add(key, variant);
				}
			}
		}
	}

	/**
	 * Writes 4 facings × channels 1 to 16 × signal 0 to 15, which gives 1024 variants per block.
	 * Channel never changes the model, and any signal above 0 selects the "_on" model. For
	 * example, channel=5,facing=south,signal=0 gives the base model with y 180.
	 */
	private static JsonObject channelSignalBlockstate(String path) {
		JsonObject variants = new JsonObject();
		String[] facings = new String[] { "north", "east", "south", "west" };
		int[] ys = new int[] { 0, 90, 180, 270 };
		for (int i = 0; i < facings.length; i++) {
			for (int channel = 1; channel <= 16; channel++) {
				for (int signal = 0; signal <= 15; signal++) {
					String key = "channel=" + channel + ",facing=" + facings[i] + ",signal=" + signal;
					JsonObject variant = new JsonObject();
					variant.addProperty("model", MOD_ID + ":block/" + (signal > 0 ? path + "_on" : path));
					variant.addProperty("y", ys[i]);
					variants.add(key, variant);
				}
			}
		}

		JsonObject root = new JsonObject();
		root.add("variants", variants);
		return root;
	}

	/**
	 * Writes 4 facings × modes 0 to 3 × signal 0 to 15, which gives 256 variants. Mode never
	 * changes the model, and the model names are fixed to proximity_detector, unlike the
	 * path-taking generators.
	 */
	private static JsonObject modeSignalBlockstate() {
		JsonObject variants = new JsonObject();
		String[] facings = new String[] { "north", "east", "south", "west" };
		int[] ys = new int[] { 0, 90, 180, 270 };
		for (int i = 0; i < facings.length; i++) {
			for (int mode = 0; mode <= 3; mode++) {
				for (int signal = 0; signal <= 15; signal++) {
					String key = "facing=" + facings[i] + ",mode=" + mode + ",signal=" + signal;
					JsonObject variant = new JsonObject();
					variant.addProperty("model", MOD_ID + ":block/" + (signal > 0 ? "proximity_detector_on" : "proximity_detector"));
					variant.addProperty("y", ys[i]);
					variants.add(key, variant);
				}
			}
		}

		JsonObject root = new JsonObject();
		root.add("variants", variants);
		return root;
	}

	/**
	 * Covers five facings including down, with both enabled values mapping to the same variant,
	 * which gives 10 variants. Down keeps the model unrotated, while each horizontal facing tilts
	 * it 90 on x and then turns it on y.
	 */
	private static JsonObject filterHopperBlockstate(String path) {
		JsonObject variants = new JsonObject();
		String[] facings = new String[] { "down", "north", "east", "south", "west" };
		int[] xs = new int[] { 0, 90, 90, 90, 90 };
		int[] ys = new int[] { 0, 0, 90, 180, 270 };
		for (int i = 0; i < facings.length; i++) {
			for (boolean enabled : new boolean[] { false, true }) {
				String key = "enabled=" + enabled + ",facing=" + facings[i];
				JsonObject variant = new JsonObject();
				variant.addProperty("model", MOD_ID + ":block/" + path);
				// Zero rotations are left out rather than written: facing=down gets only a model,
				// facing=north gets x 90 only, and facing=east gets x 90 and y 90.
				if (xs[i] != 0) {
					variant.addProperty("x", xs[i]);
				}
				if (ys[i] != 0) {
					variant.addProperty("y", ys[i]);
				}
				variants.add(key, variant);
			}
		}

		JsonObject root = new JsonObject();
		root.add("variants", variants);
		return root;
	}

	/**
	 * Builds an identifier in the MOD_ID namespace from path, has the resolver turn it into a file
	 * Path in its directory, and returns the future from the static method_10320 call that writes
	 * json there. For example, "filter_hopper_2_on" with the block-model resolver lands in the
	 * models/block directory.
	 */
	private static CompletableFuture<?> write(class_7403 writer, class_7784.class_7489 pathResolver, String path, JsonElement json) {
		Path target = pathResolver.method_44107(class_2960.method_60655(MOD_ID, path));
		return class_2405.method_10320(writer, json, target);
	}

	/**
	 * Opposite corners of one box in model units, written as the element's "from" (x1, y1, z1) and
	 * "to" (x2, y2, z2).
	 */
	private record Cuboid(float x1, float y1, float z1, float x2, float y2, float z2) {
	}
}
