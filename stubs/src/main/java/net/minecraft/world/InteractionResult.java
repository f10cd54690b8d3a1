// Stand-in for Minecraft 1.21.1's net.minecraft.world.InteractionResult, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, SUCCESS_NO_ITEM_USED, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

	public boolean consumesAction() {
		return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL || this == SUCCESS_NO_ITEM_USED;
	}
}
