// Stand-in for Minecraft 1.21.1's net.minecraft.world.phys.shapes.VoxelShape, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

/** A block's shape as a list of boxes in block coordinates (0..1). */
public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = boxes;
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	public AABB bounds() {
		if (isEmpty())
			throw new UnsupportedOperationException("No bounds for empty shape.");
		double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, z0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE, z1 = -Double.MAX_VALUE;
		for (AABB b : boxes) {
			x0 = Math.min(x0, b.minX);
			y0 = Math.min(y0, b.minY);
			z0 = Math.min(z0, b.minZ);
			x1 = Math.max(x1, b.maxX);
			y1 = Math.max(y1, b.maxY);
			z1 = Math.max(z1, b.maxZ);
		}
		return new AABB(x0, y0, z0, x1, y1, z1);
	}

	/** The twelve edges of each box. */
	public void forAllEdges(Shapes.DoubleLineConsumer action) {
		// Each box's edges, inner ones too; Minecraft outlines the merged shape instead.
		for (AABB b : boxes) {
			double[] xs = {b.minX, b.maxX}, ys = {b.minY, b.maxY}, zs = {b.minZ, b.maxZ};
			for (double y : ys)
				for (double z : zs)
					action.consume(b.minX, y, z, b.maxX, y, z);
			for (double x : xs)
				for (double z : zs)
					action.consume(x, b.minY, z, x, b.maxY, z);
			for (double x : xs)
				for (double y : ys)
					action.consume(x, y, b.minZ, x, y, b.maxZ);
		}
	}
}
