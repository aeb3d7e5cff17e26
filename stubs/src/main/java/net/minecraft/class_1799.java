// Stand-in for Minecraft's ItemStack (class_1799): plain code written from the mod's calls.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/** An item and a count; no components. The empty stack has no item (getItem gives AIR) and never changes. */
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

	/** OPTIONAL_CODEC: {"id": "ns:path", "count": n} (count 1 when missing); the empty stack is {}. */
	public static final Codec<class_1799> field_49266 = Codec.of(stack -> {
		JsonObject obj = new JsonObject();
		if (!stack.method_7960()) {
			obj.addProperty("id", class_7923.field_41178.method_10221(stack.item).toString());
			obj.addProperty("count", stack.count);
		}
		return obj;
	}, json -> {
		JsonObject obj = json.getAsJsonObject();
		if (!obj.has("id")) {
			return field_8037;
		}
		class_2960 id = class_2960.parse(obj.get("id").getAsString());
		class_1792 item = class_7923.field_41178.get(id);
		if (item == null) {
			throw new IllegalStateException("Unknown item: " + id);
		}
		return new class_1799(item, obj.has("count") ? obj.get("count").getAsInt() : 1);
	});

	private final class_1792 item;
	private int count;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.AIR : item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != field_8037) {
			this.count = count;
		}
	}

	public void increment(int amount) {
		setCount(count + amount);
	}

	public void method_7934(int amount) {
		setCount(count - amount);
	}

	public boolean method_7960() {
		return item == null || count <= 0 || item == class_1802.AIR;
	}

	public int getMaxCount() {
		return method_7909().getMaxCount();
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(item, count);
	}

	public class_1799 method_46651(int count) {
		return method_7960() ? field_8037 : new class_1799(item, count);
	}

	/** Takes up to amount items off this stack into a new stack. */
	public class_1799 split(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 result = method_46651(taken);
		method_7934(taken);
		return result;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	/** Same item (stacks have no components here); counts are not compared. */
	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.method_31574(b.method_7909());
	}

	public class_2561 method_7964() {
		return class_2561.method_43471(method_7909().getTranslationKey());
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909();
	}
}
