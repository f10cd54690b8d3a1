// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.vertex.PoseStack, written from Just In Blacksmith's calls; not Mojang's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void pushPose() {
		Pose top = poses.peek();
		poses.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
	}

	/**
	 * The base pose is never popped here, while Minecraft's stack removes it on an unmatched pop.
	 */
	public void popPose() {
		if (poses.size() > 1)
			poses.pop();
	}

	public Pose last() {
		return poses.peek();
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void translate(float x, float y, float z) {
		poses.peek().pose.translate(x, y, z);
	}

	public void scale(float x, float y, float z) {
		Pose top = poses.peek();
		top.pose.scale(x, y, z);
		if (x != 0 && y != 0 && z != 0)
			top.normal.scale(1 / x, 1 / y, 1 / z);
	}

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f pose() {
			return pose;
		}

		public Matrix3f normal() {
			return normal;
		}
	}
}
