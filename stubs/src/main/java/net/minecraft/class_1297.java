// Stand-in for Minecraft's Entity (class_1297): plain code written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/**
 * Fields hold the entity's state and the setters only store values, unlike the game, whose
 * invisible, silent and no-gravity setters write synced tracked data.
 */
public abstract class class_1297 {
	private class_1937 world;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private final float width, height;
	private float yaw, pitch, bodyYaw, headYaw;
	private boolean sneaking, invisible, noGravity, silent, removed;

	protected class_1297(class_1937 world, float width, float height) {
		this.world = world;
		this.width = width;
		this.height = height;
	}

	/** The kind name used by the host ("player", "zombie", "cow", "item", "armor_stand"). */
	public abstract String getKind();

	public class_1937 method_73183() {
		return world;
	}

	public void setWorld(class_1937 world) {
		this.world = world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPosition(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The entity's box: width wide around its feet position, height tall. */
	public class_238 getBoundingBox() {
		return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public double method_5649(double ox, double oy, double oz) {
		double dx = x - ox, dy = y - oy, dz = z - oz;
		return dx * dx + dy * dy + dz * dz;
	}

	public double method_5707(class_243 pos) {
		return method_5649(pos.x, pos.y, pos.z);
	}

	public boolean method_5715() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean method_7325() {
		return false;
	}

	public boolean isRemoved() {
		return removed;
	}

	/** Marks the entity removed and takes it out of its world's entity list. */
	public void discard() {
		removed = true;
		if (world != null) {
			world.getEntities().remove(this);
		}
	}

	public float getYaw() {
		return yaw;
	}

	/**
	 * Any float is stored, including NaN or infinity, while the game's setYaw discards a
	 * non-finite yaw.
	 */
	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	public void method_5636(float bodyYaw) {
		this.bodyYaw = bodyYaw;
	}

	public void method_5847(float headYaw) {
		this.headYaw = headYaw;
	}

	public void method_5648(boolean invisible) {
		this.invisible = invisible;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void method_5803(boolean silent) {
		this.silent = silent;
	}

	@Override
	public String toString() {
		return getKind() + " " + uuid + " at " + x + " " + y + " " + z;
	}
}
