// Stand-in for Fabric Loader's ModInitializer: plain code written from the mod's calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
