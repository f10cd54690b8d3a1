// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.ai.attributes.AttributeSupplier, written from Just In Blacksmith's calls; not Mojang's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, Double> baseValues;

	AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
		this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
	}

	public static Builder builder() {
		return new Builder();
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return baseValues.containsKey(attribute);
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		Double v = baseValues.get(attribute);
		if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.unwrapKey().map(Object::toString).orElse("?"));
		return v;
	}

	public double getValue(Holder<Attribute> attribute) {
		return attribute.value().sanitizeValue(getBaseValue(attribute));
	}

	/**
	 * Only the base value is copied into the new instance; the game's supplier keeps whole
	 * attribute instances and also copies their modifiers.
	 */
	public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Holder<Attribute> attribute) {
		if (!hasAttribute(attribute)) return null;
		AttributeInstance instance = new AttributeInstance(attribute, onDirty);
		instance.setBaseValue(baseValues.get(attribute));
		return instance;
	}

	public static class Builder {
		private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

		public Builder() {
		}

		// NeoForge: a builder that starts from an existing supplier (EntityAttributeModificationEvent)
		public Builder(AttributeSupplier parent) {
			values.putAll(parent.baseValues);
		}

		public Builder add(Holder<Attribute> attribute) {
			return add(attribute, attribute.value().getDefaultValue());
		}

		public Builder add(Holder<Attribute> attribute, double baseValue) {
			values.put(attribute, baseValue);
			return this;
		}

		public boolean hasAttribute(Holder<Attribute> attribute) {
			return values.containsKey(attribute);
		}

		public AttributeSupplier build() {
			return new AttributeSupplier(values);
		}
	}
}
