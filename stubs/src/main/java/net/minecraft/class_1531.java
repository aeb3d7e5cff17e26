// Stand-in for Minecraft's ArmorStandEntity (class_1531): the stand the screens' block previews draw.
package net.minecraft;

public class class_1531 extends class_1309 {
	private boolean hideBasePlate, showArms;

	public class_1531(class_1937 world, double x, double y, double z) {
		super(world, 0.5f, 1.975f);
		setPosition(x, y, z);
	}

	public void method_6907(boolean hideBasePlate) {
		this.hideBasePlate = hideBasePlate;
	}

	public void method_6913(boolean showArms) {
		this.showArms = showArms;
	}

	@Override
	public String getKind() {
		return "armor_stand";
	}
}
