// Stand-in for Fabric API's FabricLanguageProvider: plain code written from the mod's calls.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

public abstract class FabricLanguageProvider implements class_2405 {
	protected final FabricDataOutput output;
	/**
	 * The language code is fixed to en_us in this stub; Fabric API's provider also has a
	 * constructor that takes another language code.
	 */
	private final String languageCode = "en_us";
	private final CompletableFuture<class_7225.class_7874> registries;

	protected FabricLanguageProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
		this.output = output;
		this.registries = registries;
	}

	public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);

	@Override
	public CompletableFuture<?> method_10319(class_7403 writer) {
		return registries.thenCompose(lookup -> {
			Map<String, String> entries = new TreeMap<>();
			generateTranslations(lookup, (key, value) -> {
				if (entries.putIfAbsent(key, value) != null) throw new RuntimeException("Existing translation key found - " + key);
			});
			JsonObject json = new JsonObject();
			entries.forEach(json::addProperty);
			return class_2405.method_10320(writer, json, output.method_45973(class_7784.class_7490.field_39368, "lang")
					.method_44107(class_2960.method_60655(output.getModId(), languageCode)));
		});
	}

	@Override
	public String method_10321() {
		return "Language (" + languageCode + ")";
	}

	/**
	 * Only string keys and blocks can be added in this stub; Fabric API's builder also takes items
	 * and more.
	 */
	@FunctionalInterface
	public interface TranslationBuilder {
		/** Adds a key; a key added twice is an error. */
		void add(String key, String value);

		default void add(class_2248 block, String value) {
			add(block.method_63499(), value);
		}
	}
}
