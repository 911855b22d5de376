/*
 * Declares the item deferred register for "withernb" with six items. They are a gun whose
 * properties get m_41487_(1) and m_41503_(1000), four WitherArmorItem pieces that all use
 * ArmorMaterials.DIAMOND with one ArmorItem.Type each, and a TrueDeathSword. Each item is created
 * by its supplier when ITEMS is registered on the mod event bus.
 */
package net.mcreator.withernb.registry;

import net.mcreator.withernb.items.TrueDeathSword;
import net.mcreator.withernb.items.WitherArmorItem;
import net.mcreator.withernb.items.WitherGunItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "withernb");

    public static final RegistryObject<Item> WITHER_GUN = ITEMS.register("wither_gun",
            () -> new WitherGunItem(new Item.Properties().m_41487_(1).m_41503_(1000)));


    /**
     * The four armour entries differ only in ArmorItem.Type and registry name, and each gets a
     * fresh default Item.Properties. Only this one has the "diamond_" prefix in its id, so the ids
     * do not follow one pattern.
     */
    public static final RegistryObject<Item> DIAMOND_WITHER_CHESTPLATE =
            ITEMS.register("diamond_wither_chestplate",
                    () -> new WitherArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE,
                            new Item.Properties()));

    public static final RegistryObject<Item> WITHER_BOOTS =
            ITEMS.register("wither_boots",
                    () -> new WitherArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS,
                            new Item.Properties()));

    public static final RegistryObject<Item> WITHER_LEGGINGS =
            ITEMS.register("wither_leggings",
                    () -> new WitherArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS,
                            new Item.Properties()));

    public static final RegistryObject<Item> WITHER_HELMET =
            ITEMS.register("wither_helmet",
                    () -> new WitherArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET,
                            new Item.Properties()));
    /**
     * No properties are passed here, so any settings the sword has come from its own no-argument
     * constructor.
     */
    public static final RegistryObject<Item> TRUE_DEATH_SWORD =
            ITEMS.register("true_death_sword",
                    () -> new TrueDeathSword());

}
