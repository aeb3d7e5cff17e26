// Stand-in for Fabric API's ExtendedScreenHandlerFactory: plain code written from the mod's calls.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

/** A screen handler factory whose screen opening also sends data D (through the handler type's packet codec). */
public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
	D getScreenOpeningData(class_3222 player);
}
