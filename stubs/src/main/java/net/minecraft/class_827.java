// Stand-in for Minecraft's BlockEntityRenderer (class_827): plain code written from the mod's calls.
package net.minecraft;

public interface class_827<T extends class_2586, S extends class_11954> {
	/** Packed light for full block and sky light: the stand-in world has no light engine, so everything is lit fully. */
	int FULL_LIGHT = 15 << 4 | 15 << 20;

	/** createRenderState */
	S method_74335();

	/** updateRenderState: fills the common state (position, block state, type, light, breaking overlay). */
	default void method_74331(T blockEntity, S state, float tickProgress, class_243 cameraPos, class_11683.class_11792 crumblingOverlay) {
		state.pos = blockEntity.method_11016();
		state.blockState = blockEntity.method_11010();
		state.field_62676 = FULL_LIGHT;
	}

	/** render: submits what to draw; matrices start at the block's corner. */
	void method_3569(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState);
}
