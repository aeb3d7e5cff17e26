// Stand-in for Fabric API's DataGeneratorEntrypoint: plain code written from the mod's calls.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
	void onInitializeDataGenerator(FabricDataGenerator generator);
}
