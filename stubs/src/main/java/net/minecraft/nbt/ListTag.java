// Stand-in of the host (Minecraft 1.20.1): NBT list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	public byte m_7060_() {
		return 9;
	}

	byte elementType() {
		return list.isEmpty() ? 0 : list.get(0).m_7060_();
	}

	public CompoundTag m_128728_(int i) {
		return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	@Override
	public Tag get(int i) {
		return list.get(i);
	}

	@Override
	public void add(int i, Tag tag) {
		// Accepts mixed types; the game throws on a tag of another element type.
		list.add(i, tag);
	}

	@Override
	public int size() {
		return list.size();
	}

	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		list.forEach(t -> copy.list.add(t.m_6426_()));
		return copy;
	}
}
