// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.Level, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * A level: its blocks in a map (absent = air), its entities in a list, its clock, and a record of the sounds,
 * level events and explosions that happened in it.
 */
public class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
	public static final ResourceKey<Level> NETHER = dimension("the_nether");
	public static final ResourceKey<Level> END = dimension("the_end");

	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final DamageSources damageSources = new DamageSources();
	private final Scoreboard scoreboard = new Scoreboard();
	private final GameRules gameRules = new GameRules();
	private final ChunkSource chunkSource = new ChunkSource();
	protected long gameTime;
	protected long dayTime;

	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<LevelEvent> levelEvents = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();

	public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public record LevelEvent(Player except, int type, BlockPos pos, int data) {
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT, TRIGGER
	}

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.isClientSide = isClientSide;
	}

	private static ResourceKey<Level> dimension(String name) {
		return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	public RandomSource getRandom() {
		return random;
	}

	public MinecraftServer getServer() {
		return null;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public ChunkSource getChunkSource() {
		return chunkSource;
	}

	public long getGameTime() {
		return gameTime;
	}

	public long getDayTime() {
		return dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	/**
	 * Fixed overworld bounds for every dimension; vanilla takes them from the dimension type, so
	 * the Nether's are 0 to 256.
	 */
	public int getMinBuildHeight() {
		return -64;
	}

	public int getMaxBuildHeight() {
		return 320;
	}

	// blocks

	@Override
	public BlockState getBlockState(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : Blocks.AIR.defaultBlockState();
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// Flags are ignored: no neighbour updates, block callbacks or client sync happen, unlike
		// vanilla.
		if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight())
			return false;
		if (state.isAir())
			blocks.remove(pos);
		else
			blocks.put(pos.immutable(), state);
		return true;
	}

	/** Replaces the block by what its fluid leaves (water for a waterlogged block, else air). */
	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
	}

	public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		if (dropBlock)
			Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
		levelEvent(null, net.minecraft.world.level.block.LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
		return removeBlock(pos, false);
	}

	/** No block of the stand-in carries a block entity. */
	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return null;
	}

	/** Sky is visible when no solid block stands anywhere above. */
	public boolean canSeeSky(BlockPos pos) {
		// Any block with a shape blocks the sky here, glass included; vanilla goes by sky light,
		// which glass lets through.
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY() && !e.getValue().getShape(this, p).isEmpty())
				return false;
		}
		return true;
	}

	/** Steps along the segment and stops in the first block whose shape (or picked fluid) it enters; the face is the side it came in by. */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 delta = context.getTo().subtract(from);
		// Samples every 0.01 blocks, so a 3-block segment takes 300 steps; vanilla walks each
		// block crossed, so a corner clipped by less can be missed here.
		int steps = Math.max(1, (int) Math.ceil(delta.length() * 100));
		BlockPos last = BlockPos.containing(from.x, from.y, from.z);
		for (int i = 0; i <= steps; i++) {
			Vec3 at = from.add(delta.scale(i / (double) steps));
			BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
			BlockState state = getBlockState(pos);
			if (!state.getShape(this, pos).isEmpty() || context.getFluid().canPick(state.getFluidState())) {
				Direction face = pos.equals(last) ? Direction.getNearest(-delta.x, -delta.y, -delta.z)
						: Direction.getNearest(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ());
				return new BlockHitResult(at, face, pos, i == 0);
			}
			last = pos;
		}
		Vec3 to = context.getTo();
		return BlockHitResult.miss(to, Direction.getNearest(delta.x, delta.y, delta.z), BlockPos.containing(to.x, to.y, to.z));
	}

	/** True when no block with a shape stands in the box (every shape here is a whole block; entities never block). */
	public boolean noCollision(Entity entity, AABB box) {
		for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
			for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
				for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					if (!getBlockState(pos).getShape(this, pos).isEmpty()) return false;
				}
		return true;
	}

	// entities

	/** Adds the entity unless a listener of EntityJoinLevelEvent cancels it. */
	public boolean addFreshEntity(Entity entity) {
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled())
			return false;
		entities.add(entity);
		return true;
	}

	/** The level's entities that are not removed. */
	public List<Entity> getAllEntities() {
		return entities.stream().filter(e -> !e.isRemoved()).toList();
	}

	public List<? extends Player> players() {
		return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		return getAllEntities().stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
	}

	public List<Entity> getEntities(Entity except, AABB box) {
		return getEntities(except, box, e -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, e -> true);
	}

	/** Ticks each entity that is not removed, then forgets the removed ones; the clock moves on. */
	protected void tickEntities() {
		for (Entity entity : new ArrayList<>(entities))
			if (!entity.isRemoved())
				entity.tick();
		entities.removeIf(Entity::isRemoved);
		gameTime++;
		dayTime++;
	}

	/** Takes the entity out of this level at once (a change of dimension or a logout). */
	protected void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	// what happened

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
	}

	/** Client-side particles; a server level shows none (ServerLevel.sendParticles sends them). */
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}

	public void levelEvent(Player except, int type, BlockPos pos, int data) {
		levelEvents.add(new LevelEvent(except, type, pos.immutable(), data));
	}

	public void levelEvent(int type, BlockPos pos, int data) {
		levelEvent(null, type, pos, data);
	}

	/**
	 * Records the explosion and hurts the entities within twice its radius (the causing entity spared), more the nearer they
	 * are. Blocks are left standing: the mod explodes with ExplosionInteraction.NONE only.
	 */
	public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		Vec3 center = new Vec3(x, y, z);
		Explosion explosion = new Explosion(source, center, radius, interaction);
		explosions.add(explosion);
		if (isClientSide)
			return explosion;
		double reach = radius * 2.0;
		for (Entity entity : getEntities(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
			// No exposure factor: walls give no cover, unlike vanilla. Radius 2 at distance 2
			// gives closeness 0.5 and damage 11.5; vanilla truncates to 11.
			double closeness = 1.0 - Math.sqrt(entity.distanceToSqr(x, y, z)) / reach;
			if (closeness > 0.0)
				entity.hurt(damageSources.explosion(source, source), (float) ((closeness * closeness + closeness) / 2.0 * 7.0 * reach + 1.0));
		}
		return explosion;
	}
}
