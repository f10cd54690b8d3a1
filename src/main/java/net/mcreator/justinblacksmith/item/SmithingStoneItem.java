package net.mcreator.justinblacksmith.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SmithingStoneItem extends Item {
    public SmithingStoneItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
