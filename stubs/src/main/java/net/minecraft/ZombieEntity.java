// Stand-in for Minecraft's ZombieEntity: the one hostile kind the host can summon.
package net.minecraft;

public class ZombieEntity extends class_1588 {
	public ZombieEntity(class_1937 world) {
		super(world, 0.6f, 1.95f);
	}

	@Override
	public String getKind() {
		return "zombie";
	}
}
