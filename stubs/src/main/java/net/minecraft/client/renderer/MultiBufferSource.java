// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.MultiBufferSource, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType renderType);

	// Stub-only form of the game's buffer source: keeps the vertices given to each render type, to be looked at.
	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, List<Vertex>> buffers = new HashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			// Each call returns a fresh consumer appending to one list per render type, so
			// vertices build up across calls; nothing is drawn or flushed, unlike the game's
			// buffer source.
			List<Vertex> vertices = buffers.computeIfAbsent(renderType, k -> new ArrayList<>());
			return new VertexConsumer() {
				private Vertex last() {
					if (vertices.isEmpty())
						throw new IllegalStateException("Not building a vertex");
					return vertices.get(vertices.size() - 1);
				}

				@Override
				public VertexConsumer addVertex(float x, float y, float z) {
					vertices.add(new Vertex(x, y, z));
					return this;
				}

				@Override
				public VertexConsumer setColor(int red, int green, int blue, int alpha) {
					last().color = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
					return this;
				}

				@Override
				public VertexConsumer setNormal(float x, float y, float z) {
					Vertex v = last();
					v.normalX = x;
					v.normalY = y;
					v.normalZ = z;
					return this;
				}
			};
		}

		public List<Vertex> vertices(RenderType renderType) {
			return buffers.getOrDefault(renderType, List.of());
		}
	}

	final class Vertex {
		public final float x, y, z;
		public int color = -1;
		public float normalX, normalY, normalZ;

		Vertex(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
