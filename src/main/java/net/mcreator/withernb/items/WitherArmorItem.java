package net.mcreator.withernb.items;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * One class for all four wither armour pieces; the slot comes from the type.
 */
public class WitherArmorItem extends ArmorItem {
    public WitherArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }
}
