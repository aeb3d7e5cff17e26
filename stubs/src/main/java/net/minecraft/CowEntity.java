// Stand-in for Minecraft's CowEntity: the one passive kind the host can summon.
package net.minecraft;

public class CowEntity extends class_1296 {
	public CowEntity(class_1937 world) {
		super(world, 0.9f, 1.4f);
	}

	@Override
	public String getKind() {
		return "cow";
	}
}
