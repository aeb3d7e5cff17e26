// Stand-in for Minecraft's DefaultedList (class_2371): plain code written from the mod's calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list whose fixed-size form (ofSize) clears back to its default value. */
public class class_2371<E> extends AbstractList<E> {
	private final List<E> delegate;
	private final E defaultValue;

	private class_2371(List<E> delegate, E defaultValue) {
		this.delegate = delegate;
		this.defaultValue = defaultValue;
	}

	/** A growable empty list. */
	public static <E> class_2371<E> of() {
		return new class_2371<>(new ArrayList<>(), null);
	}

	@SuppressWarnings("unchecked")
	public static <E> class_2371<E> method_10213(int size, E defaultValue) {
		Object[] values = new Object[size];
		Arrays.fill(values, defaultValue);
		return new class_2371<>(Arrays.asList((E[]) values), defaultValue);
	}

	@Override
	public E get(int index) {
		return delegate.get(index);
	}

	@Override
	public E set(int index, E value) {
		return delegate.set(index, value);
	}

	@Override
	public void add(int index, E value) {
		delegate.add(index, value);
	}

	@Override
	public int size() {
		return delegate.size();
	}

	@Override
	public void clear() {
		for (int i = 0; i < size(); i++) {
			set(i, defaultValue);
		}
	}
}
